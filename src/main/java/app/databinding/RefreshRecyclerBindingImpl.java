/*
 * Maps a RelativeLayout root into GameMinePageBinding. The root holds a refresh layout, a
 * RecyclerView and two included layouts, one for loading and one for empty. The include table
 * places common_layout_loading and common_layout_empty under slot 1 as slots 2 and 3, and
 * mapBindings fills a six-entry array. The constructor hands the included bindings to the
 * superclass and registers them as contained. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each handle this object's own state and also apply to both included
 * bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class RefreshRecyclerBindingImpl extends GameMinePageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots cover the mapped tree: root 0, inner RelativeLayout 1, the two includes 2 and
        // 3, and srl and rv at 4 and 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The includes sit under the view in slot 1. The names, slots and layout ids are parallel
        // arrays, so their orders must match entry by entry.
        sIncludes.setIncludes(1, 
            new String[] {"common_layout_loading", "common_layout_empty"},
            new int[] {2, 3},
            new int[] {com.nn.accelerator.overseas.R.layout.common_layout_loading,
                com.nn.accelerator.overseas.R.layout.common_layout_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.srl, 4);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.rv, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout layoutContainer;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public RefreshRecyclerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // This count must equal the IncludedLayouts size of 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RefreshRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the superclass there are two local fields, matching ids 0 and 1 in
        // onFieldChange. Arguments follow the superclass parameter order: the empty include from
        // slot 3 comes before the loading include from slot 2, and rv from slot 5 comes before srl
        // from slot 4.
        super(bindingComponent, root, 2
            , (app.databinding.EmptyLayoutBinding) bindings[3]
            , (app.databinding.LoadingLayoutBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.nn.accelerator.overseas.widget.CustomSmartRefreshLayout) bindings[4]
            );
        // Marks each included binding as contained in this one, so this outer binding drives their
        // rebinds.
        setContainedBinding(this.emptyState);
        setContainedBinding(this.titleBar);
        this.layoutContainer = (android.widget.RelativeLayout) bindings[0];
        this.layoutContainer.setTag(null);
        // Slot 1 is the view that the two includes were placed under.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit for a full invalidation; 0x1 and 0x2 are set when titleBar or
                // emptyState report a change.
                mDirtyFlags = 0x4L;
        }
        // The included bindings are invalidated too, or their own views would keep stale values.
        titleBar.invalidateAll();
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending if this binding or either included one still has work, checked in that
        // order.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports any variable id as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 arrives as a LoadingLayoutBinding and field 1 as an EmptyLayoutBinding;
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((app.databinding.LoadingLayoutBinding) object, fieldId);
            case 1 :
                return onChangeEmptyState((app.databinding.EmptyLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(app.databinding.LoadingLayoutBinding TitleBar, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the library's id for all properties, so only a whole-object change
            // sets 0x1; other ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEmptyState(app.databinding.EmptyLayoutBinding EmptyState, int fieldId) {
        switch (fieldId) {
            // Follows the same rule as onChangeTitleBar but records the change in bit 0x2.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner, so their observation follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Own flags are cleared before the included bindings run, since this binding has no
            // expressions of its own.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each included binding's pending work now rather than waiting for
        // its own schedule.
        executeBindingsOn(titleBar);
        executeBindingsOn(emptyState);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
