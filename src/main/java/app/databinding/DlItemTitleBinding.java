/*
 * Exposes the title text view and divider of the dl_dm_item_title layout and holds a title string
 * for that layout to show. Instances come from the static inflate methods or from bind on an
 * already inflated view. The non-deprecated overloads pass DataBindingUtil's default component.
 * setTitle is left abstract for the concrete binding to implement.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

public abstract class DlItemTitleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View titleDivider;

  /**
   * Current title, returned by getTitle. It is null until a title is set.
   */
  @Bindable
  public String mTitle;

  /**
   * The views arrive already located in the inflated tree, and the subclass must pass them in this
   * order.
   */
  public DlItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvTitle, View titleDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.titleDivider = titleDivider;
  }

  /**
   * Abstract, so the concrete binding decides how a new title reaches the views.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static DlItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DlItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DlItemTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource used here and by bind is dl_dm_item_title, which differs from the class
    // name.
    return ViewDataBinding.<DlItemTitleBinding>inflateInternal(inflater, R.layout.dl_dm_item_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DlItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlItemTitleBinding>inflateInternal(inflater, R.layout.dl_dm_item_title, null, false, component);
  }

  @Deprecated
  public static DlItemTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (DlItemTitleBinding)bind(component, view, R.layout.dl_dm_item_title);
  }
}
