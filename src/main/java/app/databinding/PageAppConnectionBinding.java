/*
 * Binds a connection page: a refresh layout at the root that holds a banner, a loading surface, a
 * circular progress bar, an image, an area card with its text, a tip text and a connect control.
 * The binding has no expressions, variables or observed fields. It only maps the nine views once
 * in the constructor and keeps a dirty flag that executeBindings resets. The page's behaviour must
 * therefore live in the code that uses these public views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.CircleProgressBar;
import com.nn.accelerator.overseas.widget.CustomImageView;
import com.nn.accelerator.overseas.widget.CustomSmartRefreshLayout;
import com.nn.accelerator.overseas.widget.NNDownloadProgressView3;
import com.nn.accelerator.overseas.widget.roundrects.RectLoadingSurfaceView;
import com.youth.banner.Banner;

public class PageAppConnectionBinding extends AppConnectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The flag only records whether a rebind was requested; no bit is tested anywhere.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 1 to 8 come from this id table; slot 0, the root, needs no entry.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.rlv, 2);
        sViewsWithIds.put(R.id.cpb, 3);
        sViewsWithIds.put(R.id.civ, 4);
        sViewsWithIds.put(R.id.cv_chose_area, 5);
        sViewsWithIds.put(R.id.tv_chose_area, 6);
        sViewsWithIds.put(R.id.tv_acc_china_tip, 7);
        sViewsWithIds.put(R.id.btn_connect, 8);
    }

    public PageAppConnectionBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 9 is the slot count, the root plus eight id-mapped views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Every variable id is accepted and ignored.
        return true;
    }

    private PageAppConnectionBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 0 is the count of observed local fields. The casts must match the slot numbers in
        // the static block, for example slot 8 as the download progress view and slot 0 as the
        // refresh layout.
        super(dataBindingComponent, view, 0, (Banner) bindings[1], (NNDownloadProgressView3) bindings[8], (CustomImageView) bindings[4], (CircleProgressBar) bindings[3], (CardView) bindings[5], (RectLoadingSurfaceView) bindings[2], (CustomSmartRefreshLayout) bindings[0], (TextView) bindings[7], (TextView) bindings[6]);
        // Clears the mapping tag left on refreshLayout so that tag is free again.
        refreshLayout.setTag(null);
        setRootTag(view);
        // Requests the first binding pass, which only resets the flag.
        invalidateAll();
    }
}
