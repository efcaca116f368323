/*
 * Binding base for a game list item: a card with an icon, a title and content text, a download
 * progress view, and the RelativeLayout that contains them. Beyond the views it carries one
 * bindable variable, gameInfo, of type GameDLBean. The getter reads the field directly, while
 * setting it goes through the abstract setGameInfo, so the implementation can mark itself dirty
 * and rebind. Instances come from the inflate and bind overloads, which default the component and
 * forward to ViewDataBinding for item_game_local_list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean;
import com.nn.accelerator.overseas.widget.CustomImageView;
import com.nn.accelerator.overseas.widget.NNDownloadProgressView2;

public abstract class ItemGameLocalListBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final NNDownloadProgressView2 downloadProgressView;

  @NonNull
  public final CustomImageView iconView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  /**
   * The field is public. Writing it directly skips setGameInfo, so no dirty flag, property
   * notification or rebind follows.
   */
  @Bindable
  public GameDLBean gameInfo;

  /**
   * Views are stored by position. The implementation passes the item's root view as container.
   */
  public ItemGameLocalListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, NNDownloadProgressView2 downloadProgressView, CustomImageView iconView,
      RelativeLayout container, TextView contentText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.downloadProgressView = downloadProgressView;
    this.iconView = iconView;
    this.container = container;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemGameLocalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the caller's parent and attach flag, which list
    // adapters typically set to false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameLocalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameLocalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_game_local_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameLocalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_game_local_list, null, false, component);
  }

  public static ItemGameLocalListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameLocalListBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding built for item_game_local_list. The view must be the root of that layout
    // for the cast to hold.
    return (ItemGameLocalListBinding)bind(component, view, R.layout.item_game_local_list);
  }

  @Nullable
  public GameDLBean getGameInfo() {
    return gameInfo;
  }

  /**
   * Null is accepted. The implementation stores the bean, flags it dirty and schedules a rebind.
   */
  public abstract void setGameInfo(@Nullable GameDLBean gameInfo);
}
