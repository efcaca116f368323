/*
 * Binds a card item that holds a single button, and no expressions, variables or observed fields.
 * The constructor maps two slots, the CardView root and the button, and then requests one binding
 * pass. That pass only clears the dirty flag, so the view contents come from the layout itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

public class ItemGameNoneBinding extends GameNoneItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView mboundView;
    private long mDirtyFlags = -1L;

    static {
        // Only the button needs an id entry; the root is found as slot 0 without one.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_goto_labels, 1);
    }

    public ItemGameNoneBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 2 is the slot count, for the root and one id-mapped view.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, because nothing reads individual flags here.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // With zero observed fields, no change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Every variable id is accepted and its value ignored.
        return true;
    }

    private ItemGameNoneBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 1 is the button; slot 0, the CardView, is kept only in the private field below.
        super(dataBindingComponent, view, 0, (Button) bindings[1]);
        CardView cardView = (CardView) bindings[0];
        mboundView = cardView;
        cardView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
