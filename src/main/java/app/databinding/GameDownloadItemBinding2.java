/*
 * Declares the binding for one row of the dl_dm_item_game download list. It holds seven final view
 * references plus three bindable inputs: a click listener, a selection flag and the GameDLBean
 * shown in the row. Getters read the m-prefixed fields directly, while the setters are abstract so
 * that the implementing class can record which inputs changed and schedule a rebind. Static
 * factories inflate the layout or bind an existing view, with the short overloads supplying
 * DataBindingUtil's default component to the deprecated ones.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.ui.other.bean.GameDLBean;
import com.nn.accelerator.overseas.widget.NNDownloadProgressView2;
import com.nn.accelerator.overseas.widget.RoundImageView;

public abstract class GameDownloadItemBinding2 extends ViewDataBinding {
    /**
     * Public and written by the setter implementation. getClickListener returns whatever was last
     * set, or null before any set.
     */
    @Bindable
    public View.OnClickListener mClickListener;
    /**
     * Defaults to false, so the first bind after construction uses the non-selecting visibility:
     * progress shown and check box hidden.
     */
    @Bindable
    public boolean mSelected;
    @Bindable
    public GameDLBean mGameItem;
    @NonNull
    public final NNDownloadProgressView2 progressView;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final RoundImageView iconView;
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView detailText;
    /**
     * Assigns the views in parameter order. Three AppCompatTextViews share a type, so a subclass
     * passing them in another order would compile and run but bind the wrong widgets.
     */
    public GameDownloadItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, NNDownloadProgressView2 progressView, AppCompatCheckBox checkBox, RoundImageView iconView, RelativeLayout itemLayout, AppCompatTextView nameText, AppCompatTextView statusText, AppCompatTextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressView = progressView;
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.itemLayout = itemLayout;
        this.nameText = nameText;
        this.statusText = statusText;
        this.detailText = detailText;
    }
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    /**
     * Declared on the binding, which is not a View, so despite the name it changes no view's
     * selected state directly.
     */
    public abstract void setSelected(boolean selected);
    public boolean getSelected() {
        return mSelected;
    }
    public abstract void setGameItem(@Nullable GameDLBean gameItem);
    @Nullable
    public GameDLBean getGameItem() {
        return mGameItem;
    }
    @NonNull
    public static GameDownloadItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GameDownloadItemBinding2 inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GameDownloadItemBinding2 inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GameDownloadItemBinding2>inflateInternal(inflater, com.nn.accelerator.overseas.R.layout.dl_dm_item_game, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static GameDownloadItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<GameDownloadItemBinding2>inflateInternal(inflater, com.nn.accelerator.overseas.R.layout.dl_dm_item_game, null, false, component);
    }
    public static GameDownloadItemBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GameDownloadItemBinding2 bind(@NonNull View view, @Nullable Object component) {
        return (GameDownloadItemBinding2)GameDownloadItemBinding2.bind(component, view, com.nn.accelerator.overseas.R.layout.dl_dm_item_game);
    }
}
