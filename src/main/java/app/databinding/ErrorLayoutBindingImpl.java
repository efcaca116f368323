/*
 * Binds the shared empty-state layout so that its title shows one string when the device has a
 * network connection and another when it has none. The constructor maps the view tree into four
 * slots, passes the action button, icon, title and container to the superclass, and marks the
 * binding dirty. executeBindings takes and clears the dirty bits under the lock. When bit 0x1 was
 * set, it checks connectivity once and writes the chosen string into the title. Connectivity is
 * read only during a binding pass, so the title changes again only after another invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.DeviceUtils;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.base.BaseApplication;

public class ErrorLayoutBindingImpl extends IncludeLayoutEmptyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 2 (icon) and 3 (action button) are listed by id. Slots 0 and 1 are filled by
        // mapBindings from the views' tags, which the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.error_icon, 2);
        sViewsWithIds.put(R.id.error_action, 3);
    }

    public ErrorLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the length of the bindings array: index 0 container, 1 title, 2 icon, 3 action
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ErrorLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects its views in the order button, icon, title, container, so the
        // slots are passed as 3, 2, 1, 0.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            );
        // The tags were only needed to locate these two views during mapping, so they are reset to
        // null here.
        this.emptyTitle.setTag(null);
        this.emptyContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so after this call only the invalidateAll bit is
                // set.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it in this call.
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
        // Nothing is stored, and the result is true for any id and value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change reported here leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the same lock as invalidateAll. An
            // invalidation that arrives during this pass then sets a fresh bit and is not wiped
            // out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Resources are taken from the title view, so the strings resolve against that view's
        // context and locale.
        android.content.res.Resources viewResources = emptyTitle.getResources();
        java.lang.String emptyTitleJavaLangStringEmptyTitleViewResourcesGetStringRIdNoDataFndEmptyTitleViewResourcesGetStringRIdNoNetwork = null;
        boolean androidAppUtilDeviceUtilsIsNetworkConnectedStaticLive = false;

        if ((dirtyFlags & 0x1L)
                != 0) {

                // The connection is checked with the application context and not the view's
                // context. Example: connected gives no_data_found, offline gives no_network.
                androidAppUtilDeviceUtilsIsNetworkConnectedStaticLive = DeviceUtils.isNetworkConnected(BaseApplication.getContext());


                if((dirtyFlags & 0x1L) != 0) {
                    if(androidAppUtilDeviceUtilsIsNetworkConnectedStaticLive) {
                        dirtyFlags |= 0x4L;
                    }
                    else {
                        dirtyFlags |= 0x2L;
                    }
                }


                // "no data" when connected, "no network" otherwise
                emptyTitleJavaLangStringEmptyTitleViewResourcesGetStringRIdNoDataFndEmptyTitleViewResourcesGetStringRIdNoNetwork = ((androidAppUtilDeviceUtilsIsNetworkConnectedStaticLive) ? (viewResources.getString(R.string.no_data_found)) : (viewResources.getString(R.string.no_network)));
        }
        // The text is written only when bit 0x1 was set, so a pass with no dirty bits leaves the
        // title as it was.
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyTitle, emptyTitleJavaLangStringEmptyTitleViewResourcesGetStringRIdNoDataFndEmptyTitleViewResourcesGetStringRIdNoNetwork);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
        flag 1 (0x2L): no network
        flag 2 (0x4L): network connected
    flag mapping end*/
}
