/*
 * Binds one String title into the AppCompatTextView of a layout that also has a ConstraintLayout
 * root and a line View. setTitle, reached directly or through setVariable, stores the title and
 * sets bit 0x1, while invalidateAll sets bit 0x2. The scheduled executeBindings takes a snapshot
 * of the flags and clears them under the lock. It writes the title only when either bit is set,
 * and hasPendingBindings reports any change not yet written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

public class LineTextBindingImpl extends DlItemTitleBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // dirty flags: 0x1 title changed, 0x2 full invalidation
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only view_line is mapped by id; tvTitle reaches slot 1 through its binding tag, so it
        // has no entry here.
        sViewsWithIds.put(R.id.view_line, 2);
    }

    public LineTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setTitle(@Nullable String title) {
        // The field is written before the flag is set. If executeBindings has already taken its
        // snapshot, 0x1 stays set and the new title goes out in the next pass.
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 12, the same id that setVariable dispatches on, and then
        // schedules a rebind.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    private LineTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (android.view.View) bindings[2]
        );
        this.tvTitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.mTitle;
        // Example: after construction the flags are 0x2, and a setTitle makes them 0x3; 0x3 & 0x3
        // is nonzero, so the text is set. If nothing changed since the last pass, the flags are 0
        // and the view is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 12 is accepted; the cast throws ClassCastException for a non-String value (null
        // passes), and any other id returns false.
        if (12 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
