/*
 * Declares the two TextView references of the item_game_local_title layout and the static
 * factories that inflate or bind it. Each overload ends in inflateInternal or ViewDataBinding.bind
 * with that layout id, using DataBindingUtil's default component when none is passed.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

/**
 * 本地游戏列表标题项
 */

public abstract class GameLocalTitleItemBinding extends ViewDataBinding {
    /**
     * tvLocalTitle and tvLabels are both TextViews, so swapping the constructor arguments compiles
     * silently.
     */
    @NonNull
    public final TextView tvLocalTitle;
    @NonNull
    public final TextView tvLabels;

    /**
     * Stores the two views in parameter order: the title first, then the labels.
     */
    public GameLocalTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
 TextView tvLocalTitle,  TextView tvLabels
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLocalTitle = tvLocalTitle;
        this.tvLabels = tvLabels;
    }

    @NonNull
    public static GameLocalTitleItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static GameLocalTitleItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GameLocalTitleItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GameLocalTitleItemBinding>inflateInternal(inflater, R.layout.item_game_local_title, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static GameLocalTitleItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<GameLocalTitleItemBinding>inflateInternal(inflater, R.layout.item_game_local_title, null, false, component);
    }

    /**
     * The view must be the root of an item_game_local_title layout; the result is cast to this
     * type.
     */
    public static GameLocalTitleItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameLocalTitleItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (GameLocalTitleItemBinding)bind(component, view, R.layout.item_game_local_title);
    }
}
