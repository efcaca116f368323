/*
 * Holds the single Banner view of the item_app_list_banner layout and gives static ways to inflate
 * that layout or attach to an existing instance of it. Inflate overloads funnel into
 * ViewDataBinding.inflateInternal, and bind overloads funnel into the library's bind. Both are
 * keyed by R.layout.item_app_list_banner. The shorter forms supply
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;
import com.youth.banner.Banner;

public abstract class ItemAppListBannerBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerView;

  /**
   * The subclass supplies the Banner it found in the inflated tree. It is stored once and never
   * replaced.
   */
  public ItemAppListBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
  }

  @NonNull
  public static ItemAppListBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAppListBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass attachToRoot as false when something else adds the returned view to root; root then
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppListBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAppListBannerBinding>inflateInternal(inflater, R.layout.item_app_list_banner, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAppListBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root view.
    return ViewDataBinding.<ItemAppListBannerBinding>inflateInternal(inflater, R.layout.item_app_list_banner, null, false, component);
  }

  public static ItemAppListBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAppListBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for item_app_list_banner and maps the view's existing
    // children; no inflation happens.
    return (ItemAppListBannerBinding)bind(component, view, R.layout.item_app_list_banner);
  }
}
