/*
 * Abstract binding for the item_game_select row. It holds the download progress view, the icon,
 * the intro and name texts and the status text, plus the bindable mGame value that subclasses set
 * through setGame. getGame reads mGame directly, so what it returns depends on the subclass
 * writing that field in setGame. Every static inflate and bind overload resolves to
 * item_game_select and falls back to the default component.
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
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean;
import com.nn.accelerator.overseas.widget.CustomImageView;
import com.nn.accelerator.overseas.widget.NNDownloadProgressView2;

public abstract class GameSelectItemBinding extends ViewDataBinding {

  @NonNull
  public final NNDownloadProgressView2 progressView;

  @NonNull
  public final CustomImageView icon;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusView;

  /**
   * The field is public, so writing it directly does not go through setGame.
   */
  @Bindable
  public GameDLBean mGame;

  public GameSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NNDownloadProgressView2 progressView, CustomImageView icon, TextView introText,
      TextView nameText, TextView statusView) {
    // The views arrive already located; each one is stored once in a final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
    this.icon = icon;
    this.introText = introText;
    this.nameText = nameText;
    this.statusView = statusView;
  }

  /**
   * The subclass decides how the game is stored and when the row's views are refreshed.
   */
  public abstract void setGame(@Nullable GameDLBean game);

  @Nullable
  public GameDLBean getGame() {
    return mGame;
  }

  @NonNull
  public static GameSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row gets no parent layout params.
    return (GameSelectItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_game_select, null, false, component);
  }

  @NonNull
  public static GameSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the list as root with attachToRoot false gives the row the parent's layout params
    // but leaves attaching it to the caller.
    return (GameSelectItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_game_select, root, attachToRoot, component);
  }

  public static GameSelectItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameSelectItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_game_select.
    return (GameSelectItemBinding)bind(component, view, R.layout.item_game_select);
  }
}
