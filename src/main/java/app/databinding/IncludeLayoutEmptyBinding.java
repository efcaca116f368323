/*
 * Holds the four views of the include_layout_empty layout and offers static factories that inflate
 * that layout or wrap an existing view of it. There are no model variables, so callers fill the
 * views directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nn.accelerator.overseas.R;

public abstract class IncludeLayoutEmptyBinding extends ViewDataBinding {
	@NonNull
	public final Button emptyButton;

	@NonNull
	public final AppCompatImageView emptyImage;

	@NonNull
	public final AppCompatTextView emptyTitle;

	@NonNull
	public final LinearLayoutCompat emptyContainer;

	/**
	 * Takes the views positionally, in the same order as the fields above. ViewDataBinding keeps
	 * _localFieldCount observable fields for subclasses.
	 */
	public IncludeLayoutEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
			Button emptyButton, AppCompatImageView emptyImage, AppCompatTextView emptyTitle,
			LinearLayoutCompat emptyContainer) {
		super(_bindingComponent, _root, _localFieldCount);
		this.emptyButton = emptyButton;
		this.emptyImage = emptyImage;
		this.emptyTitle = emptyTitle;
		this.emptyContainer = emptyContainer;
	}

	/**
	 * Without a parent, the chain calls inflateInternal with null and false, so the returned root
	 * is detached and has no parent layout params.
	 */
	@NonNull
	public static IncludeLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static IncludeLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Serves callers that pass their own binding component. The other overloads supply
	 * DataBindingUtil's default component instead.
	 */
	@Deprecated
	@NonNull
	public static IncludeLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<IncludeLayoutEmptyBinding>inflateInternal(inflater, R.layout.include_layout_empty, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static IncludeLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return ViewDataBinding.<IncludeLayoutEmptyBinding>inflateInternal(inflater, R.layout.include_layout_empty, null, false, component);
	}

	/**
	 * Expects a view inflated from include_layout_empty; the two-argument overload casts the
	 * library's result to this type.
	 */
	public static IncludeLayoutEmptyBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static IncludeLayoutEmptyBinding bind(@NonNull View view, @Nullable Object component) {
		return (IncludeLayoutEmptyBinding)bind(component, view, R.layout.include_layout_empty);
	}
}
