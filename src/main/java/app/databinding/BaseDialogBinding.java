/*
 * Holds the views of a dialog layout with a text input, two divider views, close and submit
 * buttons, a tip and a title. It provides static bind and inflate entry points, all tied to the
 * dialog_game_report layout. The plain overloads fill in the DataBindingUtil default component and
 * delegate to the deprecated ones, which call ViewDataBinding with that layout id. A concrete
 * subclass supplies the views through the constructor.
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
import com.nn.accelerator.overseas.widget.NoMenuEditText;

public abstract class BaseDialogBinding extends ViewDataBinding {

    @NonNull
    public final NoMenuEditText contentInput;

    @NonNull
    public final View viewDividerBottom;

    @NonNull
    public final View viewDividerTop;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final TextView submitButton;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * viewDividerTop comes before viewDividerBottom here, which is the reverse of the field order.
     * Passing two plain Views in the wrong order would swap the dividers silently.
     */
    public BaseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, NoMenuEditText contentInput, View viewDividerTop, View viewDividerBottom, TextView closeButton, TextView submitButton, TextView tvTip, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentInput = contentInput;
        this.viewDividerTop = viewDividerTop;
        this.viewDividerBottom = viewDividerBottom;
        this.closeButton = closeButton;
        this.submitButton = submitButton;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    public static BaseDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id fixes which layout this binding can attach to.
        return (BaseDialogBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_game_report);
    }

    @NonNull
    public static BaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated dialog content is added to root, as with
        // LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BaseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (BaseDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_report, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static BaseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached and without a parent, which suits content that is handed to a dialog
        // afterwards.
        return (BaseDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_report, null, false, bindingComponent);
    }
}
