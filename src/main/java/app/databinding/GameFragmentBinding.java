/*
 * Declares the fourteen view references of the fragment_game layout and the static factories that
 * inflate or bind it. The views include a CustomPagerTabStrip and a ViewPager alongside an
 * AppBarLayout, a LottieAnimationView, three CustomImageView icons, several plain Views and two
 * TextViews. Every inflate and bind overload ends in inflateInternal or ViewDataBinding.bind with
 * the fragment_game id. When no component is given, DataBindingUtil's default component is used.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.CustomImageView;
import com.nn.accelerator.overseas.widget.CustomPagerTabStrip;

/**
 * 游戏fragment布局
 */

public abstract class GameFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout tabAppBar;
    @NonNull
    public final View downloadBoundView;
    @NonNull
    public final CustomImageView userIcon;
    @NonNull
    public final FrameLayout topBackgroundLayout;
    @NonNull
    public final View topBackground;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final CustomImageView downloadStaticIcon;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final CustomImageView searchIcon;
    @NonNull
    public final CustomPagerTabStrip tabStrip;
    @NonNull
    public final TextView downloadCountText;
    @NonNull
    public final View downloadDotView;
    @NonNull
    public final TextView switchLanText;

    /**
     * The parameter order differs from the field declaration order, and several parameters share a
     * type (three CustomImageView, three View, two TextView). A subclass must follow this exact
     * order, because swapped arguments of the same type compile and then bind the wrong view.
     */
    public GameFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
 LottieAnimationView animationView,  CustomImageView downloadStaticIcon,  CustomImageView searchIcon,  View topBackground,
  CustomImageView userIcon,  AppBarLayout tabAppBar,  CustomPagerTabStrip tabStrip,  TextView downloadCountText,
  View downloadDotView,  TextView switchLanText,  ImageView logoView,  FrameLayout topBackgroundLayout,
  View downloadBoundView,  ViewPager viewPager
) {
        // Only stores the references; no listeners or values are set here.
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
    public static GameFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static GameFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GameFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GameFragmentBinding>inflateInternal(inflater, R.layout.fragment_game, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static GameFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<GameFragmentBinding>inflateInternal(inflater, R.layout.fragment_game, null, false, component);
    }

    /**
     * The view must be the root of a fragment_game layout; the bound instance is cast to this
     * type.
     */
    public static GameFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (GameFragmentBinding)bind(component, view, R.layout.fragment_game);
    }
}
