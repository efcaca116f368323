/*
 * Exposes the fragment_label_list layout's RecyclerView and two included layout bindings, and
 * supplies factories that inflate that layout or bind an existing view of it. Every factory ends
 * in inflateInternal or bind with R.layout.fragment_label_list, with the default component filled
 * in when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nn.accelerator.overseas.R;

public abstract class LabelListBinding extends ViewDataBinding {
  /**
   * includeHeader is typed IncludeLayoutEmptyBinding and includeEmpty IncludeLayoutLoadingBinding.
   * Reach into them by these types.
   */
  @NonNull
  public final IncludeLayoutEmptyBinding includeHeader;

  @NonNull
  public final IncludeLayoutLoadingBinding includeEmpty;

  @NonNull
  public final RecyclerView listView;

  /**
   * The two included bindings have different types, so swapping them fails to compile; listView is
   * the only plain view.
   */
  public LabelListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLayoutEmptyBinding includeHeader, IncludeLayoutLoadingBinding includeEmpty,
      RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeHeader = includeHeader;
    this.includeEmpty = includeEmpty;
    this.listView = listView;
  }

  @NonNull
  public static LabelListBinding inflate(@NonNull LayoutInflater inflater) {
    return LabelListBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LabelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LabelListBinding>inflateInternal(inflater, R.layout.fragment_label_list, root, attachToRoot, component);
  }

  @NonNull
  public static LabelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return LabelListBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LabelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached; the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<LabelListBinding>inflateInternal(inflater, R.layout.fragment_label_list, null, false, component);
  }

  public static LabelListBinding bind(@NonNull View root) {
    // Wraps a view already inflated from fragment_label_list, using the default component.
    return LabelListBinding.bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LabelListBinding bind(@NonNull View root, @Nullable Object component) {
    return (LabelListBinding)bind(component, root, R.layout.fragment_label_list);
  }
}
