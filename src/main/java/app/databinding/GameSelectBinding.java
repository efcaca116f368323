/*
 * Base binding for activity_game_select that holds the toolbar, label list and games frame, plus
 * the included loading and empty bindings, as public final fields. Each static factory inflates or
 * binds that one layout id through ViewDataBinding and returns the result cast to this type. The
 * short overloads supply DataBindingUtil's default component and delegate to the deprecated ones.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nn.accelerator.overseas.R;

public abstract class GameSelectBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout gamesFrame;

  @NonNull
  public final IncludeLayoutEmptyBinding emptyLayout;

  @NonNull
  public final IncludeLayoutLoadingBinding loadingLayout;

  @NonNull
  public final RecyclerView labelList;

  @NonNull
  public final Toolbar toolBar;

  /**
   * _localFieldCount is passed on to ViewDataBinding; the subclass decides how many local fields
   * it observes.
   */
  public GameSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout gamesFrame, IncludeLayoutEmptyBinding emptyLayout,
      IncludeLayoutLoadingBinding loadingLayout, RecyclerView labelList, Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gamesFrame = gamesFrame;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.labelList = labelList;
    this.toolBar = toolBar;
  }

  @NonNull
  public static GameSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static GameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach, so the root view is created on its own and the caller must add it
    // to a view tree.
    return ViewDataBinding.<GameSelectBinding>inflateInternal(inflater, R.layout.activity_game_select, null, false, bindingComponent);
  }

  @NonNull
  public static GameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static GameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies the parent used by the inflater; with attachToRoot true the inflated view is
    // added to it.
    return ViewDataBinding.<GameSelectBinding>inflateInternal(inflater, R.layout.activity_game_select, root, attachToRoot, bindingComponent);
  }

  public static GameSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static GameSelectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view that is already inflated; the cast assumes the view came from
    // activity_game_select.
    return (GameSelectBinding)bind(bindingComponent, view, R.layout.activity_game_select);
  }
}
