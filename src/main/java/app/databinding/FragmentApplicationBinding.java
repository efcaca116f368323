/*
 * Exposes the fourteen views of the application fragment's layout as typed fields. Among them are
 * a Lottie animation, an app bar with a pager tab strip and a ViewPager, several plain Views,
 * image icons and text labels. The inflate overloads differ only in whether a parent, an attach
 * flag and a component are supplied. The shorter forms fill in DataBindingUtil's default component
 * and forward to the deprecated forms, which call ViewDataBinding.inflateInternal; bind follows
 * the same pattern for a view that is already inflated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.CustomImageView;
import com.nn.accelerator.overseas.widget.CustomPagerTabStrip;

/**
 * Binding for R.layout.fragment_application. Every view field is final and set once in the
 * constructor. Instances come from inflate or bind, which both go through a data binding
 * component.
 */
public abstract class FragmentApplicationBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CustomImageView downloadStaticIcon;

  @NonNull
  public final CustomImageView searchIcon;

  @NonNull
  public final View topBackground;

  @NonNull
  public final CustomImageView userIcon;

  @NonNull
  public final AppBarLayout tabAppBar;

  @NonNull
  public final CustomPagerTabStrip tabStrip;

  @NonNull
  public final TextView downloadCountText;

  @NonNull
  public final View downloadDotView;

  @NonNull
  public final TextView switchLanText;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final FrameLayout topBackgroundLayout;

  @NonNull
  public final View downloadBoundView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters are assigned to fields by position, so a subclass must pass views in exactly this
   * order. Three parameters share the type View (topBackground, downloadDotView and
   * downloadBoundView), and three share CustomImageView, so swapping any two of them would still
   * compile but would bind the wrong view.
   */
  public FragmentApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, CustomImageView downloadStaticIcon,
      CustomImageView searchIcon, View topBackground, CustomImageView userIcon,
      AppBarLayout tabAppBar, CustomPagerTabStrip tabStrip, TextView downloadCountText,
      View downloadDotView, TextView switchLanText, ImageView logoView,
      FrameLayout topBackgroundLayout, View downloadBoundView, ViewPager viewPager) {
    // _localFieldCount sets how many observed fields the parent tracks. The implementation here
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.downloadStaticIcon = downloadStaticIcon;
    this.searchIcon = searchIcon;
    this.topBackground = topBackground;
    this.userIcon = userIcon;
    this.tabAppBar = tabAppBar;
    this.tabStrip = tabStrip;
    this.downloadCountText = downloadCountText;
    this.downloadDotView = downloadDotView;
    this.switchLanText = switchLanText;
    this.logoView = logoView;
    this.topBackgroundLayout = topBackgroundLayout;
    this.downloadBoundView = downloadBoundView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and its XML layout params are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is handed to inflateInternal together with the fixed layout id
    // fragment_application.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_application, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_application, null, false, component);
  }

  public static FragmentApplicationBinding bind(@NonNull View view) {
    // Defaults the component before delegating, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentApplicationBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding built for fragment_application. The view must be the root of that layout
    // for the cast to match.
    return (FragmentApplicationBinding)bind(component, view, R.layout.fragment_application);
  }
}
