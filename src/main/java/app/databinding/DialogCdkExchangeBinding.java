/*
 * Holds the views of the CDK exchange dialog, assigned once in the constructor, plus the nested
 * binding of the loading layout. A ConstraintLayout Group applies its visibility to every view it
 * references, so setting groupExchange or groupExchangeSuc shows or hides a whole step in one
 * call. The static inflate and bind overloads all resolve to R.layout.dialog_cdk_exchange, using
 * DataBindingUtil's default component where none is given.
 */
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
 * Views of dialog_cdk_exchange. groupExchange holds the input step and groupExchangeSuc the success step; layoutLoading
 * is the loading overlay. ivClose and ivClose2 close the dialog, tvExchange submits and tvSure confirms.
 */
public abstract class DialogCdkExchangeBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCdkey;

  @NonNull
  public final Group groupExchange;

  @NonNull
  public final Group groupExchangeSuc;

  @NonNull
  public final CustomImageView ivClose;

  @NonNull
  public final CustomImageView ivClose2;

  @NonNull
  public final CustomImageView ivExchange;

  @NonNull
  public final CustomImageView ivExchange2;

  /**
   * This is a binding, not a view: reach the overlay's views through its own fields, or through
   * getRoot() for the whole overlay.
   */
  @NonNull
  public final LoadingLayoutBinding layoutLoading;

  @NonNull
  public final TextView tvCdkContent;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvExchangeCdk;

  @NonNull
  public final TextView tvExchangeCdkSuc;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvReceiveSuc;

  @NonNull
  public final TextView tvSure;

  /**
   * Arguments must come in field order, with layoutLoading passed as a binding object rather than
   * a view.
   */
  public DialogCdkExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCdkey,
      Group groupExchange,
      Group groupExchangeSuc,
      CustomImageView ivClose,
      CustomImageView ivClose2,
      CustomImageView ivExchange,
      CustomImageView ivExchange2,
      LoadingLayoutBinding layoutLoading,
      TextView tvCdkContent,
      TextView tvExchange,
      TextView tvExchangeCdk,
      TextView tvExchangeCdkSuc,
      TextView tvInput,
      TextView tvReceiveSuc,
      TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCdkey = etCdkey;
    this.groupExchange = groupExchange;
    this.groupExchangeSuc = groupExchangeSuc;
    this.ivClose = ivClose;
    this.ivClose2 = ivClose2;
    this.ivExchange = ivExchange;
    this.ivExchange2 = ivExchange2;
    this.layoutLoading = layoutLoading;
    this.tvCdkContent = tvCdkContent;
    this.tvExchange = tvExchange;
    this.tvExchangeCdk = tvExchangeCdk;
    this.tvExchangeCdkSuc = tvExchangeCdkSuc;
    this.tvInput = tvInput;
    this.tvReceiveSuc = tvReceiveSuc;
    this.tvSure = tvSure;
  }

  @NonNull
  public static DialogCdkExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places getRoot() wherever the
    // dialog content goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCdkExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the view is added to root; when false, root only supplies the
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCdkExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is typed Object and may be null; inflateInternal takes it as the binding
    // component.
    return ViewDataBinding.<DialogCdkExchangeBinding>inflateInternal(inflater, R.layout.dialog_cdk_exchange, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogCdkExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCdkExchangeBinding>inflateInternal(inflater, R.layout.dialog_cdk_exchange, null, false, component);
  }

  public static DialogCdkExchangeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from dialog_cdk_exchange, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCdkExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated dialog_cdk_exchange.
    return (DialogCdkExchangeBinding)bind(component, view, R.layout.dialog_cdk_exchange);
  }
}
