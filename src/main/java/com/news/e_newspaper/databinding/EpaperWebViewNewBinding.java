/*
 * Declares the views of the epaper_web_view_new layout that the PDF screen uses, each held in a
 * final field set once by the constructor, plus a bindable PdfViewModel variable. The static
 * inflate methods build the view tree from that layout, and the bind methods attach to a tree
 * already inflated from it. Both go through ViewDataBinding and return the concrete subclass,
 * which implements setViewmodel.
 */
package com.news.e_newspaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.news.e_newspaper.R;
import com.news.e_newspaper.activities.PdfViewModel;
import com.pdfview.PDFView;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class EpaperWebViewNewBinding extends ViewDataBinding {
  @NonNull
  public final PDFView activityMainPdfView;

  @NonNull
  public final RelativeLayout download;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView label;

  @NonNull
  public final AVLoadingIndicatorView progress;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarM;

  /**
   * Holds the bound PdfViewModel. Only the subclass's setViewmodel writes it, so it stays null
   * until that setter runs.
   */
  @Bindable
  protected PdfViewModel mViewmodel;

  /**
   * The subclass passes the eight views in this fixed order, and _localFieldCount sizes the
   * observer slots that the subclass registers.
   */
  protected EpaperWebViewNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PDFView activityMainPdfView, RelativeLayout download, TextView error, TextView label,
      AVLoadingIndicatorView progress, TextView progressText, Toolbar toolbar, AppBarLayout toolbarM) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainPdfView = activityMainPdfView;
    this.download = download;
    this.error = error;
    this.label = label;
    this.progress = progress;
    this.progressText = progressText;
    this.toolbar = toolbar;
    this.toolbarM = toolbarM;
  }

  public abstract void setViewmodel(@Nullable PdfViewModel viewmodel);

  @Nullable
  public PdfViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the inflated tree is added to
   * root.
   */
  @NonNull
  public static EpaperWebViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpaperWebViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EpaperWebViewNewBinding>inflateInternal(inflater, R.layout.epaper_web_view_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller has to add the returned root view
   * itself.
   */
  @NonNull
  public static EpaperWebViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpaperWebViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EpaperWebViewNewBinding>inflateInternal(inflater, R.layout.epaper_web_view_new, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from epaper_web_view_new, because the binding is
   * resolved against that layout ID.
   */
  public static EpaperWebViewNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpaperWebViewNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (EpaperWebViewNewBinding)bind(component, view, R.layout.epaper_web_view_new);
  }
}
