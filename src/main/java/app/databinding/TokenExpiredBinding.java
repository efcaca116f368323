/*
 * Declares four AppCompatTextView references of the activity_token_expired layout and the static
 * factories that inflate or bind it. Every overload resolves to inflateInternal or
 * ViewDataBinding.bind with that layout id, with DataBindingUtil's default component filled in
 * when absent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

/**
 * 登录过期
 */

public abstract class TokenExpiredBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tipView;
    @NonNull
    public final AppCompatTextView cancelView;
    @NonNull
    public final AppCompatTextView goLoginView;
    @NonNull
    public final AppCompatTextView titleView;

    /**
     * All four parameters share one type, so only their order tells tipView, cancelView,
     * goLoginView and titleView apart; TokenExpiredBindingImpl passes slots 2, 3, 4 and 1 in that
     * order.
     */
    public TokenExpiredBinding(Object _bindingComponent, View _root, int _localFieldCount,
 AppCompatTextView tipView,  AppCompatTextView cancelView,  AppCompatTextView goLoginView,  AppCompatTextView titleView
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tipView = tipView;
        this.cancelView = cancelView;
        this.goLoginView = goLoginView;
        this.titleView = titleView;
    }

    @NonNull
    public static TokenExpiredBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static TokenExpiredBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TokenExpiredBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TokenExpiredBinding>inflateInternal(inflater, R.layout.activity_token_expired, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static TokenExpiredBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TokenExpiredBinding>inflateInternal(inflater, R.layout.activity_token_expired, null, false, component);
    }

    /**
     * The view must be the root of an activity_token_expired layout; the bound result is cast to
     * this type.
     */
    public static TokenExpiredBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TokenExpiredBinding bind(@NonNull View view, @Nullable Object component) {
        return (TokenExpiredBinding)bind(component, view, R.layout.activity_token_expired);
    }
}
