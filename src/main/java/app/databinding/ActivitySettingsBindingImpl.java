/*
 * Concrete binding for a settings screen whose root is a LinearLayout holding fifteen views that
 * have ids. The public constructor asks mapBindings to walk the root and fill a 16-slot array,
 * using VIEW_ID_MAP to place each view id at a fixed slot. The private constructor then hands
 * those slots to the parent in the parent's parameter order. The binding has no variables and no
 * observed fields, so the dirty flag only records that a rebind was requested, and executeBindings
 * just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

public class ActivitySettingsBindingImpl extends ActivitySettingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

  /**
   * Slot numbers must stay between 1 and 15, because slot 0 holds the root and the array passed to
   * mapBindings has 16 entries.
   */
  @Nullable
  private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
  static {
    VIEW_ID_MAP.put(R.id.tool_bar, 1);
    VIEW_ID_MAP.put(R.id.tv_title, 2);
    VIEW_ID_MAP.put(R.id.cl_background, 3);
    VIEW_ID_MAP.put(R.id.sc_background, 4);
    VIEW_ID_MAP.put(R.id.cl_bind_phone, 5);
    VIEW_ID_MAP.put(R.id.tv_change_tip, 6);
    VIEW_ID_MAP.put(R.id.iv_updates_arrow, 7);
    VIEW_ID_MAP.put(R.id.cl_cache, 8);
    VIEW_ID_MAP.put(R.id.tv_cache, 9);
    VIEW_ID_MAP.put(R.id.iv_cache_arrow, 10);
    VIEW_ID_MAP.put(R.id.cl_cancel, 11);
    VIEW_ID_MAP.put(R.id.iv_cancel_arrow, 12);
    VIEW_ID_MAP.put(R.id.cl_about, 13);
    VIEW_ID_MAP.put(R.id.tv_about_version, 14);
    VIEW_ID_MAP.put(R.id.iv_about_arrow, 15);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the array size: slot 0 for the root plus the fifteen mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDED_LAYOUTS, VIEW_ID_MAP));
  }
  private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order. For example, cl_about is
    // slot 13 but is the first view passed. A local field count of 0 means no observable fields
    // are registered.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[15]
        , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[10]
        , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[12]
        , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[7]
        , (androidx.appcompat.widget.SwitchCompat) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        );
    // Slot 0 is the root LinearLayout. Its tag is cleared before setRootTag records this binding
    // on root.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Narrows the flag from all bits set to 0x1 and schedules the first rebind.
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
      // Any nonzero flag counts as pending, so this stays true from invalidateAll until
      // executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No view is bound from data, so executing only marks the binding clean, and
      // hasPendingBindings reports false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
