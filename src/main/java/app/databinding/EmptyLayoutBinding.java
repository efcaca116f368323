/*
 * Holds typed references to the four views of the common_layout_empty layout: an action button, an
 * error icon, a message text and the root linear layout. Static factories either inflate that
 * layout or bind a view already inflated from it. The short overloads pass DataBindingUtil's
 * default component to the deprecated overloads. Those overloads do the work through
 * ViewDataBinding.inflateInternal, or through the base bind with the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final AppCompatImageView errorIcon;
    @NonNull
    public final AppCompatTextView messageText;
    @NonNull
    public final LinearLayoutCompat rootLayout;
    /**
     * Receives views that the subclass constructor has already located. The fields are final, so
     * they cannot be swapped after construction, and they are annotated as non-null.
     */
    public EmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, AppCompatImageView errorIcon, AppCompatTextView messageText, LinearLayoutCompat rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.errorIcon = errorIcon;
        this.messageText = messageText;
        this.rootLayout = rootLayout;
    }
    @NonNull
    public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EmptyLayoutBinding>inflateInternal(inflater, com.nn.accelerator.overseas.R.layout.common_layout_empty, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root has no parent and
        // no container layout parameters are applied to it.
        return ViewDataBinding.<EmptyLayoutBinding>inflateInternal(inflater, com.nn.accelerator.overseas.R.layout.common_layout_empty, null, false, component);
    }
    public static EmptyLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EmptyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed must be the root of a common_layout_empty inflation, and the result of
        // the base bind is cast to this abstract type.
        return (EmptyLayoutBinding)EmptyLayoutBinding.bind(component, view, com.nn.accelerator.overseas.R.layout.common_layout_empty);
    }
}
