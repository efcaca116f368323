/*
 * Declares the view handles of the login screen and the static entry points that build them from
 * activity_login. The inflate overloads go through ViewDataBinding.inflateInternal and the bind
 * overloads through ViewDataBinding.bind, each with that one layout id. The non-deprecated forms
 * supply DataBindingUtil's default component. A subclass passes the views it looked up, and its
 * local field count, to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.CustomImageView;

/**
 * Holds the views of activity_login, including the layoutLoading binding. Every field is final and
 * set once.
 */
public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final CustomImageView bg;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final AppCompatButton facebookLogin;

  @NonNull
  public final AppCompatButton googleLogin;

  @NonNull
  public final CustomImageView ivNnLink;

  /**
   * Unlike the other fields, this is a nested binding for an included layout rather than a view.
   */
  @NonNull
  public final LoginLoadingBinding layoutLoading;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final AppCompatTextView phoneLogin;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView tvLoginTip1;

  @NonNull
  public final AppCompatTextView tvLoginTip2;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final AppCompatButton wechatLogin;

  /**
   * Parameters arrive in the same order as the field assignments; swapping two of the same type,
   * such as the three AppCompatButtons, would still compile but wire the wrong views.
   */
  public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomImageView bg, ConstraintLayout rootLayout, CheckBox cbPrivacy,
      AppCompatButton facebookLogin, AppCompatButton googleLogin, CustomImageView ivNnLink,
      LoginLoadingBinding layoutLoading, LinearLayout llPrivacy, AppCompatTextView phoneLogin,
      Toolbar toolBar, AppCompatTextView tvLoginTip1, AppCompatTextView tvLoginTip2, TextView tvPrivacy,
      AppCompatButton wechatLogin) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.rootLayout = rootLayout;
    this.cbPrivacy = cbPrivacy;
    this.facebookLogin = facebookLogin;
    this.googleLogin = googleLogin;
    this.ivNnLink = ivNnLink;
    this.layoutLoading = layoutLoading;
    this.llPrivacy = llPrivacy;
    this.phoneLogin = phoneLogin;
    this.toolBar = toolBar;
    this.tvLoginTip1 = tvLoginTip1;
    this.tvLoginTip2 = tvLoginTip2;
    this.tvPrivacy = tvPrivacy;
    this.wechatLogin = wechatLogin;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is whatever was last set there, or null if
    // none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and without attaching, so the caller must add the binding's root
    // to a view tree itself.
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // Passes root and attachToRoot to inflateInternal unchanged, with the same layout id as the
    // other overloads.
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
  }

  public static LoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static LoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the view having been inflated from activity_login.
    return (LoginBinding)bind(bindingComponent, view, R.layout.activity_login);
  }
}
