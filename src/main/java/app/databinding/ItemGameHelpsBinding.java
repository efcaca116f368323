/*
 * Gives typed access to the five views of the item_game_helps layout. A caller either inflates a
 * fresh copy through the static inflate methods or wraps an existing tree with bind, then fills
 * the fields itself. The deprecated overloads let a specific binding component be passed, while
 * the others use DataBindingUtil's default.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.CustomImageView;

/**
 * Holds the views of item_game_helps: a card with an icon, name and divider (v). No bindable
 * variables, so all content is set from code.
 */
public abstract class ItemGameHelpsBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final CustomImageView icon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView name;

  @NonNull
  public final View v;

  /**
   * Stores the located views in the order the concrete binding passes them. _localFieldCount goes
   * to the base class, which tracks that many observable fields.
   */
  public ItemGameHelpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, CustomImageView icon, ConstraintLayout container, TextView name,
      View v) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.icon = icon;
    this.container = container;
    this.name = name;
    this.v = v;
  }

  /**
   * With attachToRoot false, root only supplies layout params, so a parent that adds its children
   * itself can use this form.
   */
  @NonNull
  public static ItemGameHelpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameHelpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view already inflated from item_game_helps, such as one being reused, instead of
   * inflating again.
   */
  public static ItemGameHelpsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameHelpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGameHelpsBinding>inflateInternal(inflater, R.layout.item_game_helps, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameHelpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root element's layout params from XML are dropped.
    return ViewDataBinding.<ItemGameHelpsBinding>inflateInternal(inflater, R.layout.item_game_helps, null, false, component);
  }

  @Deprecated
  public static ItemGameHelpsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGameHelpsBinding)bind(component, view, R.layout.item_game_helps);
  }
}
