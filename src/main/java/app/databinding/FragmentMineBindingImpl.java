/*
 * Binding for activity_menu. At construction it maps a toolbar, eleven image views, nine text
 * views and six plain views once and passes all twenty-seven to ActivityMenuBinding, keeping the
 * root LinearLayout. The two variables, a MineViewModel and a UserBean, arrive either through
 * their typed setters or through setVariable by id. Each setter only stores the value in the
 * superclass field. The dirty state is a single bit that invalidateAll sets and executeBindings
 * clears.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * activity_menu binds no expression: viewModel and user are only held for the fragment that sets them.
 */
public class FragmentMineBindingImpl extends ActivityMenuBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the toolbar, slots 2 to 12 the images, 13 to 21 the texts and 22 to 27 the
        // plain views. With the root in slot 0 the array needs 28 entries, the size passed below.
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tool_bar, 1);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_image1, 2);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_image2, 3);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_image3, 4);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_image4, 5);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_image5, 6);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_image6, 7);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_image7, 8);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_image8, 9);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_image9, 10);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_image10, 11);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_image11, 12);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.text_view1, 13);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.text_view2, 14);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.text_view3, 15);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.text_view4, 16);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.text_view5, 17);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.text_view6, 18);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.text_view7, 19);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.text_view8, 20);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.text_view9, 21);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.view1, 22);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.view2, 23);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.view3, 24);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.view4, 25);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.view5, 26);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.view6, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar from slot 1 is passed after the eleven images, because arguments follow the
        // superclass parameter order rather than slot order. A mismatch here either fails at the
        // cast or puts a view in the wrong field.
        super(bindingComponent, root, 0
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[2]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[3]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[4]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[5]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[6]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[7]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[8]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[9]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[10]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[11]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[27]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind. The rebind finds nothing to write but clears
        // the bit, so hasPendingBindings turns false after the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 10 (mineViewModel) and 13 (userBean) follow the mapper's BR table.
        if (10 == variableId) {
            // A value of any type other than MineViewModel throws ClassCastException at this cast
            // rather than returning false.
            setViewModel((app.mine.repository.MineViewModel) variable);
        }
        else if (13 == variableId) {
            setUser((com.nn.accelerator.overseas.data.db.table.UserBean) variable);
        }
        else {
            // Unknown ids return false, so a caller setting variables by id can tell that this
            // layout does not declare them.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.mine.repository.MineViewModel ViewModel) {
        // Unlike a setter for a bound variable, this marks no dirty bit, requests no rebind and
        // notifies no property listener. It only keeps the reference for later reads of the field.
        this.viewModel = ViewModel;
    }

    @Override
    public void setUser(@Nullable com.nn.accelerator.overseas.data.db.table.UserBean User) {
        // No view of the layout reads the user, so storing it is all a new value needs.
        this.user = User;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does here. No view is written, so the texts and
            // images keep whatever code outside the binding set on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
