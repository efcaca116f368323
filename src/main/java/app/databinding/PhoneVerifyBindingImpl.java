/*
 * Binds the phone verification screen. It covers the toolbar, a view flipper, the title and body
 * texts, the country code and bound phone texts, the code entry row with its edit field, a
 * send-code text and a progress button. There are no variables or observed fields, so the dirty
 * flag only ever holds the invalidateAll bit, and executeBindings just clears it. The constructor
 * maps eleven slots, passes ten of them to the superclass and keeps the LinearLayout root for
 * itself.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.ProgBotton;

public class PhoneVerifyBindingImpl extends ActivityVerifyPhoneBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 10. Slot 0 is the root, located through its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.vf_change_phone, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_text, 4);
        sViewsWithIds.put(R.id.tv_country_code, 5);
        sViewsWithIds.put(R.id.tv_binding_phone, 6);
        sViewsWithIds.put(R.id.ll_vc, 7);
        sViewsWithIds.put(R.id.et_verify_code, 8);
        sViewsWithIds.put(R.id.tv_verify_button, 9);
        sViewsWithIds.put(R.id.pb_next, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public PhoneVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus the ten views listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PhoneVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, the edit field in slot 8
        // comes first and the view flipper in slot 2 comes last.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (ProgBotton) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ViewFlipper) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is reset once mapping has used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 sets the only flag this binding defines.
                mDirtyFlags = 0x1L;
        }
        // The rebind is scheduled, not run within this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // This is true from construction until the first pass clears the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change reported here marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all this pass does; the views are left as they are.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
