/*
 * Connects the web screen's root to its two included bindings and otherwise only passes on
 * looked-up views such as the toolbar, close view, title, WebView and ProgressBar. invalidateAll,
 * setLifecycleOwner and hasPendingBindings each handle errorLayout before viewLoading.
 * executeBindings runs the two children in that same order after clearing its own flags. Bits 0x1
 * and 0x2 of mDirtyFlags record change callbacks from viewLoading and errorLayout, and 0x4 records
 * a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the web view screen, which declares no variables. It only drives errorLayout
 * (include_layout_empty) and viewLoading (common_layout_loading).
 */
public class WebViewBindingImpl extends WebActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: the root in 0, the FrameLayout in slot 1 hosting both includes at 2 and 3,
        // and id lookups in 4 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
                new String[]{"include_layout_empty", "common_layout_loading"},
                new int[]{2, 3},
                new int[]{com.nn.accelerator.overseas.R.layout.include_layout_empty,
                        com.nn.accelerator.overseas.R.layout.common_layout_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tool_bar, 4);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.v_close, 5);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_title, 6);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.web_view, 7);
        sViewsWithIds.put(com.facebook.login.R.id.progress_bar, 8);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public WebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 must equal the size given to IncludedLayouts and cover the highest slot, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in superclass order, not slot order: slot 2 is errorLayout, 3 is
        // viewLoading and 8 is the ProgressBar. Local field 0 is viewLoading and field 1 is
        // errorLayout, matching onFieldChange.
        super(bindingComponent, root, 2
                , (app.databinding.IncludeLayoutEmptyBinding) bindings[2]
                , (android.widget.ProgressBar) bindings[8]
                , (androidx.appcompat.widget.Toolbar) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[5]
                , (app.databinding.LoadingLayoutBinding) bindings[3]
                , (android.webkit.WebView) bindings[7]
        );
        // errorLayout is linked before the root views are read and viewLoading after; both links
        // exist before invalidateAll runs.
        setContainedBinding(this.errorLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.viewLoading);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A new pass starts with only the invalidate bit set, and the children are then
            // invalidated as well.
            mDirtyFlags = 0x4L;
        }
        errorLayout.invalidateAll();
        viewLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either child with pending work makes this binding report pending too.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        if (viewLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id is reported as set and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 goes to the loading handler and field 1 to the error handler; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingLayout((app.databinding.LoadingLayoutBinding) object, fieldId);
            case 1 :
                return onChangeErrorLayout((app.databinding.IncludeLayoutEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingLayout(app.databinding.LoadingLayoutBinding LoadingLayout, int fieldId) {
        // Only fieldId 0 sets 0x1; other ids are left unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorLayout(app.databinding.IncludeLayoutEmptyBinding ErrorLayout, int fieldId) {
        // Only fieldId 0 sets 0x2; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner, possibly null, is handed to both children after this binding.
        super.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
        viewLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing first lets a change raised while the children run leave a bit for the next
            // pass.
            mDirtyFlags = 0;
        }
        // errorLayout is bound before viewLoading.
        executeBindingsOn(errorLayout);
        executeBindingsOn(viewLoading);
    }

    /**
     * All bits start set, but field initialisers run right after super(), so the constructor's
     * invalidateAll replaces them with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
