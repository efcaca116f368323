/*
 * Gives typed access to fifteen views of the activity_main layout: a fragment container, four
 * groups named app, game, vip and mine, each with a LinearLayout, a CustomImageView and a
 * TextView, one further LinearLayout llVip, and a plain View named spaceNavigation. Static inflate
 * and bind methods route through the library with R.layout.activity_main. The shorter forms fill
 * in DataBindingUtil.getDefaultComponent(). The class name and the layout name differ, so look for
 * the layout by that id.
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
import androidx.fragment.app.FragmentContainerView;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.CustomImageView;

public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final CustomImageView ivApp;

  @NonNull
  public final CustomImageView ivGame;

  @NonNull
  public final CustomImageView ivMine;

  @NonNull
  public final CustomImageView ivVip;

  @NonNull
  public final LinearLayout layoutApp;

  @NonNull
  public final LinearLayout layoutGame;

  @NonNull
  public final LinearLayout layoutMine;

  @NonNull
  public final LinearLayout layoutVip;

  @NonNull
  public final LinearLayout llVip;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View spaceNavigation;

  @NonNull
  public final TextView tvApp;

  @NonNull
  public final TextView tvGame;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvVip;

  /**
   * Many parameters share a type, so a caller that swaps two arguments still compiles but stores
   * the wrong view in a field.
   */
  public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, CustomImageView ivApp, CustomImageView ivGame,
      CustomImageView ivMine, CustomImageView ivVip, LinearLayout layoutApp,
      LinearLayout layoutGame, LinearLayout layoutMine, LinearLayout layoutVip,
      LinearLayout llVip, View spaceNavigation, TextView tvApp, TextView tvGame, TextView tvMine,
      TextView tvVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.ivApp = ivApp;
    this.ivGame = ivGame;
    this.ivMine = ivMine;
    this.ivVip = ivVip;
    this.layoutApp = layoutApp;
    this.layoutGame = layoutGame;
    this.layoutMine = layoutMine;
    this.layoutVip = layoutVip;
    this.llVip = llVip;
    this.spaceNavigation = spaceNavigation;
    this.tvApp = tvApp;
    this.tvGame = tvGame;
    this.tvMine = tvMine;
    this.tvVip = tvVip;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must set the returned root as content or add it to
    // a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root becomes the parent of the new view; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_main, since the lookup is keyed by that
    // layout id and not by this class.
    return (MainActivityBinding)bind(component, view, R.layout.activity_main);
  }
}
