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
  public final CustomImageView logoImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CheckBox agreementCheck;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatButton googleLogin;

  @NonNull
  public final CustomImageView closeImage;

  @NonNull
  public final LoginLoadingBinding layoutLoading;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final AppCompatButton skipButton;

  /**
   * The order of these parameters is the contract with the implementing class. The three
   * AppCompatButtons and the AppCompatTextViews share types, so swapping two still compiles but
   * assigns the wrong views.
   */
  public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomImageView logoImage, ConstraintLayout rootLayout, CheckBox agreementCheck,
      AppCompatButton loginButton, AppCompatButton googleLogin, CustomImageView closeImage,
      LoginLoadingBinding layoutLoading, LinearLayout formLayout, AppCompatTextView titleText,
      Toolbar toolBar, AppCompatTextView subtitleText, AppCompatTextView tipText, TextView hintText,
      AppCompatButton skipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.rootLayout = rootLayout;
    this.agreementCheck = agreementCheck;
    this.loginButton = loginButton;
    this.googleLogin = googleLogin;
    this.closeImage = closeImage;
    this.layoutLoading = layoutLoading;
    this.formLayout = formLayout;
    this.titleText = titleText;
    this.toolBar = toolBar;
    this.subtitleText = subtitleText;
    this.tipText = tipText;
    this.hintText = hintText;
    this.skipButton = skipButton;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns an unattached root that the caller must place.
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
    // A non-null root supplies layout params. With attachToRoot true, the inflated layout is also
    // added to root.
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
  }

  /**
   * The view must come from activity_login, because binding is looked up by that layout id.
   */
  public static LoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static LoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (LoginBinding)bind(bindingComponent, view, R.layout.activity_login);
  }
}
