/*
 * Declares the binding for item_game_title: one title TextView plus a bindable game variable.
 * setGame is left abstract, so a subclass decides how a new value marks the view for a rebind,
 * while getGame only reads the field. The static bind and inflate overloads fill in the default
 * component when none is given and hand the fixed layout id to the base class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.data.db.table.GameBean;

public abstract class GameTitleItemBinding extends ViewDataBinding {
  /**
   * Public and written by setGame in the subclass. Assigning the field directly skips the rebind
   * request that setGame makes.
   */
  @Bindable
  public GameBean game;

  @NonNull
  public final TextView titleText;

  public GameTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setGame(@Nullable GameBean game);

  /**
   * Returns the last value stored, which is null until a game has been set.
   */
  @Nullable
  public GameBean getGame() {
    return game;
  }

  public static GameTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameTitleItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (GameTitleItemBinding)bind(component, view, R.layout.item_game_title);
  }

  @NonNull
  public static GameTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (GameTitleItemBinding)inflateInternal(inflater, R.layout.item_game_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GameTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent view.
    return (GameTitleItemBinding)inflateInternal(inflater, R.layout.item_game_title, null, false, component);
  }
}
