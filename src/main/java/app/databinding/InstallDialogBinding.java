/*
 * Wraps the dlg_install layout, which holds a message TextView and a ProgressBar, behind typed
 * fields. A subclass passes the two views to the constructor. Callers get that subclass from
 * inflate, which creates the views from R.layout.dlg_install, or from bind, which attaches to a
 * tree already built from that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

public abstract class InstallDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The TextView must come before the ProgressBar; both are kept in final fields for the
     * lifetime of the binding.
     */
    public InstallDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView messageText
        , ProgressBar progressBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.progressBar = progressBar;
    }

    @NonNull
    public static InstallDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InstallDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With a null root, attachToRoot true adds nothing, because there is no parent to attach
        // to.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InstallDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<InstallDialogBinding>inflateInternal(inflater, R.layout.dlg_install, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static InstallDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Returns a detached tree; to show it, the caller places binding.getRoot() in a dialog or
        // container.
        return ViewDataBinding.<InstallDialogBinding>inflateInternal(inflater, R.layout.dlg_install, null, false, component);
    }

    public static InstallDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InstallDialogBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The lookup uses the dlg_install id, so view should come from that layout.
        return (InstallDialogBinding)bind(component, view, R.layout.dlg_install);
    }
}
