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
 * cancel account; tvFirst shows the version, tvSecond the cache size and tvFourth is the title.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPrimary;

  @NonNull
  public final ConstraintLayout clSecond;

  @NonNull
  public final ConstraintLayout clThird;

  @NonNull
  public final ConstraintLayout clFourth;

  @NonNull
  public final ConstraintLayout clFifth;

  @NonNull
  public final CustomImageView ivAboutArrow;

  @NonNull
  public final CustomImageView ivCacheArrow;

  @NonNull
  public final CustomImageView ivCancelArrow;

  @NonNull
  public final CustomImageView ivUpdatesArrow;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvChangeTip;

  @NonNull
  public final TextView tvFourth;

  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPrimary,
      ConstraintLayout clSecond,
      ConstraintLayout clThird,
      ConstraintLayout clFourth,
      ConstraintLayout clFifth,
      CustomImageView ivAboutArrow,
      CustomImageView ivCacheArrow,
      CustomImageView ivCancelArrow,
      CustomImageView ivUpdatesArrow,
      SwitchCompat switchCompat,
      Toolbar toolBar,
      TextView tvFirst,
      TextView tvSecond,
      TextView tvChangeTip,
      TextView tvFourth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPrimary = clPrimary;
    this.clSecond = clSecond;
    this.clThird = clThird;
    this.clFourth = clFourth;
    this.clFifth = clFifth;
    this.ivAboutArrow = ivAboutArrow;
    this.ivCacheArrow = ivCacheArrow;
    this.ivCancelArrow = ivCancelArrow;
    this.ivUpdatesArrow = ivUpdatesArrow;
    this.switchCompat = switchCompat;
    this.toolBar = toolBar;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvChangeTip = tvChangeTip;
    this.tvFourth = tvFourth;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_setting.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
