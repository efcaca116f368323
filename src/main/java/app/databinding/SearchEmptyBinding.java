/*
 * Binds the search_empty layout: an image, a title text, a text view named reportButton, and an
 * int resource id the layout can read. Callers create the binding through the static inflate or
 * bind methods, which route through the library with R.layout.search_empty, and then pass a value
 * through setEmptyResId. Storing that value and rebinding the views belong to the concrete
 * subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.CustomImageView;

public abstract class SearchEmptyBinding extends ViewDataBinding {
  @NonNull
  public final CustomImageView ivEmpty;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView reportButton;

  /**
   * A plain int, so it reads 0 until setEmptyResId supplies a value; 0 is never a valid Android
   * resource id.
   */
  @Bindable
  public int emptyResId;

  public SearchEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomImageView ivEmpty, TextView tvEmptyTitle, TextView reportButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.tvEmptyTitle = tvEmptyTitle;
    this.reportButton = reportButton;
  }

  /**
   * Abstract here; the subclass decides what is stored and when the views refresh.
   */
  public abstract void setEmptyResId(int emptyResId);

  /**
   * Returns the stored id, or 0 if none was set.
   */
  public int getEmptyResId() {
    return emptyResId;
  }

  @NonNull
  public static SearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates search_empty through the library, which returns the binding mapped to that layout
    // id.
    return ViewDataBinding.<SearchEmptyBinding>inflateInternal(inflater, R.layout.search_empty, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchEmptyBinding>inflateInternal(inflater, R.layout.search_empty, null, false, component);
  }

  public static SearchEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on views that already exist; the cast holds only for a view inflated from
    // search_empty.
    return (SearchEmptyBinding)bind(component, view, R.layout.search_empty);
  }
}
