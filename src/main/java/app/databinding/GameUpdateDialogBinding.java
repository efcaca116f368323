/*
 * Abstract binding for the dialog_game_update layout. It exposes the cancel image, the accelerate
 * and update text views, the icon, and the tip and title texts, plus a bindable update-content
 * string that subclasses set through setUpdateContent. The getter returns the stored field
 * unchanged, which may be null. The static inflate and bind overloads all target
 * dialog_game_update and use the default component unless one is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.CustomImageView;

public abstract class GameUpdateDialogBinding extends ViewDataBinding {

  @NonNull
  public final CustomImageView accDlgCancel;

  @NonNull
  public final AppCompatTextView accDlgGameAccelerate;

  @NonNull
  public final AppCompatTextView accDlgGameUpdate;

  @NonNull
  public final CustomImageView updateIcon;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * The field is public and may be null. Assigning it directly bypasses setUpdateContent.
   */
  @Bindable
  public String mUpdateContent;

  public GameUpdateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomImageView accDlgCancel, AppCompatTextView accDlgGameAccelerate, AppCompatTextView accDlgGameUpdate,
      CustomImageView updateIcon, TextView tvTip, TextView tvTitle) {
    // Each view is stored once in a final field, in the same order as the parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.accDlgCancel = accDlgCancel;
    this.accDlgGameAccelerate = accDlgGameAccelerate;
    this.accDlgGameUpdate = accDlgGameUpdate;
    this.updateIcon = updateIcon;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass decides how the string is stored and when the dialog's texts are rebound.
   */
  public abstract void setUpdateContent(@Nullable String updateContent);

  @Nullable
  public String getUpdateContent() {
    return mUpdateContent;
  }

  @NonNull
  public static GameUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The dialog view is inflated with no parent, so it gets no parent layout params.
    return (GameUpdateDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_update, null, false, component);
  }

  @NonNull
  public static GameUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated dialog view is added to root.
    return (GameUpdateDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_update, root, attachToRoot, component);
  }

  public static GameUpdateDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameUpdateDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_game_update.
    return (GameUpdateDialogBinding)bind(component, view, R.layout.dialog_game_update);
  }
}
