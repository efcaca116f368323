/*
 * Binds a cdkey exchange dialog laid out in a ConstraintLayout, holding an input field, two Group
 * helpers, image views, text views and an included loading layout. mapBindings fills a 16-slot
 * array: slot 0 is the root, slot 1 is the loading layout's binding taken from INCLUDED_LAYOUTS,
 * and slots 2 to 15 come from VIEW_ID_MAP. A change reported by the include on local field 0 sets
 * dirty bit 0x1, while invalidateAll sets 0x2. Pending checks and executeBindings look at this
 * binding's flags and at the include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

/**
 * Concrete DialogCdkExchangeBinding whose layout includes common_layout_loading. The included
 * binding, layoutLoading, is invalidated, observed, executed and given a lifecycle owner along with
 * this one.
 */
public class ExchangeCdkeyBindingImpl extends DialogCdkExchangeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

  @Nullable
  private static final SparseIntArray VIEW_ID_MAP;
  static {
    // Sized for 16 bindings, the same count that is passed to mapBindings.
    INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(16);
    // Declares one include directly under the root (index 0): common_layout_loading, whose binding
    // is stored in slot 1.
    INCLUDED_LAYOUTS.setIncludes(0, 
        new String[] {"common_layout_loading"},
        new int[] {1},
        new int[] {R.layout.common_layout_loading});
    VIEW_ID_MAP = new SparseIntArray();
    // Numbering starts at 2 because slots 0 and 1 are already taken by the root and the include.
    VIEW_ID_MAP.put(R.id.iv_exchange, 2);
    VIEW_ID_MAP.put(R.id.iv_close, 3);
    VIEW_ID_MAP.put(R.id.tv_exchange_cdk, 4);
    VIEW_ID_MAP.put(R.id.tv_input, 5);
    VIEW_ID_MAP.put(R.id.et_cdkey, 6);
    VIEW_ID_MAP.put(R.id.tv_exchange, 7);
    VIEW_ID_MAP.put(R.id.iv_exchange_2, 8);
    VIEW_ID_MAP.put(R.id.iv_close_2, 9);
    VIEW_ID_MAP.put(R.id.tv_exchange_cdk_suc, 10);
    VIEW_ID_MAP.put(R.id.tv_receive_suc, 11);
    VIEW_ID_MAP.put(R.id.tv_cdk_content, 12);
    VIEW_ID_MAP.put(R.id.tv_sure, 13);
    VIEW_ID_MAP.put(R.id.group_exchange, 14);
    VIEW_ID_MAP.put(R.id.group_exchange_suc, 15);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ExchangeCdkeyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDED_LAYOUTS, VIEW_ID_MAP));
  }
  private ExchangeCdkeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 gives the parent room for one observed local field, which onFieldChange handles as id
    // 0, the loading include.
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[6]
        , (androidx.constraintlayout.widget.Group) bindings[14]
        , (androidx.constraintlayout.widget.Group) bindings[15]
        , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[3]
        , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[9]
        , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[2]
        , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[8]
        , (app.databinding.LoadingLayoutBinding) bindings[1]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[13]
        );
    // Links layoutLoading to this binding so the include's rebind requests go through this parent.
    setContainedBinding(this.layoutLoading);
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
    // The include is invalidated as well, so both bindings rebind on the next pass.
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
    // Pending work in the included binding also counts, even when this binding's own flags are 0.
    if (layoutLoading.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local field 0 is the loading include. Any other id is ignored and reports no change.
            return onLoadingChange((app.databinding.LoadingLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onLoadingChange(app.databinding.LoadingLayoutBinding Loading, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0 marks this binding dirty with bit 0x1. Any other property id from the
      // include returns false.
      case 0: {
        synchronized(this) {
              mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The flags are cleared without being read because no view here is bound from data. The
    // include's bindings still run, so it stays in step with this parent.
    androidx.databinding.ViewDataBinding.executeBindingsOn(layoutLoading);
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner on, so the include's observers follow the same lifecycle as this
    // binding.
    layoutLoading.setLifecycleOwner(lifecycleOwner);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
