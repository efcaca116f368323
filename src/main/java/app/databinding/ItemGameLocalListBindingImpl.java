/*
 * Binds a GameDLBean to the download progress view of a game list item. setGameInfo, or
 * setVariable with id 4, stores the bean, sets dirty bit 0x1, notifies listeners of property 4 and
 * requests a rebind. executeBindings then takes and clears the flags under the lock; if bit 0x1 or
 * 0x2 is set, it passes the bean to DownloadBindAdapter.bindDownloadState. The other views are
 * only held for callers and are not bound from data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.download.binding.DownloadBindAdapter;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean;

public class ItemGameLocalListBindingImpl extends ItemGameLocalListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

  @Nullable
  private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
  static {
    // Slots 0 and 1 have no entry here. The root container and the progress view are found by
    // their binding tags instead, and the constructor clears those tags afterwards.
    VIEW_ID_MAP.put(R.id.cv, 2);
    VIEW_ID_MAP.put(R.id.iv, 3);
    VIEW_ID_MAP.put(R.id.tv_title, 4);
    VIEW_ID_MAP.put(R.id.tv_content, 5);
  }

  public ItemGameLocalListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots: the container at 0, the progress view at 1, and slots 2 to 5 from VIEW_ID_MAP.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDED_LAYOUTS, VIEW_ID_MAP));
  }
  private ItemGameLocalListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[2]
        , (com.nn.accelerator.overseas.widget.NNDownloadProgressView2) bindings[1]
        , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.downloadProgressView.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full invalidation, and executeBindings treats it like a gameInfo change.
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
        // 4 is the id this binding uses for gameInfo, the same one passed to
        // notifyPropertyChanged. Any other id returns false.
        if (4 == variableId) {
            setGameInfo((com.nn.accelerator.overseas.ui.other.bean.GameDLBean) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setGameInfo(@Nullable GameDLBean gameInfo) {
    this.gameInfo = gameInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    // The rebind is only requested here. The view itself is updated later, in executeBindings.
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
      // The flags are copied and reset in one locked step, so a setGameInfo that arrives during
      // this pass sets 0x1 again and triggers another pass.
      mDirtyFlags = 0;
    }
    com.nn.accelerator.overseas.ui.other.bean.GameDLBean gameInfo = this.gameInfo;
    // Mask 0x3 covers both bits: 0x1 from setGameInfo and 0x2 from invalidateAll. For example, the
    // constructor's invalidateAll leaves 0x2, so the first pass binds even when gameInfo is null.
    if ((dirtyFlags & 0x3L) != 0) {
      DownloadBindAdapter.bindDownloadState(this.downloadProgressView, gameInfo);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
