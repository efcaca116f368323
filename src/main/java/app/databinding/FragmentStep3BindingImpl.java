/*
 * Binding for the third phone-change step. The constructor maps eight slots once and passes seven
 * views to ChangePhoneStep3Binding, among them a NoMenuEditText from slot 4 and a ProgBotton from
 * slot 7. The root LinearLayout stays here. No view is bound by expression, so invalidateAll sets
 * the single dirty bit 0x1 and executeBindings clears it without writing any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Third step of the phone change (code sent to the new number). No variables, one dirty bit.
 */
public class FragmentStep3BindingImpl extends ChangePhoneStep3Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 7 follow the ids in order. The root takes slot 0, which is why mapBindings
        // gets 8.
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_title, 1);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.vf_step3_tv1, 2);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.vf_step3_tv_phone, 3);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.vf_step3_vc, 4);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.vf_step3_vc_btn, 5);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.vf_step3_tv_tip, 6);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.vf_step3_next, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentStep3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentStep3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ProgBotton from slot 7 is passed second and the edit text from slot 4 sixth,
        // matching the superclass parameter order rather than the slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.nn.accelerator.overseas.widget.ProgBotton) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.nn.accelerator.overseas.widget.NoMenuEditText) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that every field is assigned before the first rebind is scheduled.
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
        boolean variableSet = true;
        // No id is compared, so this reports true for any id.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
