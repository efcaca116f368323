/*
 * Wraps the item_foot_loading layout, whose only referenced view is its root RelativeLayout, and
 * provides static ways to inflate it or bind a view already inflated from it. The short overloads
 * fill in DataBindingUtil's default component and delegate to the deprecated overloads. Those
 * overloads call ViewDataBinding.inflateInternal, or the base bind with the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FootLoadingBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    public FootLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
    @NonNull
    public static FootLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FootLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot true, the inflated view is added to root. With
        // false, root only supplies layout parameters, and a null root supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FootLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FootLoadingBinding>inflateInternal(inflater, com.nn.accelerator.overseas.R.layout.item_foot_loading, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FootLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FootLoadingBinding>inflateInternal(inflater, com.nn.accelerator.overseas.R.layout.item_foot_loading, null, false, component);
    }
    public static FootLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FootLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates the lookup to ViewDataBinding with the item_foot_loading id and casts the
        // result to this type, so the view must come from that layout.
        return (FootLoadingBinding)FootLoadingBinding.bind(component, view, com.nn.accelerator.overseas.R.layout.item_foot_loading);
    }
}
