/*
 * Holds the activity_update_phone layout's Toolbar and ViewFlipper and the bindings of four
 * included step layouts, with factories that inflate that layout or wrap an inflated view of it.
 * All factories end in inflateInternal or bind with R.layout.activity_update_phone. Those without
 * a component use DataBindingUtil.getDefaultComponent(). The step bindings are separate objects,
 * so views inside a step are reached through includeStep1 to includeStep4, not through fields on
 * this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

public abstract class UpdatePhoneBinding extends ViewDataBinding {
  @NonNull
  public final ChangePhoneStep1Binding includeStep1;

  @NonNull
  public final ChangePhoneStep2Binding includeStep2;

  @NonNull
  public final ChangePhoneStep3Binding includeStep3;

  @NonNull
  public final ChangePhoneStep4Binding includeStep4;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Each step binding has its own type, so passing them out of order fails to compile. toolbar and
   * viewFlipper differ in type too.
   */
  public UpdatePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChangePhoneStep1Binding includeStep1, ChangePhoneStep2Binding includeStep2,
      ChangePhoneStep3Binding includeStep3, ChangePhoneStep4Binding includeStep4,
      Toolbar toolbar, ViewFlipper viewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeStep1 = includeStep1;
    this.includeStep2 = includeStep2;
    this.includeStep3 = includeStep3;
    this.includeStep4 = includeStep4;
    this.toolbar = toolbar;
    this.viewFlipper = viewFlipper;
  }

  @NonNull
  public static UpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the returned root is detached until the caller adds it to a
    // hierarchy.
    return UpdatePhoneBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UpdatePhoneBinding>inflateInternal(inflater, R.layout.activity_update_phone, root, attachToRoot, component);
  }

  @NonNull
  public static UpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return UpdatePhoneBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UpdatePhoneBinding>inflateInternal(inflater, R.layout.activity_update_phone, null, false, component);
  }

  public static UpdatePhoneBinding bind(@NonNull View root) {
    // Returns a binding for a view already inflated from activity_update_phone; the include
    // bindings come from that same view tree.
    return UpdatePhoneBinding.bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpdatePhoneBinding bind(@NonNull View root, @Nullable Object component) {
    return (UpdatePhoneBinding)bind(component, root, R.layout.activity_update_phone);
  }
}
