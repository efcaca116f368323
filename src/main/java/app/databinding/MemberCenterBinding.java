/*
 * Binds the member-center screen: the user's avatar into logoutIcon, a display name into idText,
 * and two included layouts, a loading view and an empty view. Two variables feed it, a UserBean
 * through setUser and a MineViewModel through setVipInfo; each setter sets its own dirty bit and
 * asks for a rebind. executeBindings derives the name from the view model's login state and the
 * value of its user LiveData. It registers that LiveData as observed field 0, so later changes
 * mark the binding dirty. Invalidation, pending checks, the lifecycle owner and rebinds are all
 * passed on to both included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.data.db.table.UserBean;

public class MemberCenterBinding extends ActivityMemberCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 20 slots. The loading and empty layouts included inside slot 1 go into
        // slots 4 and 5, slots 6 to 19 are found by id, and slots 0, 2 and 3 are located by
        // binding tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1,
                new String[] {"common_layout_loading", "common_layout_empty"},
                new int[] {4, 5},
                new int[] {R.layout.common_layout_loading,

                        R.layout.common_layout_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsv_content, 6);
        sViewsWithIds.put(R.id.iv_top_bg, 7);
        sViewsWithIds.put(R.id.iv_nn_link, 8);
        sViewsWithIds.put(R.id.tv_member_type, 9);
        sViewsWithIds.put(R.id.iv_check_1, 10);
        sViewsWithIds.put(R.id.iv_check_2, 11);
        sViewsWithIds.put(R.id.iv_check_3, 12);
        sViewsWithIds.put(R.id.iv_check_4, 13);
        sViewsWithIds.put(R.id.banner, 14);
        sViewsWithIds.put(R.id.iv_head_widget, 15);
        sViewsWithIds.put(R.id.tv_remain_time_member, 16);
        sViewsWithIds.put(R.id.rcv_package, 17);
        sViewsWithIds.put(R.id.tool_bar, 18);
        sViewsWithIds.put(R.id.tv_recharge, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MemberCenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private MemberCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed here is the observable field count, matching the three cases of
        // onFieldChange: the user LiveData, the loading layout and the empty layout.
        super(bindingComponent, root, 3
            , (com.youth.banner.Banner) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[10]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[11]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[12]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[13]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[2]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[15]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[8]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[7]
            , (app.databinding.EmptyLayoutBinding) bindings[5]
            , (app.databinding.LoadingLayoutBinding) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            );
        this.constraintRoot.setTag(null);
        this.logoutIcon.setTag(null);
        // Links both included bindings to this one, so they are refreshed from its executeBindings
        // rather than on their own.
        setContainedBinding(this.toolbarInclude);
        setContainedBinding(this.emptyInclude);
        // Slot 1 is the layout that holds the includes; its tag is cleared like those of the other
        // tag-located views.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.idText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. It falls inside both the 0x28 avatar mask and the
                // 0x31 name mask, so both values are recomputed.
                mDirtyFlags = 0x20L;
        }
        // The includes are invalidated too, because this binding's flags do not cover their own
        // bindings.
        emptyInclude.invalidateAll();
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts, because executeBindings also runs their bindings.
        if (emptyInclude.hasPendingBindings()) {
            return true;
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 sets the user and id 10 the view model; any other id returns false.
        if (13 == variableId) {
            setUser((com.nn.accelerator.overseas.data.db.table.UserBean) variable);
        }
        else if (10 == variableId) {
            setVipInfo((app.mine.repository.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the included bindings observe with the same lifecycle. The
        // user LiveData registered in executeBindings is also observed through this owner.
        super.setLifecycleOwner(lifecycleOwner);
        emptyInclude.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setVipInfo(@Nullable app.mine.repository.MineViewModel VipInfo) {
        this.mVipInfo = VipInfo;
        synchronized(this) {
            // Bit 0x10 is only in the 0x31 mask, so a new view model recomputes the login state
            // and the name but not the avatar.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable UserBean User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x8 is only in the 0x28 mask, so a new user redraws the avatar while the name
            // still comes from the view model's LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each observed slot to its handler; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onUserDataChanged((androidx.lifecycle.LiveData<com.nn.accelerator.overseas.data.db.table.UserBean>) object, fieldId);
            case 1 :
                return onLoadingLayoutChanged((app.databinding.LoadingLayoutBinding) object, fieldId);
            case 2 :
                return onEmptyLayoutChanged((app.databinding.EmptyLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts. It sets bit 0x1, which is in the 0x31 mask, so a new LiveData value
     * refreshes the name on the next rebind.
     */
    private boolean onUserDataChanged(androidx.lifecycle.LiveData<com.nn.accelerator.overseas.data.db.table.UserBean> UserData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLoadingLayoutChanged(app.databinding.LoadingLayoutBinding LoadingLayout, int fieldId) {
        // As in the LiveData handler, only field id 0 marks the binding dirty; other ids return
        // false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onEmptyLayoutChanged(app.databinding.EmptyLayoutBinding EmptyLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userAvatar = null;
        com.nn.accelerator.overseas.data.db.table.UserBean user = mUser;
        app.mine.repository.MineViewModel vipInfo = mVipInfo;
        java.lang.String userNickName = null;
        androidx.lifecycle.LiveData<com.nn.accelerator.overseas.data.db.table.UserBean> vipInfoUser = null;
        com.nn.accelerator.overseas.data.db.table.UserBean vipInfoUserGetValue = null;
        java.lang.String vipInfoUserGetValueNickName = null;
        boolean isLogin = false;
        boolean userNickNameIsEmpty = false;

        // 0x28 combines the user bit and the full-refresh bit. With a null user, the avatar
        // adapter still runs with a null avatar.
        if ((dirtyFlags & 0x28L) != 0) {

                if (user != null) {
                    // read user.avatar
                    userAvatar = user.getAvatar();
                }
        }
        // 0x31 combines the LiveData, view model and full-refresh bits. A null view model leaves
        // isLogin false, so it counts as logged out.
        if ((dirtyFlags & 0x31L) != 0) {


                if (vipInfo != null) {
                    // read vipInfo.hasLoginSession()
                    isLogin = vipInfo.hasLoginSession();
                }
            // The branch flags 0x200 and 0x100 are set only in the local copy. They choose which
            // nickname steps run during this pass.
            if((dirtyFlags & 0x31L) != 0) {
                if(isLogin) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {

                if (vipInfo != null) {
                    // read vipInfo.getUser()
                    vipInfoUser = vipInfo.getUser();
                }
                // Observes the current user LiveData in slot 0, or clears that slot when the view
                // model returns null, so later value changes come back through onUserDataChanged.
                updateLiveDataRegistration(0, vipInfoUser);


                if (vipInfoUser != null) {
                    // read vipInfo.getUser().getValue()
                    vipInfoUserGetValue = vipInfoUser.getValue();
                }


                if (vipInfoUserGetValue != null) {
                    // read vipInfo.getUser().getValue().getNickName()
                    vipInfoUserGetValueNickName = vipInfoUserGetValue.getNickName();
                }
                // read TextUtils.isEmpty(vipInfo.getUser().getValue().getNickName())
                userNickNameIsEmpty = android.text.TextUtils.isEmpty(vipInfoUserGetValueNickName);
            if((dirtyFlags & 0x200L) != 0) {
                if(userNickNameIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {

                    // read TextUtils.isEmpty(vipInfo.getUser().getValue().getNickName()) ? @string/user_name_default : vipInfo.getUser().getValue().getNickName()
                    userNickName = userNickNameIsEmpty ? idText.getResources().getString(R.string.user_name_default) : vipInfoUserGetValueNickName;
        }
        if ((dirtyFlags & 0x31L) != 0) {

                    // read vipInfo.hasLoginSession() ? TextUtils.isEmpty(vipInfo.getUser().getValue().getNickName()) ? @string/user_name_default : vipInfo.getUser().getValue().getNickName() : @string/unlogin
                    userNickName = isLogin ? userNickName : idText.getResources().getString(R.string.unlogin);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            app.util.BindingAdapters.bindSetUserIcon(this.logoutIcon, userAvatar);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idText, userNickName);
        }
        // Runs the included bindings last, after this binding's own views are updated.
        executeBindingsOn(emptyInclude);
        executeBindingsOn(toolbarInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vipInfo.getUser() LiveData<UserBean>
        flag 1 (0x2L): loadingLayout.common_layout_loading
        flag 2 (0x4L): emptyLayout.common_layout_empty
        flag 3 (0x8L): user
        flag 4 (0x10L): vipInfo
        flag 5 (0x20L): null
        flag 6 (0x40L): TextUtils.isEmpty(vipInfo.user.nickName) is false
        flag 7 (0x80L): TextUtils.isEmpty(vipInfo.user.nickName) is true
        flag 8 (0x100L): vipInfo.hasLoginSession() is false
        flag 9 (0x200L): vipInfo.hasLoginSession() is true
    flag mapping end*/
}
