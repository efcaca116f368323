/*
 * Holds typed references to the views of the activity_about layout, so callers reach them as
 * fields instead of looking them up by id. A subclass passes the views into the constructor. The
 * static inflate overloads build a new view tree from R.layout.activity_about, and the bind
 * overloads wrap a tree that already exists. Every path ends in ViewDataBinding, which creates the
 * concrete binding for that layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.CustomImageView;

public abstract class AboutActivityBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout itemCheckUpdate;

    @NonNull
    public final ConstraintLayout itemPrivacyPolicy;

    @NonNull
    public final CustomImageView logoImage;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final TextView tvStatement;

    /**
     * Each view is stored once in a final field, so a binding keeps the same views for its whole
     * life; _localFieldCount is forwarded to ViewDataBinding unchanged.
     */
    public AboutActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout itemCheckUpdate
        , ConstraintLayout itemPrivacyPolicy
        , CustomImageView logoImage
        , Toolbar toolbar
        , TextView versionText
        , TextView tvStatement
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemCheckUpdate = itemCheckUpdate;
        this.itemPrivacyPolicy = itemPrivacyPolicy;
        this.logoImage = logoImage;
        this.toolbar = toolbar;
        this.versionText = versionText;
        this.tvStatement = tvStatement;
    }

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies the default component, then the two-argument overload inflates with no parent,
        // so the new root gets no layout params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Goes through the four-argument overload with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout params.
        return ViewDataBinding.<AboutActivityBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AboutActivityBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
    }

    public static AboutActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AboutActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The binder is looked up by R.layout.activity_about, which is what makes the cast to this
        // type hold.
        return (AboutActivityBinding)bind(component, view, R.layout.activity_about);
    }
}
