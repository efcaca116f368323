/*
 * Shows or hides the whole waiting layout based on the waitingState value. setWaitingState stores
 * the value, sets a dirty bit and requests a rebind; invalidateAll does the same with a different
 * bit. executeBindings then takes the flags under the lock and, when either bit is set, applies
 * VISIBLE or GONE to the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

public class LayoutWaitBindingImpl extends LayoutWaitBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root. The progress bar and text are found by id in slots 1 and 2, hence the
    // count of 3 below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pb_waiting, 1);
    sViewsWithIds.put(R.id.tv_waiting, 2);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bit 0x1 marks a new waitingState and 0x2 a full invalidation. The start value -1 holds until
   * the constructor's invalidateAll replaces it.
   */
  private long dirtyFlags = -1;

  public LayoutWaitBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutWaitBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 14 is handled. The value is unboxed to int, so a null or non-Integer value throws
    // instead of returning false.
    if (14 == variableId) {
      setWaitingState((int) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setWaitingState(int WaitingState) {
    this.waitingState = WaitingState;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // The property change is announced with the same id 14 that setVariable accepts.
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
    // Taking and clearing the flags in one locked step keeps a concurrent setWaitingState from
    // being lost, because it sets a new bit for the next pass.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    int waitingStateViewVISIBLEViewGONE = 0;
    int waitingState = this.waitingState;
    boolean WaitingViewVISIBLEViewGONEPageStateWaitingState = false;

    if ((dirtyFlags & 0x3L) != 0) {
        // The root is only shown while the state is 1.
        WaitingViewVISIBLEViewGONEPageStateWaitingState = (waitingState) == (1);
        if((dirtyFlags & 0x3L) != 0) {
            if(WaitingViewVISIBLEViewGONEPageStateWaitingState) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        // Example: waitingState 1 gives View.VISIBLE, while 0 or 2 gives View.GONE. Only the
        // root's visibility changes; the child views are untouched.
        waitingStateViewVISIBLEViewGONE = ((WaitingViewVISIBLEViewGONEPageStateWaitingState) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.rootLayout.setVisibility(waitingStateViewVISIBLEViewGONE);
    }
  }
}
