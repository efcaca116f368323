/*
 * Binding for the item_game_none layout: it exposes a single Button, plus factories that inflate
 * the layout or wrap an existing view of it. All factories end in inflateInternal or bind with
 * R.layout.item_game_none.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

public abstract class GameNoneItemBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  /**
   * _localFieldCount comes from the subclass and tells the base how many observable fields to
   * track. Only the one view is passed in.
   */
  public GameNoneItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  @NonNull
  public static GameNoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return GameNoneItemBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameNoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the future parent as root with attachToRoot false gives the view layout params
    // without adding it; true adds it to root at once.
    return ViewDataBinding.<GameNoneItemBinding>inflateInternal(inflater, R.layout.item_game_none, root, attachToRoot, component);
  }

  @NonNull
  public static GameNoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return GameNoneItemBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameNoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root-level layout_* attributes of item_game_none are dropped.
    return ViewDataBinding.<GameNoneItemBinding>inflateInternal(inflater, R.layout.item_game_none, null, false, component);
  }

  public static GameNoneItemBinding bind(@NonNull View root) {
    // Defaults the component and defers to the deprecated overload, which does the lookup and
    // cast.
    return GameNoneItemBinding.bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameNoneItemBinding bind(@NonNull View root, @Nullable Object component) {
    return (GameNoneItemBinding)bind(component, root, R.layout.item_game_none);
  }
}
