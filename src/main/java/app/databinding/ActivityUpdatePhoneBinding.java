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
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.nn.accelerator.overseas.R;

public class ActivityUpdatePhoneBinding extends UpdatePhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bits 1, 2, 4 and 8 mark step 4, 1, 2 and 3 as changed, and bit 16 marks a full invalidation.
     * The start value of -1 means dirty before the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        // Seven slots: 0 is the root LinearLayout, 1 the ViewFlipper, 2 to 5 steps 1 to 4, and 6
        // the toolbar.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = includedLayouts;
        // The first argument, 1, places all four includes inside the view in slot 1, the flipper.
        // The indexes 2 to 5 are where their bindings are stored.
        includedLayouts.setIncludes(1, new String[]{"change_phone_step_1", "change_phone_step_2", "change_phone_step_3", "change_phone_step_4"}, new int[]{2, 3, 4, 5}, new int[]{R.layout.change_phone_step_1, R.layout.change_phone_step_2, R.layout.change_phone_step_3, R.layout.change_phone_step_4});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tool_bar, 6);
    }

    public ActivityUpdatePhoneBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Each step handler reacts only to fieldId 0, a change of the whole included binding. It then
     * sets that step's bit and reports the change as handled.
     */
    private boolean onStep1Changed(ChangePhoneStep1Binding changePhoneStep1Binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onStep2Changed(ChangePhoneStep2Binding changePhoneStep2Binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onStep3Changed(ChangePhoneStep3Binding changePhoneStep3Binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Step 4 owns bit 1 because it is observed as local field 0, not because of its step number.
     */
    private boolean onStep4Changed(ChangePhoneStep4Binding changePhoneStep4Binding, int fieldId) {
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
        // With no expressions to evaluate, the flags only need resetting before the children are
        // flushed.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(includeStep1);
        ViewDataBinding.executeBindingsOn(includeStep2);
        ViewDataBinding.executeBindingsOn(includeStep3);
        ViewDataBinding.executeBindingsOn(includeStep4);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The checks stop at the first step that has pending work, in order from step 1 to step 4.
        if (includeStep1.hasPendingBindings()) {
            return true;
        }
        if (includeStep2.hasPendingBindings()) {
            return true;
        }
        if (includeStep3.hasPendingBindings()) {
            return true;
        }
        return includeStep4.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 lies outside the four step bits, so hasPendingBindings reports pending work
            // until the next pass.
            mDirtyFlags = 16L;
        }
        includeStep1.invalidateAll();
        includeStep2.invalidateAll();
        includeStep3.invalidateAll();
        includeStep4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Local ids 0 to 3 map to steps 4, 1, 2 and 3, matching the order in which the four
        // bindings were registered as observed fields. Any other id returns false.
        if (localFieldId == 0) {
            return onStep4Changed((ChangePhoneStep4Binding) obj, fieldId);
        }
        if (localFieldId == 1) {
            return onStep1Changed((ChangePhoneStep1Binding) obj, fieldId);
        }
        if (localFieldId == 2) {
            return onStep2Changed((ChangePhoneStep2Binding) obj, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onStep3Changed((ChangePhoneStep3Binding) obj, fieldId);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeStep1.setLifecycleOwner(lifecycleOwner);
        includeStep2.setLifecycleOwner(lifecycleOwner);
        includeStep3.setLifecycleOwner(lifecycleOwner);
        includeStep4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Every variable id is accepted and its value ignored, since the layout declares none.
        return true;
    }

    private ActivityUpdatePhoneBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 4 is the count of observed local fields, one per step. The casts take steps from
        // slots 2 to 5, the toolbar from 6 and the flipper from 1.
        super(dataBindingComponent, view, 4, (ChangePhoneStep1Binding) bindings[2], (ChangePhoneStep2Binding) bindings[3], (ChangePhoneStep3Binding) bindings[4], (ChangePhoneStep4Binding) bindings[5], (Toolbar) bindings[6], (ViewFlipper) bindings[1]);
        setContainedBinding(includeStep1);
        setContainedBinding(includeStep2);
        setContainedBinding(includeStep3);
        setContainedBinding(includeStep4);
        // Slot 0 is the root of the mapped view tree, and only this class keeps a reference to it.
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        mboundView0 = linearLayout;
        linearLayout.setTag(null);
        viewFlipper.setTag(null);
        setRootTag(view);
        // Marks everything dirty and requests the first rebind after the tags are cleared.
        invalidateAll();
    }
}
