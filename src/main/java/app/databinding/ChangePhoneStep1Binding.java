/*
 * Holds typed references to the views of the change_phone_step_1 layout and offers static ways to
 * create or attach them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.change_phone_step_1. Both bind overloads end in the library's own bind for the same
 * layout id, which returns the concrete subclass. Overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent() before they delegate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.NoMenuEditText;
import com.nn.accelerator.overseas.widget.ProgBotton;

public abstract class ChangePhoneStep1Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout clVc;

  @NonNull
  public final ProgBotton nextButton;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final TextView maskedPhoneText;

  @NonNull
  public final NoMenuEditText vcInput;

  @NonNull
  public final TextView sendVcButton;

  /**
   * Receives each view already located by the subclass and stores it in a final field.
   * _localFieldCount goes straight to ViewDataBinding, which sizes its list of observed fields
   * from it.
   */
  public ChangePhoneStep1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, LinearLayout clVc, ProgBotton nextButton, TextView tvStep1,
      TextView countryCodeText, TextView maskedPhoneText, NoMenuEditText vcInput, TextView sendVcButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.clVc = clVc;
    this.nextButton = nextButton;
    this.tvStep1 = tvStep1;
    this.countryCodeText = countryCodeText;
    this.maskedPhoneText = maskedPhoneText;
    this.vcInput = vcInput;
    this.sendVcButton = sendVcButton;
  }

  @NonNull
  public static ChangePhoneStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates through the two-argument component overload, so the view is inflated with no
    // parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangePhoneStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangePhoneStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout parameters unless attachToRoot is true; in that case the inflated
    // view is also added to root.
    return ViewDataBinding.<ChangePhoneStep1Binding>inflateInternal(inflater, R.layout.change_phone_step_1, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChangePhoneStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChangePhoneStep1Binding>inflateInternal(inflater, R.layout.change_phone_step_1, null, false, component);
  }

  /**
   * Use this when the layout's views already exist; no new views are created.
   */
  public static ChangePhoneStep1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangePhoneStep1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from change_phone_step_1, because the
    // library looks the binding up by this layout id.
    return (ChangePhoneStep1Binding)bind(component, view, R.layout.change_phone_step_1);
  }
}
