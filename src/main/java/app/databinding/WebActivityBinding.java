/*
 * Abstract binding for the activity_web layout. It exposes the included error and loading layouts
 * as their own bindings, plus the progress bar, toolbar, title text, close view and the WebView.
 * It declares no bindable variables. The error layout is typed as the same base that
 * ErrorLayoutBindingImpl extends. The static inflate and bind overloads all target activity_web
 * and use the default component unless one is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

public abstract class WebActivityBinding extends ViewDataBinding {

  @NonNull
  public final IncludeLayoutEmptyBinding errorLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View vClose;

  @NonNull
  public final LoadingLayoutBinding viewLoading;

  @NonNull
  public final WebView webView;

  public WebActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLayoutEmptyBinding errorLayout, ProgressBar progressBar, Toolbar toolbar,
      TextView titleText, View vClose, LoadingLayoutBinding viewLoading,
      WebView webView) {
    // Each view or included binding is stored once in a final field, in the same order as the
    // parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.vClose = vClose;
    this.viewLoading = viewLoading;
    this.webView = webView;
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This uses the app-wide default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the screen detached, with no parent layout params.
    return (WebActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web, null, false, component);
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the screen's view is added to root.
    return (WebActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
  }

  public static WebActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_web.
    return (WebActivityBinding)bind(component, view, R.layout.activity_web);
  }
}
