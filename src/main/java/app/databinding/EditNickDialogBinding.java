/*
 * Declares the view references of the dialog_edit_nick layout, an AppCompatEditText and three
 * TextViews, together with static factories that inflate or bind it. Every inflate and bind
 * overload reduces to inflateInternal or ViewDataBinding.bind with that layout id. When the caller
 * passes no component, DataBindingUtil's default component is used.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

/**
 * 编辑昵称弹窗
 */

public abstract class EditNickDialogBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final TextView leftView;
    @NonNull
    public final TextView rightView;
    @NonNull
    public final TextView textNumView;

    /**
     * Three of the four views are TextViews, so a subclass that passes leftView, rightView and
     * textNumView in the wrong order still compiles; EditNickDialogBindingImpl passes slots 3, 4
     * and 2 for them.
     */
    public EditNickDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
 AppCompatEditText editText,  TextView leftView,  TextView rightView,  TextView textNumView
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.leftView = leftView;
        this.rightView = rightView;
        this.textNumView = textNumView;
    }

    @NonNull
    public static EditNickDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static EditNickDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EditNickDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EditNickDialogBinding>inflateInternal(inflater, R.layout.dialog_edit_nick, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static EditNickDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<EditNickDialogBinding>inflateInternal(inflater, R.layout.dialog_edit_nick, null, false, component);
    }

    /**
     * Assumes the view is the root of a dialog_edit_nick layout; the bound result is cast to this
     * type.
     */
    public static EditNickDialogBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditNickDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (EditNickDialogBinding)bind(component, view, R.layout.dialog_edit_nick);
    }
}
