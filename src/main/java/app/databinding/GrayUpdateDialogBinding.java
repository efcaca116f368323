/*
 * Gives typed access to the eight views of the dialog_gray_update layout: a close image, a scroll
 * area, a progress bar and five text views. No bindable variables are declared, so callers set
 * view content directly through these fields. The bind and inflate overloads supply the default
 * component when none is passed. They then let the base class build the binding for the fixed
 * layout id and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

public abstract class GrayUpdateDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView experienceNowText;

  @NonNull
  public final TextView lineText;

  @NonNull
  public final TextView nextTimeText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView titleText;

  /**
   * The views arrive already resolved and are stored once in final fields. The local field count
   * is passed to the base class unchanged.
   */
  public GrayUpdateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, NestedScrollView contentScroll, ProgressBar progressBar,
      TextView experienceNowText, TextView lineText, TextView nextTimeText, TextView progressText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.contentScroll = contentScroll;
    this.progressBar = progressBar;
    this.experienceNowText = experienceNowText;
    this.lineText = lineText;
    this.nextTimeText = nextTimeText;
    this.progressText = progressText;
    this.titleText = titleText;
  }

  /**
   * Expects a view tree inflated from dialog_gray_update, since the layout id used is fixed.
   */
  public static GrayUpdateDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GrayUpdateDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (GrayUpdateDialogBinding)bind(component, view, R.layout.dialog_gray_update);
  }

  @NonNull
  public static GrayUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing attachToRoot true adds the inflated root to the given parent, following
   * LayoutInflater's rules. Passing false only uses the parent for layout parameters.
   */
  @NonNull
  public static GrayUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GrayUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (GrayUpdateDialogBinding)inflateInternal(inflater, R.layout.dialog_gray_update, root, attachToRoot, component);
  }

  /**
   * Inflates with neither a parent nor attachment.
   */
  @Deprecated
  @NonNull
  public static GrayUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (GrayUpdateDialogBinding)inflateInternal(inflater, R.layout.dialog_gray_update, null, false, component);
  }
}
