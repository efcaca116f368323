/*
 * Wraps the item_search_flex layout and exposes its single TextView. Static factories inflate that
 * layout or bind a view already inflated from it. Each short overload fills in DataBindingUtil's
 * default component and forwards to a deprecated overload, which calls
 * ViewDataBinding.inflateInternal or the base bind with the layout id.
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

public abstract class SearchFlexItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    /**
     * The text view is fixed at construction and is the only view reference. Reading or setting
     * its text is left to callers, since no bindable variable exists.
     */
    public SearchFlexItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
    @NonNull
    public static SearchFlexItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchFlexItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated layout is added to root. With false, root only
        // lends its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SearchFlexItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SearchFlexItemBinding>inflateInternal(inflater, com.nn.accelerator.overseas.R.layout.item_search_flex, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static SearchFlexItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        return ViewDataBinding.<SearchFlexItemBinding>inflateInternal(inflater, com.nn.accelerator.overseas.R.layout.item_search_flex, null, false, component);
    }
    public static SearchFlexItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchFlexItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (SearchFlexItemBinding)SearchFlexItemBinding.bind(component, view, com.nn.accelerator.overseas.R.layout.item_search_flex);
    }
}
