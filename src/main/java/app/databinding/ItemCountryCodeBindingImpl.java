/*
 * Locates the four id-tagged views of the country-code item once at construction and hands them to
 * the parent. Having no variables, it never writes to a view. The dirty flag only tracks whether a
 * rebind was requested and is cleared by executeBindings, so hasPendingBindings turns false after
 * the first pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nn.accelerator.overseas.R;

public class ItemCountryCodeBindingImpl extends ItemCountryCodeBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_head, 1);
    sViewsWithIds.put(R.id.iv_flag, 2);
    sViewsWithIds.put(R.id.tv_country_name, 3);
    sViewsWithIds.put(R.id.tv_code, 4);
  }

  @NonNull
  private final android.widget.LinearLayout rootLayout;

  // 0x1: everything invalidated
  private long mDirtyFlags = -1L;

  public ItemCountryCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: 0 is the root LinearLayout and 1 to 4 come from the id map above. The
    // constructor below reorders them; for example, slot 2 (iv_flag) becomes the first parent
    // argument, ivFlag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemCountryCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[2]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[1]
      );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Returns true for any id while storing nothing.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  
}
