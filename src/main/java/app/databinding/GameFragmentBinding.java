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
    public final AppBarLayout appBar;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final CustomImageView closeImage;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final CustomImageView leftImage;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final CustomImageView rightImage;
    @NonNull
    public final CustomPagerTabStrip tabStrip;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View overlayView;
    @NonNull
    public final TextView subtitleView;

    /**
     * Several parameters share a type (three CustomImageView, three View, two TextView); a
     * subclass passing them out of order still compiles and binds the wrong views.
     */
    public GameFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
 LottieAnimationView lottieView,  CustomImageView leftImage,  CustomImageView rightImage,  View divider,
  CustomImageView closeImage,  AppBarLayout appBar,  CustomPagerTabStrip tabStrip,  TextView titleView,
  View overlayView,  TextView subtitleView,  ImageView iconImage,  FrameLayout contentLayout,
  View bottomDivider,  ViewPager pager
) {
        // The 14 views are stored as passed; the @NonNull marks are not checked at run time.
        super(_bindingComponent, _root, _localFieldCount);
        this.lottieView = lottieView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.divider = divider;
        this.closeImage = closeImage;
        this.appBar = appBar;
        this.tabStrip = tabStrip;
        this.titleView = titleView;
        this.overlayView = overlayView;
        this.subtitleView = subtitleView;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.bottomDivider = bottomDivider;
        this.pager = pager;
    }

    @NonNull
    public static GameFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates fragment_game with no parent and the default component, so layout params from a
        // parent are not applied.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static GameFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot true adds the inflated view to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GameFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads end in one of these two calls against fragment_game.
        return ViewDataBinding.<GameFragmentBinding>inflateInternal(inflater, R.layout.fragment_game, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static GameFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<GameFragmentBinding>inflateInternal(inflater, R.layout.fragment_game, null, false, component);
    }

    public static GameFragmentBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_game; the cast assumes that layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (GameFragmentBinding)bind(component, view, R.layout.fragment_game);
    }
}
