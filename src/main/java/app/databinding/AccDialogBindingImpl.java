/*
 * Binds a dialog layout whose one variable, a string, sets the image of updateIcon through
 * ImageBindAdapter.bindImg. setUpdateContent stores the string, sets bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2 instead. executeBindings later copies and clears the
 * flags under the lock and rebinds the image when either bit is set. The other views are only
 * looked up by id and handed to the superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.download.binding.ImageBindAdapter;
import com.nn.accelerator.overseas.R;

public class AccDialogBindingImpl extends GameUpdateDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Five views are found by id into slots 2 to 6; slot 0 is the root and slot 1 is the only
        // other slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.acc_dlg_cancel, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_tip, 4);
        sViewsWithIds.put(R.id.acc_dlg_game_update, 5);
        sViewsWithIds.put(R.id.acc_dlg_game_accelerate, 6);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AccDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the total slot count, one more than the highest slot index, 6, used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AccDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order; 0 means no observed
        // local fields, and onFieldChange ignores every call.
        super(bindingComponent, root, 0
                , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.updateIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs only after every view is assigned, so the first pass finds updateIcon ready to
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id returns false and leaves state unchanged.
        if (7 == variableId) {
            setUpdateContent((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUpdateContent(@Nullable java.lang.String UpdateContent) {
        this.mUpdateContent = UpdateContent;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable checks, then schedules a rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter running during the pass
        // sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String updateContent = mUpdateContent;
        // Mask 0x3 covers both bits: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so
        // the image is rebound even if no content was ever set.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindAdapter.bindImg(this.updateIcon, updateContent);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): updateContent
        flag 1 (0x2L): null
      flag mapping end*/
}
