/*
 * Fills the message text of the empty-state layout with one of two strings, chosen by whether the
 * device has network connectivity when bindings run. Construction maps the views, clears their
 * tags and calls invalidateAll, which sets the single dirty bit and schedules a rebind.
 * executeBindings then takes and clears that bit under the instance lock and writes the text. No
 * variables or observable fields feed the bind, so the text changes only when invalidateAll is
 * called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.base.BaseApplication;
import app.util.DeviceUtils;

public class EmptyLayoutBindingImpl extends EmptyLayoutBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 and 3 hold the icon and the action button found by id. The constructor reads
        // slot 1 as messageText and slot 0 as rootLayout, out of the four slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_icon, 2);
        sViewsWithIds.put(R.id.error_action, 3);
    }
    private long mDirtyFlags = -1L;
    public EmptyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EmptyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[1]
                , (LinearLayoutCompat) bindings[0]
        );
        this.messageText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only dirty bit this binding reads, and overwriting the initial -1 leaves
            // just that bit set.
            mDirtyFlags = 0x1L;
        }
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
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock, so an invalidateAll arriving after
            // this point schedules a fresh pass instead of being absorbed into this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence textValue1 = null;

        if ((dirtyFlags & 0x1L) != 0) {
                boolean rootViewModelShowErrorIsConnected = false;

                // Connectivity is read once per bind from the application context rather than
                // observed between binds.
                rootViewModelShowErrorIsConnected = DeviceUtils.isNetworkConnected(BaseApplication.getContext());
            if ((dirtyFlags & 0x1L) != 0) {
                if (rootViewModelShowErrorIsConnected) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x2L;
                }
            }

                // connected: nothing found; otherwise: no network
                textValue1 = ((rootViewModelShowErrorIsConnected) ? (messageText.getResources().getString(R.string.no_data_found)) : (messageText.getResources().getString(R.string.no_network)));
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, textValue1);
        }
    }
}
