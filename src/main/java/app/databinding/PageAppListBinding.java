/*
 * Holds the views of page_app_list: a RecyclerView, a CustomSmartRefreshLayout, and sub-bindings
 * for an included empty layout and an included loading layout. It supplies static factories that
 * inflate that layout or bind an existing view to it. Callers drive the list and the refresh
 * layout directly, since the class declares no model variables.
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

public abstract class PageAppListBinding extends ViewDataBinding {
	/**
	 * A binding, not a View. Its own views are reached through it, and includeEmpty.getRoot()
	 * gives the included root.
	 */
	@NonNull
	public final EmptyLayoutBinding includeEmpty;

	@NonNull
	public final LoadingLayoutBinding includeLoading;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final CustomSmartRefreshLayout refreshLayout;

	/**
	 * Stores the included bindings and the views in parameter order; nothing is inflated or looked
	 * up here.
	 */
	public PageAppListBinding(Object _bindingComponent, View _root, int _localFieldCount,
			EmptyLayoutBinding includeEmpty, LoadingLayoutBinding includeLoading,
			RecyclerView recyclerView, CustomSmartRefreshLayout refreshLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.includeEmpty = includeEmpty;
		this.includeLoading = includeLoading;
		this.recyclerView = recyclerView;
		this.refreshLayout = refreshLayout;
	}

	/**
	 * Returns a detached root: the chain ends in inflateInternal with a null parent, attachToRoot
	 * false and the default component.
	 */
	@NonNull
	public static PageAppListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static PageAppListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static PageAppListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<PageAppListBinding>inflateInternal(inflater, R.layout.page_app_list, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static PageAppListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return ViewDataBinding.<PageAppListBinding>inflateInternal(inflater, R.layout.page_app_list, null, false, component);
	}

	/**
	 * Expects a view inflated from page_app_list; the two-argument overload casts the library's
	 * result to this type.
	 */
	public static PageAppListBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static PageAppListBinding bind(@NonNull View view, @Nullable Object component) {
		return (PageAppListBinding)bind(component, view, R.layout.page_app_list);
	}
}
