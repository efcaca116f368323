/*
 * Finds the activity_profile views and copies the current UserBean's telephone number, birthday,
 * nickname and sex into four text views. Its state is a bit mask of dirty flags, guarded by
 * synchronizing on the binding. setUser and invalidateAll set bits and ask for a rebind.
 * executeBindings then takes and clears the mask, and refreshes the views only if a relevant bit
 * was set. Changing the user without setUser therefore leaves the screen unchanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.data.db.table.UserBean;

import app.util.BindingAdapters;

public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views with no binding expression to their slots in the bindings array,
        // which are slots 5 to 18. Slots 0 to 4 are the root and the four bound text views, which
        // are located by tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 5);
        sViewsWithIds.put(R.id.iv_icon, 6);
        sViewsWithIds.put(R.id.view_camera, 7);
        sViewsWithIds.put(R.id.iv_camera, 8);
        sViewsWithIds.put(R.id.cl_nick, 9);
        sViewsWithIds.put(R.id.iv_nick_arrow, 10);
        sViewsWithIds.put(R.id.cl_account, 11);
        sViewsWithIds.put(R.id.cl_sex, 12);
        sViewsWithIds.put(R.id.iv_sex_arrow, 13);
        sViewsWithIds.put(R.id.cl_birthday, 14);
        sViewsWithIds.put(R.id.iv_birthday_arrow, 15);
        sViewsWithIds.put(R.id.cl_address, 16);
        sViewsWithIds.put(R.id.tv_address, 17);
        sViewsWithIds.put(R.id.iv_address_arrow, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Shows the user's telephone number. It is private, so only executeBindings writes to it.
     */
    @NonNull
    private final android.widget.TextView tvTelNum;

    public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array, one slot for each of the indices 0 to 18 used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, which matches onFieldChange always returning false.
        // Each slot is cast to the type the parent constructor expects in this position, so
        // reordering either list swaps views; for example, slot 1 becomes tvNickName and slot 4
        // becomes tvBirthday.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[18]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[15]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[8]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[6]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[10]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the locator tags on the five views found by tag (slots 0 to 4). The views found
        // by id are left alone.
        this.rootLayout.setTag(null);
        this.tvTelNum = (android.widget.TextView) bindings[2];
        this.tvTelNum.setTag(null);
        this.tvBirthday.setTag(null);
        this.tvNickName.setTag(null);
        this.tvSex.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view. It
        // then marks everything dirty, so the first pass writes the initial user state, which is
        // still null at this point.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is stale. It replaces any pending bits because a full
                // rebind covers them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x1 user bit, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the same id that setUser passes to notifyPropertyChanged. Any other id returns
        // false and leaves the binding unchanged.
        if (2 == variableId) {
            setUser((UserBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable UserBean User) {
        this.mUser = User;
        // Setting bit 0x1 under the same lock that executeBindings uses to take the mask means the
        // change is picked up by a pass rather than lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners, then schedules executeBindings instead of updating the
        // views immediately.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the mask in one locked step, so changes that arrive during the view
        // updates set new bits and trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mUser once, so all four views take their values from the same user even if setUser
        // runs meanwhile.
        com.nn.accelerator.overseas.data.db.table.UserBean user = mUser;
        java.lang.String userAccount = null;
        java.lang.String userBirthday = null;
        java.lang.String userSex = null;
        java.lang.String userNickName = null;

        // Mask 0x3 covers both the user bit and the invalidate-all bit. For example, after
        // setUser(u) the mask is 0x1, and 0x1 & 0x3 = 1, so u's values are read. With a null user,
        // the four strings stay null.
        if ((dirtyFlags & 0x3L) != 0 && user != null) {
            userAccount = user.getTelNum();
            userBirthday = user.getBirthday();
            userSex = user.getSex();
            userNickName = user.getNickName();
        }
        // Has no null check, so a null user clears the four texts instead of leaving the old
        // values. The sex string goes through the app's own adapter rather than being set as plain
        // text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvTelNum, userAccount);
            TextViewBindingAdapter.setText(this.tvBirthday, userBirthday);
            TextViewBindingAdapter.setText(this.tvNickName, userNickName);
            BindingAdapters.bindSetSex(this.tvSex, userSex);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
    flag mapping end*/
}
