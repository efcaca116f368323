/*
 * Gives the dialog_app_acc_mode layout typed access to its views: three ConstraintLayouts, three
 * CustomImageViews, one ImageView and eight TextViews. The concrete subclass supplies the views
 * through the constructor. Callers get an instance from inflate, which builds a fresh view tree
 * from the layout, or from bind, which wraps a tree that is already inflated. Both routes go
 * through ViewDataBinding with the same layout id, so the object returned is this type or one of
 * its subclasses.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.CustomImageView;

public abstract class AppAccModeDialogBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clMainland;

    @NonNull
    public final ConstraintLayout clHk;

    @NonNull
    public final ConstraintLayout clTw;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final CustomImageView ivHk;

    @NonNull
    public final CustomImageView ivMainland;

    @NonNull
    public final CustomImageView ivTw;

    @NonNull
    public final TextView tvHkTip;

    @NonNull
    public final TextView tvMainlandTip;

    @NonNull
    public final TextView tvMainland;

    @NonNull
    public final TextView tvHk;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTw;

    @NonNull
    public final TextView tvTwTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * The parameters are positional, and many share a type (eight TextViews, three
     * CustomImageViews, three ConstraintLayouts). A subclass that swaps two of them still compiles
     * but wires the wrong widget to a field, so the order here and in the calling subclass must
     * stay in step.
     */
    public AppAccModeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clMainland
        , ConstraintLayout clHk
        , ConstraintLayout clTw
        , ImageView ivClose
        , CustomImageView ivHk
        , CustomImageView ivMainland
        , CustomImageView ivTw
        , TextView tvHkTip
        , TextView tvMainlandTip
        , TextView tvMainland
        , TextView tvHk
        , TextView tvSure
        , TextView tvTw
        , TextView tvTwTip
        , TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clMainland = clMainland;
        this.clHk = clHk;
        this.clTw = clTw;
        this.ivClose = ivClose;
        this.ivHk = ivHk;
        this.ivMainland = ivMainland;
        this.ivTw = ivTw;
        this.tvHkTip = tvHkTip;
        this.tvMainlandTip = tvMainlandTip;
        this.tvMainland = tvMainland;
        this.tvHk = tvHk;
        this.tvSure = tvSure;
        this.tvTw = tvTw;
        this.tvTwTip = tvTwTip;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static AppAccModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Fills in the default component and delegates to the two-argument overload, which
        // inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppAccModeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; in that case attachToRoot has no parent to attach to, and the root
        // view gets no layout params from a container.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AppAccModeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AppAccModeDialogBinding>inflateInternal(inflater, R.layout.dialog_app_acc_mode, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static AppAccModeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing null and false leaves the caller to place binding.getRoot() into a dialog or
        // container.
        return ViewDataBinding.<AppAccModeDialogBinding>inflateInternal(inflater, R.layout.dialog_app_acc_mode, null, false, component);
    }

    public static AppAccModeDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppAccModeDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of an inflated dialog_app_acc_mode tree; the binder is chosen by
        // that layout id and the result is cast to this type.
        return (AppAccModeDialogBinding)bind(component, view, R.layout.dialog_app_acc_mode);
    }
}
