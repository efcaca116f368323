/*
 * Concrete binding for a screen with an app bar, a tab strip, a view pager and a set of download
 * and top-background views, all found by id and handed to GameFragmentBinding. The constructor
 * maps the tree into fifteen slots and passes slots 1–14 to the base in alphabetical id order. It
 * then clears the root's layout tag, stores itself on the root and marks a rebind. The dirty-flag
 * methods only track whether a rebind is pending, and executeBindings updates no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

public class HomeBindingImpl extends GameFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the id order below, with the root fixed at slot 0. A new id needs a
        // new slot and a larger count in the mapBindings call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_top_bg, 1);
        sViewsWithIds.put(R.id.v_top_bg, 2);
        sViewsWithIds.put(R.id.tab_appbar, 3);
        sViewsWithIds.put(R.id.iv_user_icon, 4);
        sViewsWithIds.put(R.id.tv_switch_lan, 5);
        sViewsWithIds.put(R.id.v_logo, 6);
        sViewsWithIds.put(R.id.iv_search, 7);
        sViewsWithIds.put(R.id.view_download_bound, 8);
        sViewsWithIds.put(R.id.iv_download, 9);
        sViewsWithIds.put(R.id.iv_download_static, 10);
        sViewsWithIds.put(R.id.tv_download_dot, 11);
        sViewsWithIds.put(R.id.tv_download_count, 12);
        sViewsWithIds.put(R.id.tabstrip, 13);
        sViewsWithIds.put(R.id.viewpager, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus the fourteen ids above. A slot with no matching view in the tree
        // stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in alphabetical order of view id, e.g. iv_download (slot 9) as a
        // LottieAnimationView first, then iv_download_static (10), down to viewpager (14).
        // iv_top_bg, tv_download_dot and view_download_bound are taken as plain Views, and
        // v_top_bg as a FrameLayout.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[10]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[7]
            , (android.view.View) bindings[1]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.nn.accelerator.overseas.widget.CustomPagerTabStrip) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag has been read by mapBindings already, so it can be cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the scheduled executeBindings first
        // finds the flag at 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Takes the lock only to clear the flag; there is no bound expression to apply after it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
