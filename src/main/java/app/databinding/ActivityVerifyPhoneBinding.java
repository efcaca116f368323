/*
 * Declares the typed view fields for the phone-verification layout and the static entry points
 * that create a binding for it. bind attaches to an already inflated view, and the inflate
 * overloads create the view tree from activity_verify_phone. The overloads without a component
 * argument pass the default component from DataBindingUtil and then reach the deprecated variants,
 * which call ViewDataBinding with the layout id. The concrete subclass supplies the view instances
 * through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.ProgBotton;

public abstract class ActivityVerifyPhoneBinding extends ViewDataBinding {

    @NonNull
    public final ProgBotton btnConfirm;

    @NonNull
    public final EditText etVCode;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvCountryCode;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView btnVcGet;

    @NonNull
    public final ViewFlipper viewFlipper;

    /**
     * The parameters do not follow the field order: etVCode comes first, layoutContent second and
     * btnConfirm third. Callers must pass the views in this parameter order, because swapped views
     * of the same type compile without error.
     */
    public ActivityVerifyPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etVCode, LinearLayout layoutContent, ProgBotton btnConfirm, Toolbar toolBar, TextView tvPhone, TextView tvCountryCode, TextView tvText, TextView tvTitle, TextView btnVcGet, ViewFlipper viewFlipper) {
        // _localFieldCount is the number of observable fields the subclass watches, and the base
        // class sizes its listener slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.etVCode = etVCode;
        this.layoutContent = layoutContent;
        this.btnConfirm = btnConfirm;
        this.toolBar = toolBar;
        this.tvPhone = tvPhone;
        this.tvCountryCode = tvCountryCode;
        this.tvText = tvText;
        this.tvTitle = tvTitle;
        this.btnVcGet = btnVcGet;
        this.viewFlipper = viewFlipper;
    }

    public static ActivityVerifyPhoneBinding bind(@NonNull View view) {
        // Uses the process-wide default component, so code using this overload does not need to
        // carry a component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVerifyPhoneBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind resolves the binding for this view and layout id. The cast then
        // narrows it to this type.
        return (ActivityVerifyPhoneBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_verify_phone);
    }

    @NonNull
    public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater rules: when it is true, the inflated view is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityVerifyPhoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_verify_phone, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy.
        return (ActivityVerifyPhoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_verify_phone, null, false, bindingComponent);
    }
}
