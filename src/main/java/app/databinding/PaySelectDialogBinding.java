/*
 * Exposes twenty-three views of the dialog_pay_select layout as final fields: nine
 * CustomImageViews, four LinearLayouts, six TextViews and four plain divider Views. The group
 * sizes differ, so a shared number in names such as ivOption5 and tvOption5 does not by itself
 * show that those views sit together. Static inflate and bind methods all resolve through the data
 * binding library with R.layout.dialog_pay_select. The short forms fill in
 * DataBindingUtil.getDefaultComponent().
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
import com.nn.accelerator.overseas.widget.CustomImageView;

public abstract class PaySelectDialogBinding extends ViewDataBinding {
  /**
   * ivOption1 through ivOption9 are CustomImageViews. From ivOption7 onward, no TextView field
   * carries a matching number.
   */
  @NonNull
  public final CustomImageView ivOption1;

  @NonNull
  public final CustomImageView ivOption2;

  @NonNull
  public final CustomImageView ivOption3;

  @NonNull
  public final CustomImageView ivOption4;

  @NonNull
  public final CustomImageView ivOption5;

  @NonNull
  public final CustomImageView ivOption6;

  @NonNull
  public final CustomImageView ivOption7;

  @NonNull
  public final CustomImageView ivOption8;

  @NonNull
  public final CustomImageView ivOption9;

  /**
   * Only four LinearLayout fields exist, numbered 1 to 4.
   */
  @NonNull
  public final LinearLayout layoutOption1;

  @NonNull
  public final LinearLayout layoutOption2;

  @NonNull
  public final LinearLayout layoutOption3;

  @NonNull
  public final LinearLayout layoutOption4;

  @NonNull
  public final TextView tvOption1;

  @NonNull
  public final TextView tvOption2;

  @NonNull
  public final TextView tvOption3;

  @NonNull
  public final TextView tvOption4;

  @NonNull
  public final TextView tvOption5;

  @NonNull
  public final TextView tvOption6;

  /**
   * The divider fields are typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View dividerOption1;

  @NonNull
  public final View dividerOption2;

  @NonNull
  public final View dividerOption3;

  @NonNull
  public final View dividerOption4;

  /**
   * Parameters come in four groups in field order. Many share a type, so passing two of them in
   * swapped order still compiles and stores the wrong view.
   */
  public PaySelectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomImageView ivOption1, CustomImageView ivOption2, CustomImageView ivOption3,
      CustomImageView ivOption4, CustomImageView ivOption5, CustomImageView ivOption6,
      CustomImageView ivOption7, CustomImageView ivOption8, CustomImageView ivOption9,
      LinearLayout layoutOption1, LinearLayout layoutOption2, LinearLayout layoutOption3,
      LinearLayout layoutOption4, TextView tvOption1, TextView tvOption2, TextView tvOption3,
      TextView tvOption4, TextView tvOption5, TextView tvOption6, View dividerOption1,
      View dividerOption2, View dividerOption3, View dividerOption4) {
    // _localFieldCount goes straight to ViewDataBinding and sets how many observed fields the
    // subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOption1 = ivOption1;
    this.ivOption2 = ivOption2;
    this.ivOption3 = ivOption3;
    this.ivOption4 = ivOption4;
    this.ivOption5 = ivOption5;
    this.ivOption6 = ivOption6;
    this.ivOption7 = ivOption7;
    this.ivOption8 = ivOption8;
    this.ivOption9 = ivOption9;
    this.layoutOption1 = layoutOption1;
    this.layoutOption2 = layoutOption2;
    this.layoutOption3 = layoutOption3;
    this.layoutOption4 = layoutOption4;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
    this.tvOption3 = tvOption3;
    this.tvOption4 = tvOption4;
    this.tvOption5 = tvOption5;
    this.tvOption6 = tvOption6;
    this.dividerOption1 = dividerOption1;
    this.dividerOption2 = dividerOption2;
    this.dividerOption3 = dividerOption3;
    this.dividerOption4 = dividerOption4;
  }

  @NonNull
  public static PaySelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates through the component overload, giving no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaySelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root becomes the parent of the new view; otherwise root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaySelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates dialog_pay_select and returns the binding the library maps to that
    // layout id.
    return ViewDataBinding.<PaySelectDialogBinding>inflateInternal(inflater, R.layout.dialog_pay_select, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PaySelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PaySelectDialogBinding>inflateInternal(inflater, R.layout.dialog_pay_select, null, false, component);
  }

  /**
   * Binds to views that already exist; nothing is inflated.
   */
  public static PaySelectDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaySelectDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from dialog_pay_select.
    return (PaySelectDialogBinding)bind(component, view, R.layout.dialog_pay_select);
  }
}
