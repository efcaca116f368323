/*
 * Binds activity_about's views for a layout with no expressions. The static table gives each view
 * id its slot in the array that mapBindings fills, and the constructor hands those slots to the
 * parent class. The single dirty bit only records that a pass is due; executeBindings has nothing
 * to evaluate and just clears the flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * activity_about has no variables and no includes, so a single dirty bit covers all state.
 */
public class ActivityAboutBindingImpl extends AboutActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 6 are the ids here and slot 0 is the root, giving 7 slots in all, which
        // matches the count passed to mapBindings.
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tool_bar, 1);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_logo, 2);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_version, 3);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.item_check_update, 4);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.item_privacy_policy, 5);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_statement, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, none here; the casts must follow the slot
        // numbers in the table above.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and asks for a rebind, so a first pass runs even though nothing is
        // bound.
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // This only clears the flag under the lock, after which hasPendingBindings returns false
        // until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
