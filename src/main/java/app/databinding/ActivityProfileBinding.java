/*
 * Exposes the views of the activity_profile layout as typed public fields and holds the UserBean
 * those views show. A binding comes either from the static inflate methods, which build a new view
 * tree, or from bind, which wraps a tree that is already inflated. The plain overloads pass
 * DataBindingUtil's default component, and the deprecated ones take it explicitly. The concrete
 * subclass implements setUser and copies the user's fields into the text views when its bindings
 * run.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.data.db.table.UserBean;
import com.nn.accelerator.overseas.widget.CustomImageView;

public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAccount;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clBirthday;

  @NonNull
  public final ConstraintLayout clNick;

  @NonNull
  public final ConstraintLayout clSex;

  @NonNull
  public final CustomImageView ivAddressArrow;

  @NonNull
  public final CustomImageView ivBirthdayArrow;

  @NonNull
  public final CustomImageView ivCamera;

  @NonNull
  public final CustomImageView ivIcon;

  @NonNull
  public final CustomImageView ivNickArrow;

  @NonNull
  public final CustomImageView ivSexArrow;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final View viewCamera;

  /**
   * Current user for the layout, read back by getUser. It is written by the subclass's setUser, so
   * it cannot be final. When it is null, a binding pass clears the bound text views.
   */
  @Bindable
  public UserBean mUser;

  /**
   * Receives views that are already located in the inflated tree, in a fixed argument order that
   * the subclass constructor must match. _localFieldCount is the number of observable fields the
   * base class tracks, and the subclass passes zero.
   */
  public ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAccount, ConstraintLayout clAddress, ConstraintLayout clBirthday,
      ConstraintLayout clNick, ConstraintLayout clSex, CustomImageView ivAddressArrow,
      CustomImageView ivBirthdayArrow, CustomImageView ivCamera, CustomImageView ivIcon,
      CustomImageView ivNickArrow, CustomImageView ivSexArrow, Toolbar toolBar, TextView tvAddress,
      TextView tvBirthday, TextView tvNickName, TextView tvSex, View viewCamera) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAccount = clAccount;
    this.clAddress = clAddress;
    this.clBirthday = clBirthday;
    this.clNick = clNick;
    this.clSex = clSex;
    this.ivAddressArrow = ivAddressArrow;
    this.ivBirthdayArrow = ivBirthdayArrow;
    this.ivCamera = ivCamera;
    this.ivIcon = ivIcon;
    this.ivNickArrow = ivNickArrow;
    this.ivSexArrow = ivSexArrow;
    this.toolBar = toolBar;
    this.tvAddress = tvAddress;
    this.tvBirthday = tvBirthday;
    this.tvNickName = tvNickName;
    this.tvSex = tvSex;
    this.viewCamera = viewCamera;
  }

  /**
   * The concrete binding marks the user as changed here and schedules a rebind. Assigning mUser
   * directly skips that, so the views stay stale until some other call triggers a rebind.
   */
  public abstract void setUser(@Nullable UserBean user);

  @Nullable
  public UserBean getUser() {
    return mUser;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view tree inflated from activity_profile instead of inflating a new one.
   */
  public static ActivityProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_profile under root and returns the binding created for it. With
    // attachToRoot false, root only supplies layout params, and with a null root the XML root's
    // layout params are dropped.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so the caller must add the
    // returned root view to a hierarchy itself.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
