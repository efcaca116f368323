/*
 * Holds view references for a phone-number step: a country-code row with flag, arrow and code
 * label, a phone input, two plain views and a next button. There are no bindable variables, so the
 * binding is a typed view holder. The inflate and bind factories all resolve to the same layout
 * id, and the short forms supply DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.ClearEditText;
import com.nn.accelerator.overseas.widget.CustomImageView;
import com.nn.accelerator.overseas.widget.ProgBotton;

public abstract class ChangePhoneStep2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout countryCodeRow;

  @NonNull
  public final ClearEditText phoneInput;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomImageView ivArrow;

  @NonNull
  public final CustomImageView flagImage;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatTextView countryCodeText;

  @NonNull
  public final ProgBotton nextButton;

  /**
   * Stores views by position. Swapping two arguments of the same type, such as divider and
   * bottomLine or ivArrow and flagImage, still compiles but wires the wrong views.
   */
  public ChangePhoneStep2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout countryCodeRow, ClearEditText phoneInput, View divider,
      CustomImageView ivArrow, CustomImageView flagImage, View bottomLine,
      AppCompatTextView countryCodeText, ProgBotton nextButton) {
    // The base class is set up first so the root and component are known before fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.countryCodeRow = countryCodeRow;
    this.phoneInput = phoneInput;
    this.divider = divider;
    this.ivArrow = ivArrow;
    this.flagImage = flagImage;
    this.bottomLine = bottomLine;
    this.countryCodeText = countryCodeText;
    this.nextButton = nextButton;
  }

  @NonNull
  public static ChangePhoneStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload, which inflates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangePhoneStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the no-parent form but lets the caller choose the parent and whether to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChangePhoneStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. With attachToRoot true and a non-null root, the
    // tree is added to root.
    return ViewDataBinding.<ChangePhoneStep2Binding>inflateInternal(inflater, R.layout.change_phone_step_2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChangePhoneStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChangePhoneStep2Binding>inflateInternal(inflater, R.layout.change_phone_step_2, null, false, component);
  }

  /**
   * Binds an existing view tree and does not inflate.
   */
  public static ChangePhoneStep2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangePhoneStep2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree came from this layout id.
    return (ChangePhoneStep2Binding)bind(component, view, R.layout.change_phone_step_2);
  }
}
