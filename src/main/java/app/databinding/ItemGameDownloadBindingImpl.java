/*
 * Binding for a game row. Its one expression passes the game bean to
 * DownloadBindAdapter.bindDownloadState for the progress view. setGame, called directly or through
 * setVariable with id 4, stores the bean, sets dirty bit 0x1, notifies property 4 and requests a
 * rebind. invalidateAll instead resets the flags to the full-rebind bit 0x2. executeBindings takes
 * and clears the flags under the lock, then calls the adapter when either bit was set, reading
 * mGame outside the lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Row of the game list. The game variable drives the download button; the holder sets icon and texts.
 */
public class ItemGameDownloadBindingImpl extends GameListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The id table starts at slot 2. Slot 0 (the root) and slot 1 (the progress view) have no
        // id entry and are found by their layout tags, so the array holds six slots in all.
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.cv, 2);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv, 3);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_title, 4);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_content, 5);
    }
    // views

    public ItemGameDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemGameDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.nn.accelerator.overseas.widget.NNDownloadProgressView2) bindings[1]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The two views found by layout tag have those tags cleared before setRootTag stores this
        // binding on the root.
        this.itemLayout.setTag(null);
        this.downloadProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped. 0x2 alone still
                // passes the 0x3 mask in executeBindings, so the adapter runs with the current
                // mGame.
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
        // Id 4 is "game" in the mapper's BR table.
        if (4 == variableId) {
            setGame((com.nn.accelerator.overseas.ui.other.bean.GameDLBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGame(@Nullable com.nn.accelerator.overseas.ui.other.bean.GameDLBean Game) {
        this.mGame = Game;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            // Copying and zeroing inside the lock means a setGame that arrives during the pass
            // sets a fresh bit and schedules another pass. Example: flags of 0x1 after setGame
            // give 0x1 & 0x3 = 1, so the adapter runs; flags of 0 skip it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nn.accelerator.overseas.ui.other.bean.GameDLBean game = mGame;
        // 0x3 is the game bit 0x1 plus the full-rebind bit 0x2. The holder sets icon and texts
        // itself; only the download button follows the bean here.
        if ((dirtyFlags & 0x3L) != 0) {
            app.ui.download.binding.DownloadBindAdapter.bindDownloadState(this.downloadProgress, game);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
