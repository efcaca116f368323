/*
 * Holds typed references to the four views of the page_game_mine layout and offers static ways to
 * inflate or bind that layout. Each bind or inflate overload without a component argument fills in
 * the default component from DataBindingUtil and delegates to a deprecated overload. That overload
 * passes the fixed layout id to the base class and casts the result to this type.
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

/**
 * The four view fields are final, set once in the constructor and never reassigned.
 */
public abstract class GameMinePageBinding extends ViewDataBinding {
  @NonNull
  public final EmptyLayoutBinding titleBar;

  @NonNull
  public final LoadingLayoutBinding emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomSmartRefreshLayout refreshLayout;

  /**
   * The local field count goes to the base class unchanged. The four view arguments must already
   * be the views found in the layout, because the fields are final and can only be set here.
   */
  public GameMinePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyLayoutBinding titleBar, LoadingLayoutBinding emptyState, RecyclerView recyclerView,
      CustomSmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Binds an already inflated view tree. The view must come from page_game_mine, since the layout
   * id passed on is fixed.
   */
  public static GameMinePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameMinePageBinding bind(@NonNull View view, @Nullable Object component) {
    return (GameMinePageBinding)bind(component, view, R.layout.page_game_mine);
  }

  @NonNull
  public static GameMinePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters and the caller must add
   * the returned root itself, following LayoutInflater's rules.
   */
  @NonNull
  public static GameMinePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameMinePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (GameMinePageBinding)inflateInternal(inflater, R.layout.page_game_mine, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root gets no layout parameters
   * from a container.
   */
  @Deprecated
  @NonNull
  public static GameMinePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (GameMinePageBinding)inflateInternal(inflater, R.layout.page_game_mine, null, false, component);
  }
}
