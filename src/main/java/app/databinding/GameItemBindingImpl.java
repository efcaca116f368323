/*
 * Binds one GameDLBean to a list row: executeBindings reads its nested GameBean once and pushes
 * the download state, thumbnail, intro and name into four views. setGame and invalidateAll only
 * set dirty bits and request a rebind, and the views are written only in executeBindings, which
 * copies and clears mDirtyFlags under the lock. A null game, or a game whose GameBean is null,
 * still reaches the download adapter, while the image and both texts receive null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.download.binding.DownloadBindAdapter;
import app.ui.download.binding.ImageBindAdapter;

/**
 * Binds one game row. The single variable, game, feeds progressView, icon, introText and nameText.
 */
public class GameItemBindingImpl extends GameSelectItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tv_order, in slot 5, is found by id; slots 1 to 4 hold the four views that
        // executeBindings writes to, and slot 0 is the root.
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_order, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public GameItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GameItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.nn.accelerator.overseas.widget.NNDownloadProgressView2) bindings[2]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Tags are cleared on the four bound views and the root.
        this.progressView.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.introText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 5 is the only accepted variable; passing another type under that id makes the cast
        // throw ClassCastException.
        if (5 == variableId) {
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
        // Notifies observers with the same id setVariable checks, then schedules a rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock means a setGame call during the pass leaves its bit set
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nn.accelerator.overseas.ui.other.bean.GameDLBean game = mGame;
        java.lang.String intro = null;
        com.nn.accelerator.overseas.data.db.table.GameBean gameGameBean = null;
        java.lang.String gameName = null;
        java.lang.String gameGameThumb = null;

        // Bit 0x1 (setGame) or 0x2 (invalidateAll) triggers the reads; with neither bit set, all
        // locals stay null and the second check also fails, so no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                if (game != null) {
                    // read game.game
                    gameGameBean = game.getGame();
                }


                // Each read is guarded, so a game whose getGame() returns null leaves name, thumb
                // and intro null instead of throwing.
                if (gameGameBean != null) {
                    // read game.game.name
                    gameName = gameGameBean.getName();
                    // read game.game.gameThumb
                    gameGameThumb = gameGameBean.getGameThumb();
                    // read game.game.intro
                    intro = gameGameBean.getIntro();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Receives the whole GameDLBean, possibly null, not only the nested GameBean.
            DownloadBindAdapter.bindDownloadState(this.progressView, game);
            ImageBindAdapter.bindImg(this.icon, gameGameThumb);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.introText, intro);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, gameName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): game
        flag 1 (0x2L): null
      flag mapping end*/
}
