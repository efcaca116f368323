/*
 * Gives typed access to the seven views of the change_phone_step_3 layout, including a title, a
 * next button, a resend control, an input field and a tip line. Instances come from the static
 * inflate overloads, which inflate R.layout.change_phone_step_3, or from bind on an existing view.
 * The class declares no bindable variables, so nothing here sets the views' content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.NoMenuEditText;
import com.nn.accelerator.overseas.widget.ProgBotton;

public abstract class ChangePhoneStep3Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ProgBotton nextButton;

  @NonNull
  public final TextView vfStep3Tv1;

  @NonNull
  public final TextView vfStep3TvPhone;

  @NonNull
  public final TextView resendButton;

  @NonNull
  public final NoMenuEditText vfStep3Vc;

  @NonNull
  public final TextView tipText;

  /**
   * Stores each view exactly as passed, with no null checks; _localFieldCount is forwarded to
   * ViewDataBinding as the count of observed fields.
   */
  public ChangePhoneStep3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, ProgBotton nextButton, TextView vfStep3Tv1, TextView vfStep3TvPhone,
      TextView resendButton, NoMenuEditText vfStep3Vc, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.nextButton = nextButton;
    this.vfStep3Tv1 = vfStep3Tv1;
    this.vfStep3TvPhone = vfStep3TvPhone;
    this.resendButton = resendButton;
    this.vfStep3Vc = vfStep3Vc;
    this.tipText = tipText;
  }

  @NonNull
  public static ChangePhoneStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default binding component, so the caller must attach the
    // returned root itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangePhoneStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangePhoneStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both four-argument and two-argument inflate paths end here. The layout id is fixed, so the
    // result is always a change_phone_step_3 hierarchy.
    return ViewDataBinding.<ChangePhoneStep3Binding>inflateInternal(inflater, R.layout.change_phone_step_3, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChangePhoneStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChangePhoneStep3Binding>inflateInternal(inflater, R.layout.change_phone_step_3, null, false, component);
  }

  public static ChangePhoneStep3Binding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangePhoneStep3Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so view must be the root of a change_phone_step_3 layout.
    return (ChangePhoneStep3Binding)bind(component, view, R.layout.change_phone_step_3);
  }
}
