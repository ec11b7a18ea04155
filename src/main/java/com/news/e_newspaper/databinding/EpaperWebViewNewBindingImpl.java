/*
 * Keeps the PDF screen's views in step with a PdfViewModel. Each of five LiveData fields owns one
 * observer slot and one dirty bit, and a change to any of them sets that bit and requests a
 * rebind. executeBindings later takes and clears all bits at once, re-reads only the fields whose
 * bits (or the view-model or invalidate-all bits) are set, and then writes to the matching views.
 * Four integer fields switch the error, label, loading indicator and progress text between VISIBLE
 * (value 1) and GONE, and a string field supplies the progress text. Observers are registered only
 * inside executeBindings, so a pass must run before any LiveData change can be seen.
 */
package com.news.e_newspaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.news.e_newspaper.R;

public class EpaperWebViewNewBindingImpl extends EpaperWebViewNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarM, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.download, 7);
        sViewsWithIds.put(R.id.activity_main_pdf_view, 8);
    }
    /**
     * The root RelativeLayout at index 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Bits of pending work: 0x1 error, 0x2 label, 0x4 progress, 0x8 progressper, 0x10
     * progresstext, 0x20 a new view model, 0x40 invalidate-all. It starts at -1 with every bit set
     * until the constructor's invalidateAll replaces it, and all later reads and writes happen
     * under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public EpaperWebViewNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and collects 9 views into an array, using the layout
        // tags and the ID table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EpaperWebViewNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData observer slots: 0 error, 1 label, 2 progress, 3 progressper,
        // 4 progresstext.
        super(bindingComponent, root, 5
            , (com.pdfview.PDFView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            );
        // Clears the layout tags through which mapBindings located views 0 to 4.
        this.error.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        this.progressText.setTag(null);
        // Marks the root so that it can be mapped back to this binding.
        setRootTag(root);
        // Schedules the first full bind, which also registers every observer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1 is the "viewmodel" variable
        if (1 == variableId) {
            setViewmodel((com.news.e_newspaper.activities.PdfViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 falls in all five block masks, so a new or null model makes the next pass re-read
     * and re-register every LiveData. With null, every field resolves to null, the four views go
     * GONE and the progress text is set to null. notifyPropertyChanged(1) signals listeners on the
     * bindable viewmodel property.
     */
    public void setViewmodel(@Nullable com.news.e_newspaper.activities.PdfViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewmodelLabel((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewmodelProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewmodelProgressper((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewmodelProgresstext((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers ORs its slot's bit only when fieldId is 0. Any other fieldId is
     * ignored and reported as no change.
     */
    private boolean onChangeViewmodelError(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLabel(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelProgress(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelProgressper(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelProgressper, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelProgresstext(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelProgresstext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.news.e_newspaper.activities.PdfViewModel viewmodel = mViewmodel;
        boolean viewmodelErrorInt0 = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelError = null;
        java.lang.String viewmodelProgresstextGet = null;
        java.lang.Integer viewmodelLabelInt1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelLabel = null;
        java.lang.Integer viewmodelProgressInt1 = null;
        boolean viewmodelProgresspert = false;
        java.lang.Integer viewmodelProgresspertInt1 = null;
        boolean viewmodelProgressInt0 = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelProgresstext = null;
        int viewmodelProgresspertViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelProgressper = null;
        java.lang.Integer viewmodelErrorInt1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelProgress = null;
        int viewmodelProgressViewVISIBLEViewGONE = 0;
        boolean viewmodelLabelInt0 = false;
        int viewmodelErrorViewVISIBLEViewGONE = 0;
        int viewmodelLabelViewVISIBLEViewGONE = 0;

        // 0x7f covers all seven request bits. If none is set, no LiveData is read and nothing
        // below changes.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the error bit 0x1 plus the view-model bit 0x20 plus the invalidate-all bit
            // 0x40. The masks for the other fields follow the same pattern with their own bit.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.error
                        viewmodelError = viewmodel.getError();
                    }
                    // Ties slot 0 to the current error LiveData, or to null, so that its later
                    // changes arrive through onFieldChange case 0.
                    updateLiveDataRegistration(0, viewmodelError);


                    // safeUnbox turns a null value into 0, so an error LiveData with no value yet,
                    // or a missing view model, hides the view. For example, value 1 gives VISIBLE,
                    // while 0 or 2 give GONE.
                    if (viewmodelError != null) {
                        // read viewmodel.error.getValue()
                        viewmodelErrorInt1 = viewmodelError.getValue();
                    }


                    // read safeUnbox(viewmodel.error.getValue()) == 1
                    viewmodelErrorInt0 = (androidx.databinding.ViewDataBinding.safeUnbox(viewmodelErrorInt1)) == (1);
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewmodelErrorInt0) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read safeUnbox(viewmodel.error.getValue()) == 1 ? View.VISIBLE : View.GONE
                    viewmodelErrorViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewmodelErrorInt1)) == (1)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // Label uses mask 0x62 and slot 1, with the same rule that 1 means VISIBLE and
            // anything else means GONE.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.label
                        viewmodelLabel = viewmodel.getLabel();
                    }
                    updateLiveDataRegistration(1, viewmodelLabel);


                    if (viewmodelLabel != null) {
                        // read viewmodel.label.getValue()
                        viewmodelLabelInt1 = viewmodelLabel.getValue();
                    }


                    // read safeUnbox(viewmodel.label.getValue()) == 1
                    viewmodelLabelInt0 = (androidx.databinding.ViewDataBinding.safeUnbox(viewmodelLabelInt1)) == (1);
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewmodelLabelInt0) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read safeUnbox(viewmodel.label.getValue()) == 1 ? View.VISIBLE : View.GONE
                    viewmodelLabelViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewmodelLabelInt1)) == (1)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // The loading indicator uses mask 0x64 and slot 2.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.progress
                        viewmodelProgress = viewmodel.getProgress();
                    }
                    updateLiveDataRegistration(2, viewmodelProgress);


                    if (viewmodelProgress != null) {
                        // read viewmodel.progress.getValue()
                        viewmodelProgressInt1 = viewmodelProgress.getValue();
                    }


                    // read safeUnbox(viewmodel.progress.getValue()) == 1
                    viewmodelProgressInt0 = (androidx.databinding.ViewDataBinding.safeUnbox(viewmodelProgressInt1)) == (1);
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewmodelProgressInt0) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read safeUnbox(viewmodel.progress.getValue()) == 1 ? View.VISIBLE : View.GONE
                    viewmodelProgressViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewmodelProgressInt1)) == (1)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // progressper (mask 0x68, slot 3) decides whether progressText is visible. The text
            // itself comes from progresstext.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.progressper
                        viewmodelProgressper = viewmodel.getProgressper();
                    }
                    updateLiveDataRegistration(3, viewmodelProgressper);


                    if (viewmodelProgressper != null) {
                        // read viewmodel.progressper.getValue()
                        viewmodelProgresspertInt1 = viewmodelProgressper.getValue();
                    }


                    // read safeUnbox(viewmodel.progressper.getValue()) == 1
                    viewmodelProgresspert = (androidx.databinding.ViewDataBinding.safeUnbox(viewmodelProgresspertInt1)) == (1);
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewmodelProgresspert) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read safeUnbox(viewmodel.progressper.getValue()) == 1 ? View.VISIBLE : View.GONE
                    viewmodelProgresspertViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewmodelProgresspertInt1)) == (1)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // The progress string is only read here, never compared, and it stays null when the
            // model or its value is missing.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.progresstext
                        viewmodelProgresstext = viewmodel.getProgresstext();
                    }
                    updateLiveDataRegistration(4, viewmodelProgresstext);


                    if (viewmodelProgresstext != null) {
                        // read viewmodel.progresstext.getValue()
                        viewmodelProgresstextGet = viewmodelProgresstext.getValue();
                    }
            }
        }
        // Views are written only after all reads, each one guarded by the same mask as its read
        // block, so views whose inputs did not change keep their state. For example, after only
        // the label changes the flags are 0x2, so only label.setVisibility runs.
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressText, viewmodelProgresstextGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.error.setVisibility(viewmodelErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.label.setVisibility(viewmodelLabelViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.progress.setVisibility(viewmodelProgressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // progressText receives both its text and its visibility, in two separately guarded
            // writes driven by different fields.
            this.progressText.setVisibility(viewmodelProgresspertViewVISIBLEViewGONE);
        }
    }
}
