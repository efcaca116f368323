/*
 * Base binding for the item_game_list layout: it exposes a card, a download progress view, an
 * icon, an item layout and two text views, and carries one bindable GameDLBean. The concrete
 * subclass, which ViewDataBinding creates from the layout id, receives the views through the
 * constructor and implements setGame. getGame only reads the mGame field. Instances come from
 * inflate for a new row or from bind for a row view that is already inflated.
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

public abstract class GameListItemBinding extends ViewDataBinding {

    @Bindable
    public GameDLBean mGame;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final NNDownloadProgressView2 downloadProgress;

    @NonNull
    public final CustomImageView iconImage;

    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final TextView introText;

    @NonNull
    public final TextView nameText;

    /**
     * Argument order must match the implementing subclass. introText and nameText share a type, so
     * swapping them still compiles.
     */
    public GameListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , NNDownloadProgressView2 downloadProgress
        , CustomImageView iconImage
        , RelativeLayout itemLayout
        , TextView introText
        , TextView nameText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.downloadProgress = downloadProgress;
        this.iconImage = iconImage;
        this.itemLayout = itemLayout;
        this.introText = introText;
        this.nameText = nameText;
    }

    /**
     * Abstract, so the subclass bound to item_game_list decides how a new game reaches the views;
     * the annotation allows a null game.
     */
    public abstract void setGame(@Nullable GameDLBean game);

    @Nullable
    public GameDLBean getGame() {
        // Returns the field as it is, so the result is null until a game has been stored.
        return mGame;
    }

    @NonNull
    public static GameListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component. For list rows, the three-argument overload with
        // the parent and false instead gives the row the parent's layout params without adding it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GameListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GameListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GameListItemBinding>inflateInternal(inflater, R.layout.item_game_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static GameListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<GameListItemBinding>inflateInternal(inflater, R.layout.item_game_list, null, false, component);
    }

    public static GameListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binder registered for the item_game_list layout id.
        return (GameListItemBinding)bind(component, view, R.layout.item_game_list);
    }
}
