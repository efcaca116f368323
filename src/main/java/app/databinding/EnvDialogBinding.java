/*
 * Holds the views of the dialog_env layout (a RadioGroup, three RadioButtons and three TextViews)
 * and provides factories that inflate the layout or wrap a view inflated from it. Each factory
 * ends in inflateInternal or bind with R.layout.dialog_env, and the overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). No bindable state is declared, so the binding only
 * exposes views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

public abstract class EnvDialogBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvScreen;

  /**
   * rb1–rb3 share a type, as do tvLeft, tvRight and tvScreen. A subclass passing views out of
   * order still compiles and binds the wrong view, so the order here must match the subclass call.
   */
  public EnvDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rb1, RadioButton rb2, RadioButton rb3,
      RadioGroup rg, TextView tvLeft, TextView tvRight, TextView tvScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rg = rg;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvScreen = tvScreen;
  }

  @NonNull
  public static EnvDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return EnvDialogBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EnvDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still supplies layout params for the inflated content, so
    // match_parent or weight attributes on its root take effect.
    return ViewDataBinding.<EnvDialogBinding>inflateInternal(inflater, R.layout.dialog_env, root, attachToRoot, component);
  }

  @NonNull
  public static EnvDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return EnvDialogBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EnvDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent here, so root-level layout_* attributes of dialog_env are dropped.
    return ViewDataBinding.<EnvDialogBinding>inflateInternal(inflater, R.layout.dialog_env, null, false, component);
  }

  public static EnvDialogBinding bind(@NonNull View root) {
    // Wraps a view already inflated from dialog_env, for when the view was created without this
    // class.
    return EnvDialogBinding.bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnvDialogBinding bind(@NonNull View root, @Nullable Object component) {
    return (EnvDialogBinding)bind(component, root, R.layout.dialog_env);
  }
}
