package androidx.databinding;

/**
 * The component that data binding's compiler generates for the app. The app has no binding
 * adapters of its own, so it holds none.
 */
public interface DataBindingComponent {
}
