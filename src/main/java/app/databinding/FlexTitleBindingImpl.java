/*
 * Concrete binding for a layout with a ConstraintLayout root, a title TextView, a CustomImageView
 * and a FlexboxLayout, exposed through the ItemSearchHistoryBinding base. setVariable stores
 * nothing, so the binding lifecycle here only tracks a dirty flag. The constructor maps the views
 * and calls invalidateAll, the framework later calls executeBindings to clear the flag, and
 * hasPendingBindings reports whether that pass has happened yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

public class FlexTitleBindingImpl extends ItemSearchHistoryBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // invalidation flags; -1 marks everything as pending until the first binding pass
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slot 0 is kept for the root, which is why
        // mapBindings is asked for four slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_delete, 2);
        sViewsWithIds.put(R.id.flex_box, 3);
    }

    public FlexTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FlexTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 2 and 1 go to the base in the order its constructor expects: the flex_box view,
        // the iv_delete image and the tv_title text.
        super(bindingComponent, root, 0
                , (com.google.android.flexbox.FlexboxLayout) bindings[3]
                , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that data binding put on the root layout, then setRootTag records this
        // binding on the root view so DataBindingUtil.getBinding can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x1 and schedules a rebind; the flag stays nonzero until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Accepts every id without storing anything, since there are no variable fields to update.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false: with a local field count of 0 there are no observed fields, so no change
        // triggers a rebind.
        return false;
    }

}
