/*
 * Drives an empty-state layout from one int, emptyState, and from the device's network
 * connectivity. setVariable and setEmptyState store the state and set dirty bit 0x1, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the instance lock,
 * recomputes visibility when either bit is set, and rereads connectivity only on bit 0x2. State 2
 * or 3 shows rootLayout and any other value hides it; the description switches between two
 * resource strings by connectivity.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.DeviceUtils;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.base.BaseApplication;

/**
 * 网络空布局
 */

public class NetworkErrorBinding extends LayoutEmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only error_icon is found by id, at slot 5; the views in slots 1 to 4 are located through
        // their binding tags instead.
        sViewsWithIds.put(R.id.error_icon, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout4;
    private long mDirtyFlags = -1L;

    public NetworkErrorBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root ConstraintLayout at 0, four tagged views at 1 to 4 and the error
        // icon at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NetworkErrorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            );
        // The four views located by tag have their tags cleared once captured; the error icon,
        // found by id, keeps its tag.
        this.retry.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.rootLayout.setTag(null);
        this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 rather than 0x1 marks a full refresh, which makes executeBindings
                // recompute both the visibilities and the connectivity-based text.
                mDirtyFlags = 0x2L;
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
        if (14 == variableId) {
            setEmptyState((int) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEmptyState(int EmptyState) {
        this.emptyState = EmptyState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers under the same id 14 that setVariable routes here, then schedules a
        // rebind. Bit 0x1 alone does not make executeBindings reread connectivity.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a change that arrives
            // during the rest of this pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String descriptionString = null;
        int emptyState = this.emptyState;
        boolean emptyStateIs2 = false;
        boolean emptyStateIs3 = false;
        boolean emptyStateIs2Or3 = false;
        int titleTextVisibility = 0;
        int actionButtonVisibility = 0;
        int rootLayoutVisibility = 0;
        boolean networkConnected = false;

        // Example: the default emptyState 0 makes both tests false, so the title, retry and
        // description all come out GONE.
        if ((dirtyFlags & 0x3L) != 0) {
                emptyStateIs2 = emptyState == 2;
                emptyStateIs3 = emptyState == 3;
                if((dirtyFlags & 0x3L) != 0) {
                    if(emptyStateIs2) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(emptyStateIs3) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // state 2 shows the title, state 3 the action button and description
                titleTextVisibility = emptyStateIs2 ? View.VISIBLE : View.GONE;
                actionButtonVisibility = emptyStateIs3 ? View.VISIBLE : View.GONE;
        }

        // Connectivity is checked only on a full refresh; after setEmptyState alone, the
        // description keeps whichever string was set last.
        if ((dirtyFlags & 0x2L) != 0) {

                networkConnected = DeviceUtils.isNetworkConnected(BaseApplication.getContext());
            if((dirtyFlags & 0x2L) != 0) {
                if(networkConnected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                if (networkConnected) {
                    descriptionString = descriptionText.getResources().getString(R.string.no_data_found);
                }
                else {
                    descriptionString = descriptionText.getResources().getString(R.string.no_network);
                }
        }

        // Example: setEmptyState(3) leaves the flags at 0x1, so emptyStateIs2Or3 is true and
        // rootLayout becomes VISIBLE while the description text is left as it was.
        if ((dirtyFlags & 0x3L) != 0) {
                emptyStateIs2Or3 = emptyStateIs2 || emptyStateIs3;
                if((dirtyFlags & 0x3L) != 0) {
                    if(emptyStateIs2Or3) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                rootLayoutVisibility = emptyStateIs2Or3 ? View.VISIBLE : View.GONE;
        }

        // The description shares the retry view's visibility, so it is visible only in state 3.
        if ((dirtyFlags & 0x3L) != 0) {
            this.retry.setVisibility(actionButtonVisibility);
            this.titleText.setVisibility(titleTextVisibility);
            this.descriptionText.setVisibility(actionButtonVisibility);
            this.rootLayout.setVisibility(rootLayoutVisibility);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, descriptionString);
        }
    }
}
