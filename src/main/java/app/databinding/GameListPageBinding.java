/*
 * Abstract binding for the page_game_list layout. It exposes the included empty and loading
 * bindings, the recycler view and its refresh container as public final fields. The static inflate
 * and bind overloads all end in inflateInternal or bind with R.layout.page_game_list, and they use
 * the default component when the caller passes none. A subclass supplies the already-located views
 * through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.CustomSmartRefreshLayout;

public abstract class GameListPageBinding extends ViewDataBinding {

  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final LoadingLayoutBinding loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomSmartRefreshLayout refreshLayout;

  public GameListPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyLayoutBinding emptyLayout, LoadingLayoutBinding loadingLayout,
      RecyclerView recyclerView, CustomSmartRefreshLayout refreshLayout) {
    // _localFieldCount is passed on unchanged; it is the number of observed slots the subclass
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static GameListPageBinding inflate(@NonNull LayoutInflater inflater) {
    // This uses the component set through DataBindingUtil for the whole app, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is inflated detached, so no parent
    // layout params are applied.
    return (GameListPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.page_game_list, null, false, component);
  }

  @NonNull
  public static GameListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is not null, the inflated view is added to root.
    return (GameListPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.page_game_list, root, attachToRoot, component);
  }

  public static GameListPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameListPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from page_game_list.
    return (GameListPageBinding)bind(component, view, R.layout.page_game_list);
  }
}
