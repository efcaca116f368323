/*
 * Base binding for the activity_search layout. It exposes a ClearEditText input, a cancel
 * TextView, a LinearLayout, a RecyclerView, and three included layouts held as child bindings
 * (SearchEmptyBinding, LayoutWaitBinding, IncludeLayoutEmptyBinding). It also carries one bindable
 * int, mIndex, which the subclass sets through setIndex and getIndex reads back. The subclass that
 * ViewDataBinding builds for this layout id supplies every view to the constructor, and inflate or
 * bind create it or attach it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.widget.ClearEditText;

public abstract class SearchActivityBinding extends ViewDataBinding {

    @Bindable
    public int mIndex;

    @NonNull
    public final ClearEditText searchInput;

    @NonNull
    public final SearchEmptyBinding layoutSearchEmpty;

    @NonNull
    public final LayoutWaitBinding layoutWait;

    @NonNull
    public final IncludeLayoutEmptyBinding layoutError;

    @NonNull
    public final LinearLayout resultContainer;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final TextView tvCancel;

    /**
     * The three included layouts arrive as bindings rather than views, so their views are reached
     * through those objects, for example layoutWait.getRoot().
     */
    public SearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClearEditText searchInput
        , SearchEmptyBinding layoutSearchEmpty
        , LayoutWaitBinding layoutWait
        , IncludeLayoutEmptyBinding layoutError
        , LinearLayout resultContainer
        , RecyclerView resultList
        , TextView tvCancel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.layoutSearchEmpty = layoutSearchEmpty;
        this.layoutWait = layoutWait;
        this.layoutError = layoutError;
        this.resultContainer = resultContainer;
        this.resultList = resultList;
        this.tvCancel = tvCancel;
    }

    /**
     * Left to the subclass, which decides how a new index reaches the views.
     */
    public abstract void setIndex(int index);

    public int getIndex() {
        return mIndex;
    }

    @NonNull
    public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, the tree takes root's layout params but is
        // not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SearchActivityBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns a detached tree with no layout params from a parent; an activity can pass
        // binding.getRoot() to setContentView.
        return ViewDataBinding.<SearchActivityBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
    }

    public static SearchActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The binder is found by the activity_search id and the result is cast to this type.
        return (SearchActivityBinding)bind(component, view, R.layout.activity_search);
    }
}
