/*
 * Binds the cancel-account screen layout to the view fields of its base class, with no data
 * variables to push. Construction maps the inflated tree into a ten-slot array, hands the nine
 * id-registered views to the superclass and keeps the root ConstraintLayout itself. The long
 * mDirtyFlags is the only state, guarded by the instance lock: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it. A fresh binding therefore reports
 * pending work until its first execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

/**
 * 注销账号
 */

public class CancelAccountBinding extends ActivityCancelAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.iv_cancel_account, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_cancel_content, 4);
        sViewsWithIds.put(R.id.ll_protocol, 5);
        sViewsWithIds.put(R.id.cb_agree_cancel_protocol, 6);
        sViewsWithIds.put(R.id.tv_cancel_agree, 7);
        sViewsWithIds.put(R.id.tv_plan_cancel_date, 8);
        sViewsWithIds.put(R.id.tv_request_cancel, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public CancelAccountBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at index 0 plus the nine ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CancelAccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the base constructor's parameter order, not in slot order, so
        // the cast at each position must match the type that parameter expects.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[6]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Only clears the dirty flag; no view values are written because nothing is bound here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
