/*
 * Binds a list page whose content area holds an included loading layout and an included empty
 * layout, next to a refresh container and a recycler view. No variables or expressions are bound
 * at this level. The class keeps the two included bindings in step with the parent. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to both children.
 * onFieldChange turns a change reported by either child into a dirty bit of its own. The
 * constructor registers both children as contained bindings of this one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.CustomSmartRefreshLayout;

public class GameListBindingImpl extends PageAppListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 root, 1 content layout, 2 loading include, 3 empty include, 4 refresh
        // layout, 5 recycler view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Both layouts are included inside slot 1, the content layout. Include names, slot indexes
        // and layout ids match up by position, so common_layout_loading goes to slot 2.
        sIncludes.setIncludes(1,
            new String[] {"common_layout_loading", "common_layout_empty"},
            new int[] {2, 3},
            new int[] {com.nn.accelerator.overseas.R.layout.common_layout_loading,
                com.nn.accelerator.overseas.R.layout.common_layout_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without binding tags are listed by id here, which are the refresh layout and
        // the list.
        sViewsWithIds.put(R.id.srl, 4);
        sViewsWithIds.put(R.id.rv, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout contentLayout;

    public GameListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GameListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: field 0 is the loading include and field 1 is
        // the empty include, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (EmptyLayoutBinding) bindings[3]
            , (LoadingLayoutBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (CustomSmartRefreshLayout) bindings[4]
            );
        // This links each child to this binding as its container before any pass runs.
        this.setContainedBinding(this.includeEmpty);
        this.setContainedBinding(this.includeLoading);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation starts from bit 0x4 alone. Bits 0x1 and 0x2 are only added
                // later by the child change handlers.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated as well, so a full refresh also re-runs their bindings.
        includeLoading.invalidateAll();
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending if it or either child has work. The checks stop at the
        // first true.
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner as the parent, so everything on the page observes with
        // one lifecycle.
        includeLoading.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case ids follow the order in which the included bindings are tracked. Any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLoading((LoadingLayoutBinding) object, fieldId);
            case 1 :
                return onChangeIncludeEmpty((EmptyLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLoading(LoadingLayoutBinding includeLoading, int fieldId) {
        // Only fieldId 0, a change of the whole included binding, marks the parent dirty. Any
        // other id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;    }
    private boolean onChangeIncludeEmpty(EmptyLayoutBinding includeEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // All bits are cleared without being read, because this level has nothing of its own
            // to bind.
            mDirtyFlags = 0;
        }
        // The loading child's pending bindings run first, then the empty child's.
        executeBindingsOn(includeLoading);
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLoading
        flag 1 (0x2L): includeEmpty
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
