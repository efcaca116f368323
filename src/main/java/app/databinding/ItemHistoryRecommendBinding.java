/*
 * Binds the item_history_recommend layout: three views held as final fields, plus one GameBean
 * variable the layout can read. Callers inflate or bind through the static methods, which all
 * route to the library with R.layout.item_history_recommend, and then assign data through setGame.
 * setGame is abstract here, so storing the value and refreshing the views is left to the concrete
 * subclass.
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
import com.nn.accelerator.overseas.widget.CustomImageView;

public abstract class ItemHistoryRecommendBinding extends ViewDataBinding {
  @NonNull
  public final CustomImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @Bindable
  public GameBean game;

  public ItemHistoryRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomImageView ivIcon, TextView tvDesc, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  /**
   * Accepts null, as its annotation allows.
   */
  public abstract void setGame(@Nullable GameBean game);

  @Nullable
  public GameBean getGame() {
    // Returns the last stored value without triggering a rebind.
    return game;
  }

  @NonNull
  public static ItemHistoryRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, giving no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHistoryRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_history_recommend through the library, which returns the binding mapped to
    // that layout id.
    return ViewDataBinding.<ItemHistoryRecommendBinding>inflateInternal(inflater, R.layout.item_history_recommend, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemHistoryRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHistoryRecommendBinding>inflateInternal(inflater, R.layout.item_history_recommend, null, false, component);
  }

  public static ItemHistoryRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on views that already exist; the cast holds only for a view inflated from
    // item_history_recommend.
    return (ItemHistoryRecommendBinding)bind(component, view, R.layout.item_history_recommend);
  }
}
