/*
 * Wraps the login_layout_loading layout, exposing its single LinearLayout, and offers static
 * factories that inflate it or bind an existing root. All overloads end in inflateInternal or
 * ViewDataBinding.bind with that layout id, using DataBindingUtil's default component when none is
 * given.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

/**
 * 登录loading布局
 */

public abstract class LoginLoadingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout loadingLayout;

    /**
     * The count of locally observed fields is forwarded to ViewDataBinding unchanged; this class
     * only keeps the view.
     */
    public LoginLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
 LinearLayout loadingLayout
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingLayout = loadingLayout;
    }

    @NonNull
    public static LoginLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static LoginLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LoginLoadingBinding>inflateInternal(inflater, R.layout.login_layout_loading, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LoginLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LoginLoadingBinding>inflateInternal(inflater, R.layout.login_layout_loading, null, false, component);
    }

    public static LoginLoadingBinding bind(@NonNull View view) {
        // The view must be the root of a login_layout_loading layout; the result is cast to this
        // type.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        return (LoginLoadingBinding)bind(component, view, R.layout.login_layout_loading);
    }
}
