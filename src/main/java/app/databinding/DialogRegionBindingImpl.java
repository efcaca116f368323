/*
 * Binding for a dialog layout with three choice rows. Each row is a ConstraintLayout holding an
 * icon, a label and a tip, and the layout also has a title, a close icon and a confirm text. The
 * constructor maps sixteen slots once, passes fifteen views to AppAccModeDialogBinding and keeps
 * the root LinearLayout itself. Nothing is bound by expression, so the dirty state is the single
 * bit 0x1. invalidateAll sets it and requests a rebind, executeBindings clears it without touching
 * a view, and hasPendingBindings reports whether it is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Area choice dialog (mainland, HK, TW rows). No variables; the dialog sets every text and icon itself.
 */
public class DialogRegionBindingImpl extends AppAccModeDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each row takes four consecutive slots (container, icon, label, tip), as slots 3 to 6 do
        // for the mainland row. Slot 0 is the root, hence the size 16 below.
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_title, 1);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_close, 2);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.cl_mainland, 3);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_mainland, 4);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_mainland, 5);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_mainland_tip, 6);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.cl_hk, 7);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_hk, 8);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_hk, 9);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_hk_tip, 10);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.cl_tw, 11);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_tw, 12);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_tw, 13);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_tw_tip, 14);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_sure, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogRegionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogRegionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. The three
        // row containers (slots 3, 7, 11) come first and the title at slot 1 comes last. A view
        // added to the layout therefore needs both a slot here and a matching parameter there.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[8]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[4]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared so the view carries only the binding tag that
        // setRootTag sets next.
        this.mboundView0.setTag(null);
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
        // No observable is registered (local field count 0), so no field change can arrive to act
        // on.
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
