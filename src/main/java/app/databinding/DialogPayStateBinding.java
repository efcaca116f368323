/*
 * Provides typed view references for a payment-state dialog layout: three state icons, a
 * payment-type layout, and title, message and confirm texts. It declares no bound variables, so
 * callers set content directly on these fields. Static inflate and bind factories create it,
 * sharing one layout id and DataBindingUtil's default component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

public abstract class DialogPayStateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final ImageView failIcon;

  @NonNull
  public final ImageView waitIcon;

  @NonNull
  public final LinearLayout payTypeLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView confirmText;

  /**
   * Arguments map to fields by position. The three ImageView parameters share a type, as do the
   * three TextView ones, so an order slip is not caught by the compiler.
   */
  public DialogPayStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView successIcon, ImageView failIcon, ImageView waitIcon, LinearLayout payTypeLayout,
      TextView titleText, TextView messageText, TextView confirmText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.successIcon = successIcon;
    this.failIcon = failIcon;
    this.waitIcon = waitIcon;
    this.payTypeLayout = payTypeLayout;
    this.titleText = titleText;
    this.messageText = messageText;
    this.confirmText = confirmText;
  }

  @NonNull
  public static DialogPayStateBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent path using the default component; it ends in the inflateInternal call below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPayStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the caller pick the parent and the attach flag while still using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPayStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated tree to root only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<DialogPayStateBinding>inflateInternal(inflater, R.layout.dialog_pay_state, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogPayStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPayStateBinding>inflateInternal(inflater, R.layout.dialog_pay_state, null, false, component);
  }

  public static DialogPayStateBinding bind(@NonNull View view) {
    // Wraps an already-inflated view tree rather than inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPayStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree came from this layout id.
    return (DialogPayStateBinding)bind(component, view, R.layout.dialog_pay_state);
  }
}
