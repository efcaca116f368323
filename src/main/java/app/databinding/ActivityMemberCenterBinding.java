/*
 * Declares typed references to the member-centre screen's views and its two bindable variables,
 * along with static factories that create the binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout id. Every bind overload ends in
 * ViewDataBinding.bind with that id, and the shorter forms fill in DataBindingUtil's default
 * component. The constructor only stores the views it is handed, so whoever constructs it decides
 * which view lands in which field. The variables are read through plain getters, while the setters
 * are abstract, so a concrete subclass decides how a new value reaches the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.data.db.table.UserBean;
import com.nn.accelerator.overseas.widget.CustomImageView;
import com.youth.banner.Banner;

import app.mine.repository.MineViewModel;

public abstract class ActivityMemberCenterBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final CustomImageView avatar;

  @NonNull
  public final CustomImageView icon;

  @NonNull
  public final CustomImageView badge;

  @NonNull
  public final CustomImageView levelIcon;

  @NonNull
  public final CustomImageView logoutIcon;

  @NonNull
  public final CustomImageView editIcon;

  @NonNull
  public final CustomImageView vipIcon;

  @NonNull
  public final CustomImageView shareIcon;

  @NonNull
  public final EmptyLayoutBinding toolbarInclude;

  @NonNull
  public final LoadingLayoutBinding emptyInclude;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView expireText;

  /**
   * Backing field for getVipInfo. It is public, so writing it directly skips setVipInfo and
   * whatever that abstract setter does.
   */
  @Bindable
  public MineViewModel mVipInfo;

  /**
   * Backing field for getUser, with the same direct-write caveat as mVipInfo.
   */
  @Bindable
  public UserBean mUser;

  public ActivityMemberCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ConstraintLayout constraintRoot, CustomImageView avatar, CustomImageView icon,
      CustomImageView badge, CustomImageView levelIcon, CustomImageView logoutIcon,
      CustomImageView editIcon, CustomImageView vipIcon, CustomImageView shareIcon,
      EmptyLayoutBinding toolbarInclude, LoadingLayoutBinding emptyInclude,
      NestedScrollView scrollView, RecyclerView recyclerView, Toolbar toolbar, TextView nameText,
      TextView idText, TextView levelText, TextView expireText) {
    // The base constructor runs first so the root, component and local field count are registered
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.constraintRoot = constraintRoot;
    this.avatar = avatar;
    this.icon = icon;
    this.badge = badge;
    this.levelIcon = levelIcon;
    this.logoutIcon = logoutIcon;
    this.editIcon = editIcon;
    this.vipIcon = vipIcon;
    this.shareIcon = shareIcon;
    this.toolbarInclude = toolbarInclude;
    this.emptyInclude = emptyInclude;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.nameText = nameText;
    this.idText = idText;
    this.levelText = levelText;
    this.expireText = expireText;
  }

  /**
   * Null is accepted per the annotation. How the views react is defined by the implementing
   * subclass, not here.
   */
  public abstract void setVipInfo(@Nullable MineViewModel vipInfo);

  @Nullable
  public MineViewModel getVipInfo() {
    return mVipInfo;
  }

  public abstract void setUser(@Nullable UserBean user);

  @Nullable
  public UserBean getUser() {
    return mUser;
  }

  /**
   * Inflates with no parent by delegating through the two-argument form with DataBindingUtil's
   * default component.
   */
  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths meet here. The inflated tree is added to root only when attachToRoot is
    // true and root is non-null.
    return ViewDataBinding.<ActivityMemberCenterBinding>inflateInternal(inflater, R.layout.activity_member_center, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberCenterBinding>inflateInternal(inflater, R.layout.activity_member_center, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of inflating a new one.
   */
  public static ActivityMemberCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemberCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree came from this same layout id.
    return (ActivityMemberCenterBinding)bind(component, view, R.layout.activity_member_center);
  }
}
