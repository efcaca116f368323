/*
 * Gives typed access to the icon, done button and tip text of the final phone-change step layout.
 * It also offers static factories that inflate change_phone_step_4 or bind an existing view of it.
 * No variables are declared, so the binding carries view references only. Factories without a
 * component argument fill in DataBindingUtil.getDefaultComponent() before delegating.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.CustomImageView;

public abstract class ChangePhoneStep4Binding extends ViewDataBinding {
  @NonNull
  public final CustomImageView ivIcon;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final TextView tvTip;

  /**
   * Takes the already located views in the order icon, done button, tip. The subclass decides
   * which mapped slot fills each one.
   */
  public ChangePhoneStep4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomImageView ivIcon, TextView doneButton, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.doneButton = doneButton;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ChangePhoneStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangePhoneStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangePhoneStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChangePhoneStep4Binding>inflateInternal(inflater, R.layout.change_phone_step_4, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChangePhoneStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root's XML layout parameters are not resolved
    // against any container, and the caller must place the root itself.
    return ViewDataBinding.<ChangePhoneStep4Binding>inflateInternal(inflater, R.layout.change_phone_step_4, null, false, component);
  }

  public static ChangePhoneStep4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangePhoneStep4Binding bind(@NonNull View view, @Nullable Object component) {
    return (ChangePhoneStep4Binding)bind(component, view, R.layout.change_phone_step_4);
  }
}
