/*
 * Builds MainActivityBinding from an activity_main view tree and tracks a single pending-rebind
 * flag. A static table assigns each of fifteen view ids a slot, and mapBindings walks the tree
 * into a sixteen-entry array. The private constructor casts the slots into the superclass's
 * parameter order and keeps slot 0, the root LinearLayout, for itself. The class has no bound
 * expressions or observed fields, so executeBindings only clears the flag that invalidateAll sets.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MainActivityBindingImpl extends MainActivityBinding {

    /**
     * Null because this binding maps no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each key is a view id and each value is that view's slot in the bindings array. Slots run
     * from 1 to 15, and slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.fragment_container, 1);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.layout_app, 2);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_app, 3);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_app, 4);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.layout_game, 5);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_game, 6);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_game, 7);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.layout_vip, 8);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.ll_vip, 9);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_vip, 10);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_vip, 11);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.layout_mine, 12);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_mine, 13);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_mine, 14);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.space_navigation, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;

    public MainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots hold the fifteen table entries plus the root, so adding a view to the
        // table means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in parameter order, not slot order. ivMine is slot 13 but the fourth view
        // argument, ivVip is slot 10 but the fifth, and llVip (slot 9) follows layoutVip (slot 8).
        // The 0 means no fields are observed.
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[3]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[6]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[13]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the mapping tag on the root layout. setRootTag next records this binding on root
        // so the library can find it from the view.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value with 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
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
        // Nothing is stored, and every variable id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change is handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
