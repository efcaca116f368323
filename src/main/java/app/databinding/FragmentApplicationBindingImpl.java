/*
 * Builds the concrete binding for the application fragment's ConstraintLayout root. mapBindings
 * fills a 15-slot array, with slot 0 as the root and slots 1 to 14 placed through VIEW_ID_MAP. The
 * private constructor passes those slots to FragmentApplicationBinding in that class's parameter
 * order. There are no variables and no observed fields, so the dirty flag only tracks whether a
 * rebind was requested, and executeBindings simply clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

public class FragmentApplicationBindingImpl extends FragmentApplicationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

  /**
   * Each id maps to a fixed slot, and those slot numbers index the array read by the private
   * constructor. Changing a number here means changing the matching cast as well.
   */
  @Nullable
  private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
  static {
    VIEW_ID_MAP.put(R.id.iv_top_bg, 1);
    VIEW_ID_MAP.put(R.id.v_top_bg, 2);
    VIEW_ID_MAP.put(R.id.tab_appbar, 3);
    VIEW_ID_MAP.put(R.id.iv_user_icon, 4);
    VIEW_ID_MAP.put(R.id.tv_switch_lan, 5);
    VIEW_ID_MAP.put(R.id.v_logo, 6);
    VIEW_ID_MAP.put(R.id.iv_search, 7);
    VIEW_ID_MAP.put(R.id.view_download_bound, 8);
    VIEW_ID_MAP.put(R.id.iv_download, 9);
    VIEW_ID_MAP.put(R.id.iv_download_static, 10);
    VIEW_ID_MAP.put(R.id.tv_download_dot, 11);
    VIEW_ID_MAP.put(R.id.tv_download_count, 12);
    VIEW_ID_MAP.put(R.id.tabstrip, 13);
    VIEW_ID_MAP.put(R.id.viewpager, 14);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public FragmentApplicationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 15 slots: the root at slot 0 plus the fourteen mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDED_LAYOUTS, VIEW_ID_MAP));
  }
  private FragmentApplicationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order and parameter order differ. For example, slot 9 (iv_download) becomes
    // animationView, slot 1 (iv_top_bg) becomes topBackground, and slot 2 (v_top_bg) becomes
    // topBackgroundLayout.
    super(bindingComponent, root, 0
        , (com.airbnb.lottie.LottieAnimationView) bindings[9]
        , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[10]
        , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[7]
        , (android.view.View) bindings[1]
        , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[4]
        , (com.google.android.material.appbar.AppBarLayout) bindings[3]
        , (com.nn.accelerator.overseas.widget.CustomPagerTabStrip) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.FrameLayout) bindings[2]
        , (android.view.View) bindings[8]
        , (androidx.viewpager.widget.ViewPager) bindings[14]
        );
    // Slot 0 is the root. Its tag is cleared before setRootTag records this binding on the root
    // view.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Moves the flag from all bits set to 0x1 and requests the first rebind.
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
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // The flag is cleared under the same lock that hasPendingBindings reads it under, so both see
    // a consistent value across threads.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
