/*
 * Holds typed references to the views of R.layout.activity_cancel_account: a checkbox, an image,
 * the protocol row, a toolbar and five text views. Callers get an instance either by inflating the
 * layout or by binding a view that is already inflated. Each public entry point fills in
 * DataBindingUtil's default component and then calls ViewDataBinding.inflateInternal or bind with
 * this layout id. The class has no bindable variables, so the constructor only passes the root,
 * the component and the local field count up to ViewDataBinding and stores the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.CustomImageView;

public abstract class ActivityCancelAccountBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAgreeCancelProtocol;

  @NonNull
  public final CustomImageView ivCancelAccount;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCancelAgree;

  @NonNull
  public final TextView tvCancelContent;

  @NonNull
  public final TextView tvPlanCancelDate;

  @NonNull
  public final TextView tvRequestCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order is fixed because subclasses pass views positionally. Inserting or reordering a
   * parameter shifts every later view into the wrong field, for example tvPlanCancelDate into
   * tvRequestCancel.
   */
  public ActivityCancelAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAgreeCancelProtocol, CustomImageView ivCancelAccount, LinearLayout llProtocol, Toolbar toolbar,
      TextView tvCancelAgree, TextView tvCancelContent, TextView tvPlanCancelDate, TextView tvRequestCancel,
      TextView tvTitle) {
    // The parent receives _localFieldCount, which sets how many observable fields the binding can
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgreeCancelProtocol = cbAgreeCancelProtocol;
    this.ivCancelAccount = ivCancelAccount;
    this.llProtocol = llProtocol;
    this.toolbar = toolbar;
    this.tvCancelAgree = tvCancelAgree;
    this.tvCancelContent = tvCancelContent;
    this.tvPlanCancelDate = tvPlanCancelDate;
    this.tvRequestCancel = tvRequestCancel;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that supplies DataBindingUtil's default component and delegates to the
    // four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout root comes back detached and its XML layout params are not
    // applied until the caller adds it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path yields the binding for
    // activity_cancel_account whatever root or component is passed.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cancel_account, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, which is the same as the four-argument form
    // without a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cancel_account, null, false, component);
  }

  public static ActivityCancelAccountBinding bind(@NonNull View view) {
    // Same defaulting as inflate: the default component is filled in before delegating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCancelAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to build for view. The view must be the root of this
    // layout for the cast to hold.
    return (ActivityCancelAccountBinding)bind(component, view, R.layout.activity_cancel_account);
  }
}
