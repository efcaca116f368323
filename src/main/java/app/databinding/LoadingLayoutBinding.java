/*
 * Wraps the common_layout_loading layout so callers can reach its root through the loadingView
 * field. The static inflate methods create a new tree, and bind attaches the binding to one that
 * is already inflated. The non-deprecated forms pass DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

/**
 * Binding for common_layout_loading. Its only view, loadingView, is the layout root itself, and
 * it declares no variables.
 */
public abstract class LoadingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loadingView;

  /**
   * loadingView is the same object as the binding's root view, because the concrete subclass
   * passes slot 0 of its array.
   */
  public LoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for a view already inflated from common_layout_loading.
   */
  public static LoadingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root before returning. Otherwise root only
    // supplies layout params.
    return ViewDataBinding.<LoadingLayoutBinding>inflateInternal(inflater, R.layout.common_layout_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoadingLayoutBinding>inflateInternal(inflater, R.layout.common_layout_loading, null, false, component);
  }

  @Deprecated
  public static LoadingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoadingLayoutBinding)bind(component, view, R.layout.common_layout_loading);
  }
}
