package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.CustomImageView;

/**
 * Views of dialog_cdk_exchange. groupFirst holds the input step and groupSecond the success step; includeTitle
 * is the loading overlay. ivFirst and ivSecond close the dialog, tvSecond submits and tvSeventh confirms.
 */
public abstract class DialogCdkExchangeBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final Group groupFirst;

  @NonNull
  public final Group groupSecond;

  @NonNull
  public final CustomImageView ivFirst;

  @NonNull
  public final CustomImageView ivSecond;

  @NonNull
  public final CustomImageView ivExchange;

  @NonNull
  public final CustomImageView ivExchange2;

  @NonNull
  public final LoadingLayoutBinding includeTitle;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvFourth;

  @NonNull
  public final TextView tvFifth;

  @NonNull
  public final TextView tvSixth;

  @NonNull
  public final TextView tvSeventh;

  public DialogCdkExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput,
      Group groupFirst,
      Group groupSecond,
      CustomImageView ivFirst,
      CustomImageView ivSecond,
      CustomImageView ivExchange,
      CustomImageView ivExchange2,
      LoadingLayoutBinding includeTitle,
      TextView tvFirst,
      TextView tvSecond,
      TextView tvThird,
      TextView tvFourth,
      TextView tvFifth,
      TextView tvSixth,
      TextView tvSeventh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.groupFirst = groupFirst;
    this.groupSecond = groupSecond;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivExchange = ivExchange;
    this.ivExchange2 = ivExchange2;
    this.includeTitle = includeTitle;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
    this.tvFifth = tvFifth;
    this.tvSixth = tvSixth;
    this.tvSeventh = tvSeventh;
  }

  @NonNull
  public static DialogCdkExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCdkExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCdkExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCdkExchangeBinding>inflateInternal(inflater, R.layout.dialog_cdk_exchange, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogCdkExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCdkExchangeBinding>inflateInternal(inflater, R.layout.dialog_cdk_exchange, null, false, component);
  }

  public static DialogCdkExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCdkExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated dialog_cdk_exchange.
    return (DialogCdkExchangeBinding)bind(component, view, R.layout.dialog_cdk_exchange);
  }
}
