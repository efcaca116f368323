/*
 * Holds two RadiusCardView references and a TextView from item_game_rec_title, and supplies static
 * factories that inflate that layout or bind an existing view. The class declares no model
 * variables or binding logic, so callers set the views themselves.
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
import com.nn.accelerator.overseas.widget.RadiusCardView;

public abstract class ItemGameRecTitleBinding extends ViewDataBinding {
	@NonNull
	public final RadiusCardView rcv1;

	@NonNull
	public final RadiusCardView rightCard;

	@NonNull
	public final TextView titleText;

	/**
	 * rcv1 and rightCard share a type, so callers must pass them in this order. Swapping them
	 * still compiles but wires the wrong card to each field.
	 */
	public ItemGameRecTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
			RadiusCardView rcv1, RadiusCardView rightCard, TextView titleText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rcv1 = rcv1;
		this.rightCard = rightCard;
		this.titleText = titleText;
	}

	/**
	 * Reaches inflateInternal with R.layout.item_game_rec_title and no parent, so the row is
	 * detached and has no parent layout params until it is added somewhere.
	 */
	@NonNull
	public static ItemGameRecTitleBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Passing a parent with attachToRoot false lets the inflater take layout params from that
	 * parent without adding the view to it.
	 */
	@NonNull
	public static ItemGameRecTitleBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Serves callers that pass their own binding component; the other overloads supply
	 * DataBindingUtil's default component.
	 */
	@Deprecated
	@NonNull
	public static ItemGameRecTitleBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ItemGameRecTitleBinding>inflateInternal(inflater, R.layout.item_game_rec_title, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static ItemGameRecTitleBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return ViewDataBinding.<ItemGameRecTitleBinding>inflateInternal(inflater, R.layout.item_game_rec_title, null, false, component);
	}

	/**
	 * Use on a view already inflated from item_game_rec_title; the default component is supplied.
	 */
	public static ItemGameRecTitleBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemGameRecTitleBinding bind(@NonNull View view, @Nullable Object component) {
		return (ItemGameRecTitleBinding)bind(component, view, R.layout.item_game_rec_title);
	}
}
