/*
 * Answers the data binding runtime's lookups for the app's one bound layout. getDataBinder builds
 * EpaperWebViewNewBindingImpl only when the layout id and the root view's tag both match,
 * getLayoutId maps that tag back to the layout id, and convertBrIdToString names variable ids.
 */
package androidx.databinding;

import android.view.View;

import com.news.e_newspaper.R;
import com.news.e_newspaper.databinding.EpaperWebViewNewBindingImpl;

/**
 * The mapper that data binding's compiler generates for the app: epaper_web_view_new is its only
 * bound layout, and "viewmodel" (id 1) its only variable.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String EPAPER_WEB_VIEW_NEW = "layout/epaper_web_view_new_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Both checks must pass: the right layout id with any other tag still gives null.
        if (layoutId == R.layout.epaper_web_view_new && EPAPER_WEB_VIEW_NEW.equals(view.getTag())) {
            return new EpaperWebViewNewBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // An unknown or null tag gives 0, because equals is false for both.
        return EPAPER_WEB_VIEW_NEW.equals(tag) ? R.layout.epaper_web_view_new : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return id == 1 ? "viewmodel" : null;
    }
}
