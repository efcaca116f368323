/*
 * Declares the typed views of an app list item: a card, a download progress view, an icon, a
 * container, and name and intro texts. It also holds one bindable GameDLBean variable. The getter
 * reads the public mGameInfo field, while the setter is abstract, so a concrete subclass decides
 * how a new value reaches the views. The static inflate and bind factories all resolve to one
 * layout id and fill in DataBindingUtil's default component where none is given.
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

public abstract class ItemAppListBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final NNDownloadProgressView2 downloadProgress;

  @NonNull
  public final CustomImageView gameIcon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView nameText;

  /**
   * A direct write here bypasses setGameInfo, so this class requests no rebind for it.
   */
  @Bindable
  public GameDLBean mGameInfo;

  /**
   * Views are assigned by position. introText and nameText share a type, so passing them in the
   * wrong order still compiles.
   */
  public ItemAppListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot, NNDownloadProgressView2 downloadProgress, CustomImageView gameIcon,
      RelativeLayout container, TextView introText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.downloadProgress = downloadProgress;
    this.gameIcon = gameIcon;
    this.container = container;
    this.introText = introText;
    this.nameText = nameText;
  }

  /**
   * Null is accepted per the annotation. The effect on the views is left to the implementing
   * subclass.
   */
  public abstract void setGameInfo(@Nullable GameDLBean gameInfo);

  @Nullable
  public GameDLBean getGameInfo() {
    return mGameInfo;
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by delegating to the component overload with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the item layout id. The tree joins root only when
    // attachToRoot is true and root is non-null.
    return ViewDataBinding.<ItemAppListBinding>inflateInternal(inflater, R.layout.item_app_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAppListBinding>inflateInternal(inflater, R.layout.item_app_list, null, false, component);
  }

  public static ItemAppListBinding bind(@NonNull View view) {
    // Attaches a binding to an item view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAppListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from this layout id.
    return (ItemAppListBinding)bind(component, view, R.layout.item_app_list);
  }
}
