/*
 * Abstract binding for include_layout_loading, whose only exposed view is the root LinearLayout.
 * It defines no bindable variables. The static inflate and bind overloads all resolve to
 * include_layout_loading and fall back to the default component when none is given.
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

public abstract class IncludeLayoutLoadingBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout rootLayout;

  public IncludeLayoutLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    // The root LinearLayout is passed in by the subclass and kept as a final public field.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static IncludeLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // This uses the app-wide default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so no parent layout params are applied.
    return (IncludeLayoutLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_layout_loading, null, false, component);
  }

  @NonNull
  public static IncludeLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the layout is added to root.
    return (IncludeLayoutLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_layout_loading, root, attachToRoot, component);
  }

  public static IncludeLayoutLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLayoutLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from include_layout_loading.
    return (IncludeLayoutLoadingBinding)bind(component, view, R.layout.include_layout_loading);
  }
}
