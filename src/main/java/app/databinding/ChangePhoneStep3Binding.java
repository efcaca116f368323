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

/**
 * Base binding for change_phone_step_3 with no variables. It only exposes the views found by id.
 */
public abstract class ChangePhoneStep3Binding extends ViewDataBinding {
  @NonNull
  public final TextView textView1;

  @NonNull
  public final ProgBotton nextButton;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView resendButton;

  @NonNull
  public final NoMenuEditText vfStep3Vc;

  @NonNull
  public final TextView tipText;

  /**
   * Constructor order must match the order of views the subclass passes from its bindings array.
   */
  public ChangePhoneStep3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView1, ProgBotton nextButton, TextView textView2, TextView textView3,
      TextView resendButton, NoMenuEditText vfStep3Vc, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView1 = textView1;
    this.nextButton = nextButton;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.resendButton = resendButton;
    this.vfStep3Vc = vfStep3Vc;
    this.tipText = tipText;
  }

  @NonNull
  public static ChangePhoneStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, with no parent and no attachment.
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
    // A non-null root with attachToRoot false uses the parent only for layout params.
    return ViewDataBinding.<ChangePhoneStep3Binding>inflateInternal(inflater, R.layout.change_phone_step_3, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChangePhoneStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChangePhoneStep3Binding>inflateInternal(inflater, R.layout.change_phone_step_3, null, false, component);
  }

  /**
   * The view must be the root of a change_phone_step_3 tree for the cast to hold.
   */
  public static ChangePhoneStep3Binding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangePhoneStep3Binding bind(@NonNull View view, @Nullable Object component) {
    return (ChangePhoneStep3Binding)bind(component, view, R.layout.change_phone_step_3);
  }
}
