/*
 * Connects the game select screen's root to two included bindings, a loading layout and an empty
 * layout, and declares no variables of its own. invalidateAll, setLifecycleOwner and
 * hasPendingBindings each reach both children. executeBindings clears this binding's flags, then
 * runs the bindings of loadingLayout and after that of emptyLayout. Change callbacks from the
 * children are routed by local field id and set bit 0x1 or 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class GameSelectBindingImpl extends GameSelectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The include table is sized to the six slots; both includes sit under slot 0, the root, at
    // slots 1 and 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
            new String[] {"include_layout_loading", "include_layout_empty"},
            new int[] {1, 2},
            new int[] {com.nn.accelerator.overseas.R.layout.include_layout_loading,
                com.nn.accelerator.overseas.R.layout.include_layout_empty});
    sViewsWithIds = new SparseIntArray();
    // The toolbar, label list and games frame fill slots 3 to 5.
    sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tool_bar, 3);
    sViewsWithIds.put(com.nn.accelerator.overseas.R.id.rv_label, 4);
    sViewsWithIds.put(com.nn.accelerator.overseas.R.id.fl_games, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public GameSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private GameSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: field 0 is loadingLayout and field 1 is emptyLayout, the ids onFieldChange
    // switches on.
    super(bindingComponent, root, 2
      , (android.widget.FrameLayout) bindings[5]
      , (app.databinding.IncludeLayoutEmptyBinding) bindings[2]
      , (app.databinding.IncludeLayoutLoadingBinding) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[4]
      , (androidx.appcompat.widget.Toolbar) bindings[3]
      );
    // Links each included binding to this one as its container before the first invalidateAll
    // reaches them.
    setContainedBinding(this.emptyLayout);
    setContainedBinding(this.loadingLayout);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // The children are invalidated too, so a full rebind reaches the included layouts and not only
    // this binding.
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
    // Pending work in either child counts as pending here, even when this binding's own flags are
    // clear.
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
    // No variables exist here, yet every id is reported as set and the value is dropped.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLoadingLayout((app.databinding.IncludeLayoutLoadingBinding) object, fieldId);
      case 1 :
        return onChangeEmptyLayout((app.databinding.IncludeLayoutEmptyBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoadingLayout(app.databinding.IncludeLayoutLoadingBinding LoadingLayout, int fieldId) {
    // Only fieldId 0 marks the loading child dirty; any other id returns false, so the base class
    // sees the change as unhandled.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
    }
    return false;
  }
  private boolean onChangeEmptyLayout(app.databinding.IncludeLayoutEmptyBinding EmptyLayout, int fieldId) {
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
    // Passes the same owner, possibly null, to both children as well as to this binding.
    super.setLifecycleOwner(lifecycleOwner);
    loadingLayout.setLifecycleOwner(lifecycleOwner);
    emptyLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the children's bindings in a fixed order, loadingLayout first, after this binding's
    // flags are already cleared.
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
