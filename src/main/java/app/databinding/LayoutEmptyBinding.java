/*
 * Gives typed access to the views of an empty-state layout: a retry button, an icon, a title, a
 * description and the LinearLayoutCompat that wraps them. It also carries one bindable int,
 * emptyState. Reading emptyState returns the field as it is, while changing it is left to the
 * abstract setEmptyState. The inflate and bind overloads default the component and forward to
 * ViewDataBinding for R.layout.layout_empty.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

public abstract class LayoutEmptyBinding extends ViewDataBinding {
  @NonNull
  public final Button retry;

  @NonNull
  public final AppCompatImageView emptyIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final LinearLayoutCompat rootLayout;

  /**
   * Holds 0 until setEmptyState is called. A direct write to this public field bypasses
   * setEmptyState.
   */
  @Bindable
  public int emptyState;

  /**
   * Views are assigned by position. titleText and descriptionText share a type, so swapping them
   * would still compile.
   */
  public LayoutEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button retry, AppCompatImageView emptyIcon, AppCompatTextView titleText,
      AppCompatTextView descriptionText, LinearLayoutCompat rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retry = retry;
    this.emptyIcon = emptyIcon;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the layout detached, since no parent is supplied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every inflate path yields the layout_empty binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_empty, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_empty, null, false, component);
  }

  public static LayoutEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that bind builds for layout_empty. The view must be that layout's root.
    return (LayoutEmptyBinding)bind(component, view, R.layout.layout_empty);
  }

  public int getEmptyState() {
    return emptyState;
  }

  /**
   * Abstract, so the concrete binding decides how a new state is recorded and rebound.
   */
  public abstract void setEmptyState(int emptyState);
}
