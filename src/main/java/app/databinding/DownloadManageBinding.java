/*
 * Typed holder for the activity_download_manage layout: a RecyclerView, a LinearLayout, a
 * ConstraintLayout, two TextViews, an AppCompatTextView, a Toolbar and the binding of an included
 * layout, plus a bindable integer page state. Static factories inflate or bind that layout and
 * fill in the default component when none is given. The state is written through the abstract
 * setPageState, whose body a subclass supplies, and read back through getState. The base class
 * itself never writes mState.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nn.accelerator.overseas.R;

public abstract class DownloadManageBinding extends ViewDataBinding {
  @NonNull
  public final TextView dmTvAllSelect;

  @NonNull
  public final ConstraintLayout dmLlBottom;

  @NonNull
  public final TextView dmTvDelete;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView dmRecyclerView;

  @NonNull
  public final AppCompatTextView dmTvRight;

  @NonNull
  public final DlDmEmptyViewBinding includeSearch;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Public and writable, but assigning it directly skips setPageState and whatever the subclass does
   * on a change.
   */
  @Bindable
  public int mState;

  /**
   * dmTvAllSelect and dmTvDelete share a type, so a swap compiles silently; includeSearch is the
   * binding of an included layout.
   */
  public DownloadManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dmTvAllSelect, ConstraintLayout dmLlBottom, TextView dmTvDelete,
      LinearLayout listContainer, RecyclerView dmRecyclerView, AppCompatTextView dmTvRight,
      DlDmEmptyViewBinding includeSearch, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dmTvAllSelect = dmTvAllSelect;
    this.dmLlBottom = dmLlBottom;
    this.dmTvDelete = dmTvDelete;
    this.listContainer = listContainer;
    this.dmRecyclerView = dmRecyclerView;
    this.dmTvRight = dmTvRight;
    this.includeSearch = includeSearch;
    this.toolbar = toolbar;
  }

  @NonNull
  public static DownloadManageBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the returned root is detached and the caller must add it to a
    // hierarchy.
    return DownloadManageBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is written out in three factories (here, the (inflater, component) overload
    // and the two-argument bind). Switching layouts means changing all three.
    return ViewDataBinding.<DownloadManageBinding>inflateInternal(inflater, R.layout.activity_download_manage, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component, then defers to the deprecated four-argument overload for the actual
    // inflation.
    return DownloadManageBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DownloadManageBinding>inflateInternal(inflater, R.layout.activity_download_manage, null, false, component);
  }

  public static DownloadManageBinding bind(@NonNull View root) {
    // Wraps a view already inflated from activity_download_manage, using the default component.
    return DownloadManageBinding.bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadManageBinding bind(@NonNull View root, @Nullable Object component) {
    return (DownloadManageBinding)bind(component, root, R.layout.activity_download_manage);
  }

  /**
   * Takes any int, because the base class defines no range or named values for the state.
   */
  public abstract void setPageState(int state);

  /**
   * Returns the stored value, which is 0 until setPageState is first called or the field is assigned.
   */
  public int getState() {
    return mState;
  }
}
