/*
 * Binds a list page built from a refresh layout, a RecyclerView and two included layouts for
 * loading and empty states; it declares no variables. The includes sit under the inner
 * RelativeLayout in slot 1 rather than under the root. invalidateAll, hasPendingBindings and
 * setLifecycleOwner reach both children. executeBindings clears this binding's flags, then runs
 * loadingLayout's bindings and after that emptyLayout's.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SmartListBindingImpl extends GameListPageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Six slots: 0 is the root, 1 is the inner layout that hosts the includes at 2 and 3, and 4
    // and 5 are the refresh layout and the list, found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1, 
            new String[] {"common_layout_loading", "common_layout_empty"},
            new int[] {2, 3},
            new int[] {com.nn.accelerator.overseas.R.layout.common_layout_loading,
                com.nn.accelerator.overseas.R.layout.common_layout_empty});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.nn.accelerator.overseas.R.id.srl, 4);
    sViewsWithIds.put(com.nn.accelerator.overseas.R.id.rv, 5);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.RelativeLayout mboundView1;

  public SmartListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private SmartListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order is the superclass's: empty (3), loading (2), list (5), refresh layout (4).
    // Local field 0 is loadingLayout and field 1 is emptyLayout, matching onFieldChange.
    super(bindingComponent, root, 2
      , (app.databinding.EmptyLayoutBinding) bindings[3]
      , (app.databinding.LoadingLayoutBinding) bindings[2]
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      , (com.nn.accelerator.overseas.widget.CustomSmartRefreshLayout) bindings[4]
      );
    // Links both included bindings to this one as their container before invalidateAll reaches
    // them.
    setContainedBinding(this.emptyLayout);
    setContainedBinding(this.loadingLayout);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    // Both RelativeLayouts are held here because the superclass takes neither of them.
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 marks a full invalidate; bits 0x1 and 0x2 are set only by the child change
        // callbacks.
        mDirtyFlags = 0x4L;
    }
    loadingLayout.invalidateAll();
    emptyLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A child with pending work makes this binding report pending, even when its own flags are
    // zero.
    if (loadingLayout.hasPendingBindings()) {
        return true;
    }
    if (emptyLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id is accepted and its value discarded, since this binding holds no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLoadingLayout((app.databinding.LoadingLayoutBinding) object, fieldId);
      case 1 :
        return onChangeEmptyLayout((app.databinding.EmptyLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoadingLayout(app.databinding.LoadingLayoutBinding LoadingLayout, int fieldId) {
    // Only fieldId 0 sets 0x1; any other id returns false.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
    }
    return false;
  }
  private boolean onChangeEmptyLayout(app.databinding.EmptyLayoutBinding EmptyLayout, int fieldId) {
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
    // The same owner, possibly null, goes to both children.
    loadingLayout.setLifecycleOwner(lifecycleOwner);
    emptyLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the children run, so a change a child reports during its pass
      // sets a fresh bit for the next pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(loadingLayout);
    executeBindingsOn(emptyLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): LoadingLayout
      flag 1 (0x2L): EmptyLayout
      flag 2 (0x4L): null
    flag mapping end*/
}
