/*
 * Binds the phone-change screen, which holds four included step layouts inside a ViewFlipper, plus
 * a toolbar. It has no variables of its own, so its work is to track and pass on changes. Each
 * step binding has one observed slot, and a change to that step sets its own dirty bit.
 * executeBindings clears the bits and then runs the pending bindings of all four steps.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each handle this binding first and then
 * the steps, so the steps stay in sync with the screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.nn.accelerator.overseas.R;

public class ActivityDownloadManageBinding extends DownloadManageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the included layout changed, bit 2 the page state, and bit 4 a full
     * invalidation. The start value of -1 sets every bit, so the first executeBindings applies
     * everything.
     */
    private long mDirtyFlags = -1L;

    static {
        // Eight binding slots: 0 is the root, 1 the RecyclerView, 2 the included empty-view
        // binding, and 3 to 7 the views that are mapped by id only.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        sIncludes = includedLayouts;
        // The include sits inside the view in slot 0, and its binding is stored in slot 2.
        includedLayouts.setIncludes(0, new String[]{"dl_dm_empty_view"}, new int[]{2}, new int[]{R.layout.dl_dm_empty_view});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.dm_tv_right, 4);
        sViewsWithIds.put(R.id.act_dm_del_box, 5);
        sViewsWithIds.put(R.id.act_dm_del_btn, 6);
        sViewsWithIds.put(R.id.act_dm_all_btn, 7);
    }

    public ActivityDownloadManageBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Only a whole-object change (fieldId 0) of the included binding marks this binding dirty.
     * Other property ids return false and change nothing.
     */
    private boolean onEmptyViewChanged(DlDmEmptyViewBinding dlDmEmptyViewBinding, int fieldId) {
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
        int visibility;
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A change that arrives during the update
        // sets fresh bits and causes another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int currentState = mState;
        // Mask 6 covers a state change (2) and a full invalidation (4). A change to the include
        // alone (1) skips these view updates.
        if ((dirtyFlags & 6) != 0) {
            // The list is only visible while the state is 0
            boolean listVisible = currentState == 0;
            if ((dirtyFlags & 6) != 0) {
                dirtyFlags |= listVisible ? 16L : 8L;
            }
            // 0 and 8 are View.VISIBLE and View.GONE. State 0 shows the list, and any other state,
            // for example 3, hides it.
            visibility = listVisible ? 0 : 8;
        } else {
            visibility = 0;
        }
        if ((dirtyFlags & 6) != 0) {
            dmRecyclerView.setVisibility(visibility);
            includeSearch.setState(currentState);
        }
        // This runs whatever the flags are, so pending changes inside the include are flushed
        // every time.
        ViewDataBinding.executeBindingsOn(includeSearch);
    }

    @Override
    public void setPageState(int state) {
        // The state field is written outside the lock; only the dirty bit is synchronized.
        this.mState = state;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // 14 is the variable id that setVariable also accepts, so both paths report the same
        // property.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the include also counts, so a rebind is not skipped while only the
        // include is dirty.
        return includeSearch.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces any earlier bits, which is enough because bit 4 alone makes
            // executeBindings apply every update.
            mDirtyFlags = 4L;
        }
        includeSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onEmptyViewChanged((DlDmEmptyViewBinding) obj, fieldId);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Any other id is rejected with false. The value must be a non-null Integer, because it is
        // unboxed on the next line.
        if (14 != variableId) {
            return false;
        }
        setPageState((Integer) value);
        return true;
    }

    private ActivityDownloadManageBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 1 is the number of observed local fields, the included binding at local id 0. The
        // casts follow the slot layout set up in the static block.
        super(dataBindingComponent, view, 1, (TextView) bindings[7], (ConstraintLayout) bindings[5], (TextView) bindings[6], (LinearLayout) bindings[0], (RecyclerView) bindings[1], (AppCompatTextView) bindings[4], (DlDmEmptyViewBinding) bindings[2], (Toolbar) bindings[3]);
        // Clearing the tags that were used to find these views during mapping leaves them free for
        // other use.
        dmLlBottom.setTag(null);
        dmRecyclerView.setTag(null);
        // Registering the include as a child binding lets the parent's lifecycle owner and rebinds
        // reach it.
        setContainedBinding(includeSearch);
        setRootTag(view);
        // Schedules the first full binding pass.
        invalidateAll();
    }
}
