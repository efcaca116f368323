/*
 * Binds a payment-method selection dialog whose child views are all located by id, with no bound
 * variables. The static id table gives each of the 23 child views a slot from 1 to 23. mapBindings
 * fills a 24-slot array with them plus the root at slot 0, and the constructor casts each slot
 * into the matching superclass field. There is nothing to push, so executeBindings only clears the
 * dirty flags, after which hasPendingBindings returns false.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PayDialogBindingImpl extends PaySelectDialogBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot numbers here must match the indexes cast in the constructor. For example, iv_close is
    // slot 2 and is passed as the third image argument.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_pay_type, 1);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_close, 2);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.view_line_1, 3);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.ll_ali, 4);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_ali, 5);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_ali, 6);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_ali_selected, 7);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.view_line_2, 8);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.ll_wechat, 9);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_wechat, 10);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_wechat, 11);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_wechat_selected, 12);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.view_line_3, 13);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.ll_paypal, 14);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_paypal, 15);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_paypal, 16);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_paypal_selected, 17);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.view_line_4, 18);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.ll_google, 19);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_google, 20);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_google, 21);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_pay_google_selected, 22);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_pay, 23);
    }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public PayDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 is one more than the highest slot in the id table, leaving slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private PayDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass constructor, not slot order: images 5, 7, 2, 20, 22, 15,
    // 17, 10, 12, then rows 4, 19, 14, 9, then texts 6, 21, 23, 1, 16, 11, then line views 3, 8,
    // 13, 18.
    super(bindingComponent, root, 0
        , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[5]
        , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[7]
        , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[2]
        , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[20]
        , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[22]
        , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[15]
        , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[17]
        , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[10]
        , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[12]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[11]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[18]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Only the root's tag is cleared, because the children are found by id rather than by tag.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the single flag so a rebind is pending right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag this binding uses.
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
    // Returns true for any id without storing anything, since this class has no variable field.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so a change never requests a rebind.
    return false;
  }

    @Override
    public void executeBindings() {
        // Clearing under the lock keeps hasPendingBindings consistent with invalidateAll called
        // from another thread.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
