/*
 * Declares the view references of the activity_country_code layout (search field, empty-state
 * layout, RecyclerView, toolbar) and the static entry points that inflate or bind it. Each
 * overload without a component fills in DataBindingUtil's default component. Inflating funnels
 * into inflateInternal and binding into ViewDataBinding.bind, both with that one layout id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.ClearEditText;

/**
 * 国家区号
 */

public abstract class CountryCodeBinding extends ViewDataBinding {
    @NonNull
    public final ClearEditText searchEdit;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Subclasses pass views that are already located; the base only stores them, so the arguments
     * must come in the order searchEdit, emptyLayout, recyclerView, toolbar.
     */
    public CountryCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
 ClearEditText searchEdit,  LinearLayout emptyLayout,  RecyclerView recyclerView,  Toolbar toolbar
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchEdit = searchEdit;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static CountryCodeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static CountryCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CountryCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CountryCodeBinding>inflateInternal(inflater, R.layout.activity_country_code, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CountryCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CountryCodeBinding>inflateInternal(inflater, R.layout.activity_country_code, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_country_code layout; the bound result is
     * cast to this type.
     */
    public static CountryCodeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CountryCodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (CountryCodeBinding)bind(component, view, R.layout.activity_country_code);
    }
}
