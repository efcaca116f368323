/*
 * Gives typed access to the title, tip, report-problem text and the negative and positive buttons
 * of the acc_proxy_permission_dlg layout. It declares no variables, so the caller fills the texts
 * and attaches click handling through these fields after inflating. The static inflate methods
 * create the tree, and bind wraps an existing one. The non-deprecated overloads use
 * DataBindingUtil's default component, and the deprecated ones take it explicitly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

public abstract class ProxyPermissionDlgBinding extends ViewDataBinding {
  /**
   * The two buttons are text views, so whatever they do comes from listeners the caller sets.
   */
  @NonNull
  public final AppCompatTextView negativeBtn;

  @NonNull
  public final AppCompatTextView positiveBtn;

  @NonNull
  public final TextView reportProblem;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes the views in this exact order. Swapping two TextView arguments would still
   * compile and silently exchange the fields.
   */
  public ProxyPermissionDlgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView negativeBtn, AppCompatTextView positiveBtn, TextView reportProblem,
      TextView tvTip, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.reportProblem = reportProblem;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false, root only contributes layout params and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static ProxyPermissionDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProxyPermissionDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view already inflated from acc_proxy_permission_dlg.
   */
  public static ProxyPermissionDlgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProxyPermissionDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProxyPermissionDlgBinding>inflateInternal(inflater, R.layout.acc_proxy_permission_dlg, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ProxyPermissionDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the ConstraintLayout root's own layout params from XML are not
    // applied.
    return ViewDataBinding.<ProxyPermissionDlgBinding>inflateInternal(inflater, R.layout.acc_proxy_permission_dlg, null, false, component);
  }

  @Deprecated
  public static ProxyPermissionDlgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProxyPermissionDlgBinding)bind(component, view, R.layout.acc_proxy_permission_dlg);
  }
}
