/*
 * Drives the order screen from one int state. setState records the state and sets a dirty bit.
 * executeBindings later turns it into the visibility of the included loading layout and forwards
 * it to the included empty layout. mDirtyFlags is written under the object's lock by setState,
 * invalidateAll and the two include callbacks, and executeBindings reads and clears it in one
 * step. Lifecycle owner, invalidation and pending checks are passed down to both includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

public class ActivityOrderBindingImpl extends ActivityOrderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Six slots are mapped: 0 is the root, 1 and 2 are the two included layouts under slot 0, and
    // 3 to 5 are the id-mapped views below.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[] {"layout_empty", "common_layout_loading"},
        new int[] {1, 2},
        new int[] {R.layout.layout_empty, R.layout.common_layout_loading});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 3);
    sViewsWithIds.put(R.id.srl, 4);
    sViewsWithIds.put(R.id.rv_order, 5);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // 0x1: layoutEmpty changed, 0x2: layoutLoading changed, 0x4: state changed, 0x8: everything invalidated
  private long mDirtyFlags = -1L;

  public ActivityOrderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityOrderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 2 matches the ids onFieldChange handles: 0 for layoutEmpty and 1
    // for layoutLoading.
    super(bindingComponent, root, 2
      , (app.databinding.LayoutEmptyBinding) bindings[1]
      , (app.databinding.LoadingLayoutBinding) bindings[2]
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
      , (androidx.appcompat.widget.Toolbar) bindings[3]
      );
    ActivityOrderBindingImpl.this.setContainedBinding(layoutEmpty);
    ActivityOrderBindingImpl.this.setContainedBinding(layoutLoading);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Comes last because invalidateAll calls into both included bindings, which must already be
    // assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    layoutEmpty.invalidateAll();
    layoutLoading.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either include counts too, even when this binding's own flags are clear.
    if (layoutEmpty.hasPendingBindings()) {
        return true;
    }
    if (layoutLoading.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 14, the id setState notifies, is accepted. The Object is unboxed to int, so
    // a null or non-Integer value throws instead of returning false.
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
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutEmpty((app.databinding.LayoutEmptyBinding) object, fieldId);
      case 1 :
        return onChangeLayoutLoading((app.databinding.LoadingLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutEmpty(app.databinding.LayoutEmptyBinding LayoutEmpty, int fieldId) {
    // Only field id 0 sets this include's bit and reports a change; any other id returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutLoading(app.databinding.LoadingLayoutBinding LayoutLoading,
      int fieldId) {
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
    super.setLifecycleOwner(lifecycleOwner);
    layoutEmpty.setLifecycleOwner(lifecycleOwner);
    layoutLoading.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags inside one lock means a setState that arrives while views
      // are updating sets a fresh bit and triggers another pass instead of being wiped out.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int state = mState;
    int stateLoadingInt0 = 0;
    boolean stateLoadingBoolLoading = false;

    // Mask 0xc is the state bit 0x4 plus the invalidate bit 0x8, so a change reported only by an
    // include skips this block. For example, setState(1) leaves 0x4 and the loading root becomes
    // VISIBLE, while setState(0) makes it GONE.
    if ((dirtyFlags & 0xcL) != 0) {



                    stateLoadingBoolLoading = (state) == (1);
            if((dirtyFlags & 0xcL) != 0) {
                if(stateLoadingBoolLoading) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

        // read state == 1 ? VISIBLE : GONE
        stateLoadingInt0 = ((stateLoadingBoolLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0xcL) != 0) {

      layoutEmpty.setEmptyState(state);
      this.layoutLoading.getRoot().setVisibility(stateLoadingInt0);
    }
    // The includes run after state is handed to layoutEmpty, so they bind the new value; they also
    // run when only their own bits were dirty.
    executeBindingsOn(layoutEmpty);
    executeBindingsOn(layoutLoading);
  }
  
}
