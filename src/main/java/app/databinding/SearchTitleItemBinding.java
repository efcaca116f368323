/*
 * Exposes the single TextView of the item_search_title layout as titleText. The subclass hands
 * that view to the constructor. inflate builds the view from R.layout.item_search_title and bind
 * wraps an existing one, both by way of ViewDataBinding, so callers never look the view up by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

public abstract class SearchTitleItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    /**
     * There are no bindable variables here, so the constructor only forwards the common arguments
     * and keeps the view.
     */
    public SearchTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    @NonNull
    public static SearchTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchTitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // For a list row, pass the parent and false, so the view takes the parent's layout params
        // and is added to the list later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchTitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SearchTitleItemBinding>inflateInternal(inflater, R.layout.item_search_title, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SearchTitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The component argument is passed through unchanged to the binder.
        return ViewDataBinding.<SearchTitleItemBinding>inflateInternal(inflater, R.layout.item_search_title, null, false, component);
    }

    public static SearchTitleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchTitleItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // view should be a root inflated from item_search_title, since the binder is picked by
        // that layout id.
        return (SearchTitleItemBinding)bind(component, view, R.layout.item_search_title);
    }
}
