/*
 * Holds final references to the fifteen views of the activity_phone_login screen that callers work
 * with directly. These include the phone and code inputs, the back, flag and arrow images, the
 * next button, a progress bar, tip texts and a WebView. No bindable variables are declared, so the
 * class serves as a typed view holder. Static factories inflate the layout or attach to an
 * existing view, with the short overloads supplying DataBindingUtil's default component to the
 * deprecated ones that name the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.widget.ClearEditText;
import com.nn.accelerator.overseas.widget.CodeInputEditText;
import com.nn.accelerator.overseas.widget.CustomImageView;
import com.nn.accelerator.overseas.widget.ProgBotton;

public abstract class PhoneLoginBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clLayout;
    @NonNull
    public final ClearEditText etPhoneNumber;
    /**
     * Typed only as View, so callers needing a specific widget API must cast; the same holds for
     * lineView.
     */
    @NonNull
    public final View flagArea;
    @NonNull
    public final CodeInputEditText ieCode;
    @NonNull
    public final CustomImageView arrowIcon;
    @NonNull
    public final CustomImageView ivBack;
    @NonNull
    public final CustomImageView flagIcon;
    @NonNull
    public final View lineView;
    @NonNull
    public final ProgBotton nextButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView codeText;
    @NonNull
    public final AppCompatTextView tip1Text;
    @NonNull
    public final AppCompatTextView tvTip2;
    @NonNull
    public final AppCompatTextView tvTip3;
    @NonNull
    public final WebView webView;
    /**
     * Parameter order fixes which view goes to which field. Four AppCompatTextViews and three
     * CustomImageViews share types, so a swapped argument compiles and runs but binds the wrong
     * widget.
     */
    public PhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clLayout, ClearEditText etPhoneNumber, View flagArea, CodeInputEditText ieCode, CustomImageView arrowIcon, CustomImageView ivBack, CustomImageView flagIcon, View lineView, ProgBotton nextButton, ProgressBar progressBar, AppCompatTextView codeText, AppCompatTextView tip1Text, AppCompatTextView tvTip2, AppCompatTextView tvTip3, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clLayout = clLayout;
        this.etPhoneNumber = etPhoneNumber;
        this.flagArea = flagArea;
        this.ieCode = ieCode;
        this.arrowIcon = arrowIcon;
        this.ivBack = ivBack;
        this.flagIcon = flagIcon;
        this.lineView = lineView;
        this.nextButton = nextButton;
        this.progressBar = progressBar;
        this.codeText = codeText;
        this.tip1Text = tip1Text;
        this.tvTip2 = tvTip2;
        this.tvTip3 = tvTip3;
        this.webView = webView;
    }
    @NonNull
    public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the caller's component through unchanged, and the annotation allows it to be
        // null.
        return ViewDataBinding.<PhoneLoginBinding>inflateInternal(inflater, com.nn.accelerator.overseas.R.layout.activity_phone_login, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent and attachToRoot false, so the caller decides where
        // the root view is added.
        return ViewDataBinding.<PhoneLoginBinding>inflateInternal(inflater, com.nn.accelerator.overseas.R.layout.activity_phone_login, null, false, component);
    }
    public static PhoneLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PhoneLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on a view inflated from activity_phone_login, and the result is cast to this
        // abstract type.
        return (PhoneLoginBinding)PhoneLoginBinding.bind(component, view, com.nn.accelerator.overseas.R.layout.activity_phone_login);
    }
}
