/*
 * Connects the phone login layout to its binding by finding fifteen views by id and taking the
 * root FrameLayout from slot 0, then passes them to the abstract class. The layout binds no
 * expressions, so the dirty flag only tracks whether a first pass has run. invalidateAll sets it,
 * and executeBindings clears it and writes nothing to any view. setVariable and onFieldChange
 * change no state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.widget.ClearEditText;
import com.nn.accelerator.overseas.widget.CodeInputEditText;
import com.nn.accelerator.overseas.widget.CustomImageView;
import com.nn.accelerator.overseas.widget.ProgBotton;
import com.sobot.chat.R;

public class PhoneLoginBindingImpl extends PhoneLoginBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Keys mix id constants from several R classes. A SparseIntArray keeps one slot per key,
        // so two constants with the same value would leave only the later slot.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_tip1, 2);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_tip2, 3);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_tip3, 4);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.cl_layout, 5);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_flag, 6);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_arrow, 7);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_code, 8);
        sViewsWithIds.put(R.id.line, 9);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.flag_area, 10);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.et_phone_number, 11);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.pb_next, 12);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.ie_code, 13);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.webview, 14);
        sViewsWithIds.put(com.facebook.login.R.id.progress_bar, 15);
    }
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;
    public PhoneLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: index 0 for the root and 1 through 15 from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PhoneLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must match the slots assigned above. For example, slot 5 (cl_layout) becomes
        // clLayout and slot 1 becomes ivBack.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[5]
                , (ClearEditText) bindings[11]
                , (View) bindings[10]
                , (CodeInputEditText) bindings[13]
                , (CustomImageView) bindings[7]
                , (CustomImageView) bindings[1]
                , (CustomImageView) bindings[6]
                , (View) bindings[9]
                , (ProgBotton) bindings[12]
                , (ProgressBar) bindings[15]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (WebView) bindings[14]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pending pass, so hasPendingBindings reports true until executeBindings first
        // runs.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as handled while nothing is stored, since the abstract class
        // declares no variables.
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, the local field count being 0, so no change is ever
        // reported.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the whole pass, since there are no bound
            // expressions and so no views to update.
            mDirtyFlags = 0;
        }
    }
}
