/*
 * Drives the search screen's panes from one int. setIndex stores it, sets bit 0x8 and requests a
 * rebind; executeBindings later takes and clears all dirty bits under the lock before setting the
 * visibilities. Bits 0x1, 0x2 and 0x4 belong to the three included layouts, 0x8 to the index and
 * 0x10 to a full rebind. The included bindings act as children: invalidation, pending checks, the
 * lifecycle owner and execution are passed down to each of them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Search screen. The index variable picks which pane is visible: the result list, the waiting view or the
 * empty-result view. The error view is shown and hidden by the activity.
 */
public class ActivitySearchBindingImpl extends SearchActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 8 is the slot count. The three includes sit inside the root (slot 0) at slots 2, 3 and
        // 4, in the order the names and layouts are given.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"search_empty", "include_layout_wait", "include_layout_empty"},
            new int[] {2, 3, 4},
            new int[] {com.nn.accelerator.overseas.R.layout.search_empty, com.nn.accelerator.overseas.R.layout.include_layout_wait, com.nn.accelerator.overseas.R.layout.include_layout_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.et_search, 5);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_cancel, 6);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.rv_result, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 local fields, one per include, which is the 0 to 2 range that onFieldChange
        // checks against.
        super(bindingComponent, root, 3
            , (com.nn.accelerator.overseas.widget.ClearEditText) bindings[5]
            , (app.databinding.SearchEmptyBinding) bindings[2]
            , (app.databinding.LayoutWaitBinding) bindings[3]
            , (app.databinding.IncludeLayoutEmptyBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        setContainedBinding(this.layoutSearchEmpty);
        setContainedBinding(this.layoutWait);
        setContainedBinding(this.layoutError);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resultContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set here; the includes are invalidated through their own bindings
                // on the following lines.
                mDirtyFlags = 0x10L;
        }
        layoutSearchEmpty.invalidateAll();
        layoutWait.invalidateAll();
        layoutError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts as pending here, since executeBindings runs the
        // includes too.
        if (layoutSearchEmpty.hasPendingBindings()) {
            return true;
        }
        if (layoutWait.hasPendingBindings()) {
            return true;
        }
        if (layoutError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // index has no id in the mapper's BR table, so no variable is set by id.
        return false;
    }

    @Override
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Example: setIndex(1) leaves 0x8 set, so the next pass shows the waiting view and hides
        // the other two panes.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutSearchEmpty.setLifecycleOwner(lifecycleOwner);
        layoutWait.setLifecycleOwner(lifecycleOwner);
        layoutError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each include is observed as one local field; any change to it marks its own bit.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == 0) {
            synchronized(this) {
                // Example: a change in include 2 sets 1 << 2, i.e. 0x4. executeBindings tests only
                // 0x18, so these bits just keep hasPendingBindings true until the next pass clears
                // them.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // An index outside 0 to 2, say 3, hides all three panes.
        int index = mIndex;
        // 0x18 is the index bit 0x8 plus the full-rebind bit 0x10. Index 0 shows the result list,
        // 1 the waiting view and 2 the empty-result view; every other pane is gone.
        if ((dirtyFlags & 0x18L) != 0) {
            this.resultContainer.setVisibility(index == 0 ? android.view.View.VISIBLE : android.view.View.GONE);
            this.layoutWait.getRoot().setVisibility(index == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
            this.layoutSearchEmpty.getRoot().setVisibility(index == 2 ? android.view.View.VISIBLE : android.view.View.GONE);
        }

        // The includes run after the panes are set, on every pass.
        executeBindingsOn(layoutSearchEmpty);
        executeBindingsOn(layoutWait);
        executeBindingsOn(layoutError);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
