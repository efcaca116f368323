/*
 * Base binding for an empty-view layout whose only input is an int state. It holds no child view
 * references and exposes the state through getState and an abstract setState. Static factories
 * inflate dl_dm_empty_view or bind an existing view, filling in
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

public abstract class DlDmEmptyViewBinding extends ViewDataBinding {
  /**
   * Reading is direct, but a write must go through setState for the root's visibility to be
   * recomputed.
   */
  @Bindable
  public int mState;

  /**
   * No view fields are passed because the layout maps no views by id; only the root exists.
   */
  public DlDmEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setState(int state);

  public int getState() {
    return mState;
  }

  @NonNull
  public static DlDmEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DlDmEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlDmEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlDmEmptyViewBinding>inflateInternal(inflater, R.layout.dl_dm_empty_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DlDmEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlDmEmptyViewBinding>inflateInternal(inflater, R.layout.dl_dm_empty_view, null, false, component);
  }

  public static DlDmEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlDmEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DlDmEmptyViewBinding)bind(component, view, R.layout.dl_dm_empty_view);
  }
}
