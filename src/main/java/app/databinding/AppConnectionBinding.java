/*
 * Holds typed references to the nine views of the page_app_connection layout and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * ends in the library's inflateInternal or bind with R.layout.page_app_connection. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent(). A concrete subclass
 * maps the inflated views and hands them to the constructor, after which the final fields never
 * change.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.CircleProgressBar;
import com.nn.accelerator.overseas.widget.CustomImageView;
import com.nn.accelerator.overseas.widget.CustomSmartRefreshLayout;
import com.nn.accelerator.overseas.widget.NNDownloadProgressView3;
import com.nn.accelerator.overseas.widget.roundrects.RectLoadingSurfaceView;
import com.youth.banner.Banner;

public abstract class AppConnectionBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerView;

  @NonNull
  public final NNDownloadProgressView3 btnConnect;

  @NonNull
  public final CustomImageView iconImage;

  @NonNull
  public final CircleProgressBar circleProgress;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RectLoadingSurfaceView loadingView;

  @NonNull
  public final CustomSmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAccChinaTip;

  @NonNull
  public final TextView tvChoseArea;

  /**
   * Subclasses pass views in this parameter order; tvAccChinaTip and tvChoseArea share a type, so
   * swapping them compiles but binds the wrong view.
   */
  public AppConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerView, NNDownloadProgressView3 btnConnect, CustomImageView iconImage,
      CircleProgressBar circleProgress, CardView cardView, RectLoadingSurfaceView loadingView,
      CustomSmartRefreshLayout refreshLayout, TextView tvAccChinaTip, TextView tvChoseArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.btnConnect = btnConnect;
    this.iconImage = iconImage;
    this.circleProgress = circleProgress;
    this.cardView = cardView;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.tvAccChinaTip = tvAccChinaTip;
    this.tvChoseArea = tvChoseArea;
  }

  @NonNull
  public static AppConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the (inflater, component) overload, so the view is inflated with no parent and
    // is not attached. The root's layout_* attributes are therefore not applied, and the caller
    // must add the view to a hierarchy.
    return AppConnectionBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root. Otherwise root only supplies layout
    // params for it, and a null root gives none.
    return ViewDataBinding.<AppConnectionBinding>inflateInternal(inflater, R.layout.page_app_connection, root, attachToRoot, component);
  }

  @NonNull
  public static AppConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated form of the overload above; the default component is filled in here.
    return AppConnectionBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppConnectionBinding>inflateInternal(inflater, R.layout.page_app_connection, null, false, component);
  }

  public static AppConnectionBinding bind(@NonNull View root) {
    // Use this for a view already inflated from page_app_connection; the default component is
    // supplied here.
    return AppConnectionBinding.bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppConnectionBinding bind(@NonNull View root, @Nullable Object component) {
    // The library returns a general binding for the layout id, and the cast narrows it to this
    // type.
    return (AppConnectionBinding)bind(component, root, R.layout.page_app_connection);
  }
}
