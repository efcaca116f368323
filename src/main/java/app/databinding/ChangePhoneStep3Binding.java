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
  public final ProgBotton phoneButton;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final NoMenuEditText phoneEditText;

  @NonNull
  public final TextView textView5;

  /**
   * Constructor order must match the order of views the subclass passes from its bindings array.
   */
  public ChangePhoneStep3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView1, ProgBotton phoneButton, TextView textView2, TextView textView3,
      TextView textView4, NoMenuEditText phoneEditText, TextView textView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView1 = textView1;
    this.phoneButton = phoneButton;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.phoneEditText = phoneEditText;
    this.textView5 = textView5;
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
