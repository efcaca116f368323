/*
 * Holds typed references to the views of the activity_menu layout, plus the two bindable values
 * the layout's expressions read: a MineViewModel and a UserBean. Callers get an instance from a
 * static inflate overload, which inflates R.layout.activity_menu, or from bind, which wraps a view
 * already inflated from that layout. Both paths end in ViewDataBinding. The class is abstract: the
 * constructor fills the view fields once, and subclasses decide through setViewModel and setUser
 * how the two values are stored and applied.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.data.db.table.UserBean;
import com.nn.accelerator.overseas.widget.CustomImageView;

import app.mine.repository.MineViewModel;

/**
 * Concrete subclasses hand the view instances to the constructor and implement the two setters.
 * Because the view fields are final, a binding keeps pointing at the same views for its whole
 * lifetime.
 */
public abstract class ActivityMenuBinding extends ViewDataBinding {
  @NonNull
  public final CustomImageView ivImage1;

  @NonNull
  public final CustomImageView ivImage2;

  @NonNull
  public final CustomImageView ivImage3;

  @NonNull
  public final CustomImageView ivImage4;

  @NonNull
  public final CustomImageView ivImage5;

  @NonNull
  public final CustomImageView ivImage6;

  @NonNull
  public final CustomImageView ivImage7;

  @NonNull
  public final CustomImageView ivImage8;

  @NonNull
  public final CustomImageView ivImage9;

  @NonNull
  public final CustomImageView ivImage10;

  @NonNull
  public final CustomImageView ivImage11;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  /**
   * Read by getViewModel. Nothing in this class assigns it, so it stays null until a subclass
   * setter stores a value.
   */
  @Bindable
  public MineViewModel viewModel;

  @Bindable
  public UserBean user;

  public ActivityMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomImageView ivImage1, CustomImageView ivImage2, CustomImageView ivImage3,
      CustomImageView ivImage4, CustomImageView ivImage5, CustomImageView ivImage6,
      CustomImageView ivImage7, CustomImageView ivImage8, CustomImageView ivImage9,
      CustomImageView ivImage10, CustomImageView ivImage11, Toolbar toolBar, TextView textView1,
      TextView textView2, TextView textView3, TextView textView4, TextView textView5,
      TextView textView6, TextView textView7, TextView textView8, TextView textView9, View view1,
      View view2, View view3, View view4, View view5, View view6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivImage4 = ivImage4;
    this.ivImage5 = ivImage5;
    this.ivImage6 = ivImage6;
    this.ivImage7 = ivImage7;
    this.ivImage8 = ivImage8;
    this.ivImage9 = ivImage9;
    this.ivImage10 = ivImage10;
    this.ivImage11 = ivImage11;
    this.toolBar = toolBar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
  }

  /**
   * Abstract, so the subclass decides how a new view model is kept and when the views are
   * refreshed. Null is accepted.
   */
  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setUser(@Nullable UserBean user);

  @Nullable
  public UserBean getUser() {
    return user;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the app-wide default binding component and no parent view, so the returned
    // root is not attached anywhere.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters and the caller must add the view itself.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMenuBinding>inflateInternal(inflater, R.layout.activity_menu, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMenuBinding>inflateInternal(inflater, R.layout.activity_menu, null, false, component);
  }

  public static ActivityMenuBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_menu hierarchy. The layout id is passed so
    // ViewDataBinding can pick the matching binding class.
    return (ActivityMenuBinding)bind(component, view, R.layout.activity_menu);
  }
}
