/*
 * Shows or hides the whole empty-view root according to the state value. setState stores the int,
 * sets dirty bit 0x1 and requests a rebind. executeBindings makes the root VISIBLE only when state
 * equals 2 and GONE otherwise. A full invalidate sets 0x2, which also runs the visibility pass, so
 * the root is correct right after construction.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DlDmEmptyViewBindingImpl extends DlDmEmptyViewBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // 0x1: state changed, 0x2: everything invalidated
  private long mDirtyFlags = -1L;

  public DlDmEmptyViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // One slot only, the root, because there are no includes and no id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private DlDmEmptyViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    // Accepts only variable id 14, the id setState notifies. The value is unboxed to int, so null
    // throws rather than being ignored.
    if (14 == variableId) {
      setState((int) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setState(int State) {
    this.mState = State;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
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
      // Taking and clearing the flags under the lock lets a concurrent setState mark the binding
      // for a later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int state = mState;
    int stateInt0 = 0;
    boolean stateBool = false;

    // Mask 0x3 is state-changed or invalidate-all. For example, setState(2) leaves 0x1, stateBool
    // becomes true and the root turns VISIBLE; setState(1) gives GONE.
    if ((dirtyFlags & 0x3L) != 0) {



                    stateBool = (state) == (2);
            if((dirtyFlags & 0x3L) != 0) {
                if(stateBool) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

        // read state == 2 ? VISIBLE : GONE
        stateInt0 = ((stateBool) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.rootLayout.setVisibility(stateInt0);
    }
  }
  
}
