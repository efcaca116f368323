/*
 * Holds direct references to the views of activity_setting; a concrete subclass's constructor sets
 * them once. Every inflate overload ends in inflateInternal with R.layout.activity_setting, and
 * both bind overloads end in bind with the same layout. The overloads without a component
 * parameter fill in DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.CustomImageView;

/**
 * Views of activity_setting. The rows are, in order: about, start-with-game switch, bind phone, cache and
 * cancel account; tvAboutVersion shows the version, tvCache the cache size and tvTitle is the title.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * All fields are final and marked non-null, so every view listed here must be present in the
   * layout.
   */
  @NonNull
  public final ConstraintLayout clAbout;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ConstraintLayout clBindPhone;

  @NonNull
  public final ConstraintLayout clCache;

  @NonNull
  public final ConstraintLayout clCancel;

  @NonNull
  public final CustomImageView ivAboutArrow;

  @NonNull
  public final CustomImageView ivCacheArrow;

  @NonNull
  public final CustomImageView ivCancelArrow;

  @NonNull
  public final CustomImageView ivUpdatesArrow;

  @NonNull
  public final SwitchCompat scBackground;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvAboutVersion;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvChangeTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters come in the same order as the fields; _localFieldCount tells the parent how many
   * observed fields the subclass keeps.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAbout,
      ConstraintLayout clBackground,
      ConstraintLayout clBindPhone,
      ConstraintLayout clCache,
      ConstraintLayout clCancel,
      CustomImageView ivAboutArrow,
      CustomImageView ivCacheArrow,
      CustomImageView ivCancelArrow,
      CustomImageView ivUpdatesArrow,
      SwitchCompat scBackground,
      Toolbar toolBar,
      TextView tvAboutVersion,
      TextView tvCache,
      TextView tvChangeTip,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAbout = clAbout;
    this.clBackground = clBackground;
    this.clBindPhone = clBindPhone;
    this.clCache = clCache;
    this.clCancel = clCancel;
    this.ivAboutArrow = ivAboutArrow;
    this.ivCacheArrow = ivCacheArrow;
    this.ivCancelArrow = ivCancelArrow;
    this.ivUpdatesArrow = ivUpdatesArrow;
    this.scBackground = scBackground;
    this.toolBar = toolBar;
    this.tvAboutVersion = tvAboutVersion;
    this.tvCache = tvCache;
    this.tvChangeTip = tvChangeTip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent; use the three-argument form when a container is at hand.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params and, when attachToRoot is true, receives the inflated view
    // as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is typed Object and may be null; inflateInternal takes it as the binding
    // component.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_setting, using the default component.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_setting.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
