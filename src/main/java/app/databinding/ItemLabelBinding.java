/*
 * Declares the views of a label item, an icon, a container and a text view, plus one bindable
 * LabelBean read through getLabel. setLabel is abstract, so a concrete subclass handles storing
 * the value and updating the views. The short factory forms pass DataBindingUtil's default
 * component, and the long forms resolve the item layout through ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.ui.acc.bean.LabelBean;
import com.nn.accelerator.overseas.widget.CustomImageView;

public abstract class ItemLabelBinding extends ViewDataBinding {
  @NonNull
  public final CustomImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textView;

  /**
   * Public and directly writable, so getLabel returns whatever was last written here, whether by
   * the subclass setter or not.
   */
  @Bindable
  public LabelBean mLabel;

  /**
   * Stores the three views by position after the base class records root and component.
   */
  public ItemLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomImageView icon, LinearLayout container, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.textView = textView;
  }

  /**
   * Null is accepted per the annotation, and the effect on the views is defined by the subclass.
   */
  public abstract void setLabel(@Nullable LabelBean label);

  @Nullable
  public LabelBean getLabel() {
    return mLabel;
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent inflate using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The tree is attached to root only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<ItemLabelBinding>inflateInternal(inflater, R.layout.item_label, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLabelBinding>inflateInternal(inflater, R.layout.item_label, null, false, component);
  }

  public static ItemLabelBinding bind(@NonNull View view) {
    // Binds an existing item view tree instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree came from this layout id.
    return (ItemLabelBinding)bind(component, view, R.layout.item_label);
  }
}
