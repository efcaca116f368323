/*
 * Base binding for the dialog_privacy layout. It holds the three TextViews that the subclass maps
 * and offers static inflate and bind entry points. Every inflate overload ends in inflateInternal
 * with R.layout.dialog_privacy. Every bind overload ends in the superclass bind with the same
 * layout id. The overloads without a component fill in DataBindingUtil's default component. The
 * layout-specific subclass finds the views and passes them up through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

/**
 * Views of dialog_privacy: the agreement text and the refuse (left) and agree (right) buttons.
 */
public abstract class DialogPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final TextView completePrivate;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * The subclass passes in the views it found by id. _localFieldCount is the number of observable
   * objects the binding tracks.
   */
  public DialogPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView completePrivate,
      TextView tvLeft,
      TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completePrivate = completePrivate;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPrivacyBinding>inflateInternal(inflater, R.layout.dialog_privacy, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so LayoutInflater does not apply the root's
    // layout_ attributes from the XML.
    return ViewDataBinding.<DialogPrivacyBinding>inflateInternal(inflater, R.layout.dialog_privacy, null, false, component);
  }

  public static DialogPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated dialog_privacy.
    return (DialogPrivacyBinding)bind(component, view, R.layout.dialog_privacy);
  }
}
