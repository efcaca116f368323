/*
 * Maps the views of change_phone_step_1 into the fields of ChangePhoneStep1Binding and tracks
 * whether a rebind is pending. The static table gives each view id a slot, and mapBindings fills a
 * nine-entry array from the view tree. The private constructor hands slots 1 to 8 to the
 * superclass and keeps slot 0, the root LinearLayout, for itself. The layout binds no expressions,
 * so the dirty flag only marks that executeBindings has not yet run.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChangePhoneStep1BindingImpl extends ChangePhoneStep1Binding {

    /**
     * Null because this binding maps no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slots in the array built by mapBindings. Slot 0 is left for
     * the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Several ids differ from the field names: vf_step1_tv1 goes to tvStep1, vf_step1_cl_vc to
        // clVc, vf_step1_vc to vcInput, and vf_step1_next to nextButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_title, 1);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.vf_step1_tv1, 2);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.vf_step1_tv_country_code, 3);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.vf_step1_tv_phone, 4);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.vf_step1_cl_vc, 5);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.vf_step1_vc, 6);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.vf_step1_vc_btn, 7);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.vf_step1_next, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;

    public ChangePhoneStep1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold the root in slot 0 plus the eight ids in the table, so this count must
        // grow if a view is added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChangePhoneStep1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters, not slot order. For example, clVc (slot 5)
        // is passed second, and nextButton (slot 8) third.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (com.nn.accelerator.overseas.widget.ProgBotton) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.nn.accelerator.overseas.widget.NoMenuEditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the library used to find this view during mapping. setRootTag then stores
        // this binding on root so the library can return it for that view later.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag value with 0x1 and schedules a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class sets; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every variable id as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given an observed-field count of 0, so no field changes are handled
        // here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no view properties are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
