/*
 * Renders one download row from two inputs. The selection flag toggles between the progress view
 * and the check box. The GameDLBean drives the progress state, icon, name, speed and size texts
 * through the download and image adapters. Each setter stores its value, ORs a dirty bit under the
 * instance lock, notifies listeners and requests a rebind. executeBindings then takes and clears
 * the bits and touches only the view groups whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.data.db.table.GameBean;
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean;
import com.nn.accelerator.overseas.widget.NNDownloadProgressView2;
import com.nn.accelerator.overseas.widget.RoundImageView;
import app.ui.download.binding.DownloadBindAdapter;
import app.ui.download.binding.ImageBindAdapter;

public class GameDownloadItemBindingImpl extends GameDownloadItemBinding2  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the right-hand layout is found by id, landing in slot 7 as itemLayout. The
        // constructor reads the other seven of the eight slots by index.
        sViewsWithIds.put(R.id.game_dm_layout_right, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;
    public GameDownloadItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GameDownloadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (NNDownloadProgressView2) bindings[2]
                , (AppCompatCheckBox) bindings[3]
                , (RoundImageView) bindings[1]
                , (RelativeLayout) bindings[7]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[5]
        );
        this.progressView.setTag(null);
        this.checkBox.setTag(null);
        this.iconView.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits rather than OR-ing them, which is enough because 0x8 lies
            // in both mask 0x9 and mask 0xc and so triggers every branch.
            mDirtyFlags = 0x8L;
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
        if (8 == variableId) {
            // The cast unboxes a Boolean, so passing null for this id throws NullPointerException.
            setSelected((boolean) variable);
        }
        else if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setGameItem((GameDLBean) variable);
        }
        else {
            // Any other id leaves the binding unchanged and returns false.
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // Only stored: unlike the other setters it sets no dirty bit and requests no rebind, and
        // executeBindings never reads this field.
        this.mClickListener = ClickListener;
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setGameItem(@Nullable GameDLBean GameItem) {
        this.mGameItem = GameItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read after the lock is released, so a setter racing with this pass may be
        // rendered now and again on the rebind it requested.
        boolean selected = mSelected;
        int selectedViewGONEViewVISIBLE = 0;
        int selectedViewVISIBLEViewGONE = 0;
        GameDLBean gameItem = mGameItem;
        String gameItemGameName = null;
        GameBean gameItemGame = null;

        // Mask 0x9 covers the selection bit and the full-refresh bit. For example,
        // setSelected(true) alone leaves 0x1: 0x1 & 0x9 is nonzero, so this branch runs, while 0x1
        // & 0xc is zero, so the game views are skipped.
        if ((dirtyFlags & 0x9L) != 0) {
                if (selected) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }

                // progress is hidden while selecting, the check box shown
                selectedViewGONEViewVISIBLE = ((selected) ? (View.GONE) : (View.VISIBLE));
                selectedViewVISIBLEViewGONE = ((selected) ? (View.VISIBLE) : (View.GONE));
        }


        if ((dirtyFlags & 0xcL) != 0) {



                // read gameItem.getGame()
                gameItemGame = (gameItem != null) ? gameItem.getGame() : null;


            if((dirtyFlags & 0xcL) != 0) {

                    if (gameItemGame != null) {
                        // read gameItem.getGame().getName()
                        gameItemGameName = gameItemGame.getName();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // All five game views refresh together whenever the item bit 0x4 or the full bit 0x8
            // is set, even if only one part of the bean changed.
            DownloadBindAdapter.bindDownloadState(this.progressView, gameItem);
            ImageBindAdapter.bindDownloadImg(this.iconView, gameItemGame);
            TextViewBindingAdapter.setText(this.nameText, gameItemGameName);
            DownloadBindAdapter.bindGameDownSpeed(this.statusText, gameItem);
            DownloadBindAdapter.bindGameDownSize(this.detailText, gameItem);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.progressView.setVisibility(selectedViewGONEViewVISIBLE);
            this.checkBox.setVisibility(selectedViewVISIBLEViewGONE);
        }
    }
}
