/*
 * Wires the login screen's views into the parent binding and manages one included layout,
 * login_layout_loading, as a child binding. Fourteen slots come from the view tree: the root at 0,
 * the included binding at 1 and views found by id at 2 to 13. Invalidation, pending checks, the
 * lifecycle owner and execution are each forwarded to the child, so it is rebound along with this
 * binding. This binding declares no variables of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.CustomImageView;

public class LoginActivityBindingImpl extends LoginBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The include is attached under slot 0, the root, and its binding goes into slot 1. The
    // single-element arrays pair its tag, its slot and its layout id.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(0, new String[] {"login_layout_loading"}, new int[] {1}, new int[] {R.layout.login_layout_loading});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bg, 2);
    sViewsWithIds.put(R.id.tool_bar, 3);
    sViewsWithIds.put(R.id.iv_nn_link, 4);
    sViewsWithIds.put(R.id.tv_login_tip1, 5);
    sViewsWithIds.put(R.id.tv_login_tip2, 6);
    sViewsWithIds.put(R.id.phone_login, 7);
    sViewsWithIds.put(R.id.google_login, 8);
    sViewsWithIds.put(R.id.facebook_login, 9);
    sViewsWithIds.put(R.id.wechat_login, 10);
    sViewsWithIds.put(R.id.ll_privacy, 11);
    sViewsWithIds.put(R.id.cb_privacy, 12);
    sViewsWithIds.put(R.id.tv_privacy, 13);
  }

  private long dirtyFlags = -1;

  public LoginActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 14 matches the slots 0 through 13 filled above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field is declared, for the included binding; onFieldChange handles it as local
    // field 0.
    super(bindingComponent, root, 1
        , (CustomImageView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (CheckBox) bindings[12]
        , (AppCompatButton) bindings[9]
        , (AppCompatButton) bindings[8]
        , (CustomImageView) bindings[4]
        , (LoginLoadingBinding) bindings[1]
        , (LinearLayout) bindings[11]
        , (AppCompatTextView) bindings[7]
        , (Toolbar) bindings[3]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (TextView) bindings[13]
        , (AppCompatButton) bindings[10]
        );
    this.rootLayout.setTag(null);
    // Registers the child under this binding. layoutLoading must already be set by the parent
    // constructor before this line and before invalidateAll uses it.
    setContainedBinding(this.layoutLoading);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    // The child is invalidated too, so a full rebind also refreshes the loading layout.
    layoutLoading.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the child counts as pending here, even when this binding's own flags are
    // clear.
    if (layoutLoading.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // There are no variables, so every id is reported as set and nothing is stored.
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the child observes the same lifecycle as this binding.
    layoutLoading.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged((LoginLoadingBinding) object, fieldId);
    }
    return false;
  }

  // Marks the included loading layout as dirty when any of its properties change.
  private boolean onLoadingChanged(LoginLoadingBinding LoadingChanged, int fieldId) {
    // Any other field id is ignored and returns false, which leaves this binding's flags
    // unchanged.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
    // Runs the child's pending bindings; this binding has no expressions of its own.
    executeBindingsOn(layoutLoading);
  }
}
