/*
 * Declares the binding for include_layout_wait: a progress bar, a waiting text and an int
 * waitingState variable. setWaitingState is abstract, so the subclass records the change and
 * requests a rebind, while getWaitingState just reads the field. The bind and inflate overloads
 * pass the fixed layout id to the base class, filling in the default component when it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

public abstract class LayoutWaitBinding extends ViewDataBinding {
  /**
   * Starts at 0, like any int field, until a value is set.
   */
  @Bindable
  public int waitingState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView waitingText;

  /**
   * Both views are stored once in final fields.
   */
  public LayoutWaitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView waitingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.waitingText = waitingText;
  }

  public abstract void setWaitingState(int waitingState);

  public int getWaitingState() {
    return waitingState;
  }

  public static LayoutWaitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWaitBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutWaitBinding)bind(component, view, R.layout.include_layout_wait);
  }

  /**
   * Inflates without a parent, through the overload that takes a component.
   */
  @NonNull
  public static LayoutWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutWaitBinding)inflateInternal(inflater, R.layout.include_layout_wait, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutWaitBinding)inflateInternal(inflater, R.layout.include_layout_wait, null, false, component);
  }
}
