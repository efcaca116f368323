/*
 * Binds a list page that has a RecyclerView and two included layouts, a loading view and an empty
 * view, under a RelativeLayout root. The page has no variables of its own. Each included binding
 * is observed, so a change to it sets a dirty bit here. executeBindings clears the bits and
 * flushes both children. invalidateAll, hasPendingBindings and setLifecycleOwner handle this
 * binding first and then pass the call to both includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.nn.accelerator.overseas.R;

public class FragmentLabelListBinding extends LabelListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bit 1 marks the loading include as changed, bit 2 the empty include, and bit 4 a full
     * invalidation. The start value of -1 means dirty before the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        // Four slots: 0 is the root, 1 the loading include, 2 the empty include, and 3 the
        // RecyclerView.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        sIncludes = includedLayouts;
        // Both includes sit inside the root view at slot 0.
        includedLayouts.setIncludes(0, new String[]{"include_layout_loading", "include_layout_empty"}, new int[]{1, 2}, new int[]{R.layout.include_layout_loading, R.layout.include_layout_empty});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rv_game_list, 3);
    }

    public FragmentLabelListBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Reacts only to fieldId 0, a change of the whole included binding. That change sets this
     * binding's dirty bit so a rebind follows.
     */
    private boolean onEmptyViewChanged(IncludeLayoutEmptyBinding includeLayoutEmptyBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onLoadingViewChanged(IncludeLayoutLoadingBinding includeLayoutLoadingBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions are evaluated, so only the flags are reset before the children are
            // flushed.
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(includeEmpty);
        ViewDataBinding.executeBindingsOn(includeHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // If the first child has pending work, the second is not asked.
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return includeHeader.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is distinct from the two include bits, so a full invalidation is still visible
            // as pending work.
            mDirtyFlags = 4L;
        }
        includeEmpty.invalidateAll();
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Local id 0 is the loading include and local id 1 is the empty include. Any other id is
        // ignored.
        if (localFieldId == 0) {
            return onLoadingViewChanged((IncludeLayoutLoadingBinding) obj, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onEmptyViewChanged((IncludeLayoutEmptyBinding) obj, fieldId);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Every variable id is accepted and its value discarded.
        return true;
    }

    private FragmentLabelListBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 2 is the count of observed local fields, one per include. The empty include comes
        // from slot 2, the loading include from slot 1 and the list from slot 3.
        super(dataBindingComponent, view, 2, (IncludeLayoutEmptyBinding) bindings[2], (IncludeLayoutLoadingBinding) bindings[1], (RecyclerView) bindings[3]);
        // Registering both includes as child bindings lets lifecycle and rebind calls reach them.
        setContainedBinding(includeHeader);
        setContainedBinding(includeEmpty);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        mboundView0 = relativeLayout;
        // Clears the root's mapping tag before the first binding pass.
        relativeLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
