/*
 * Applies the accelerator screen's four models to its views and recomputes only what changed,
 * tracking inputs in the bit mask mDirtyFlags. Each setter stores its model, sets one bit,
 * notifies observers and asks for a rebind. invalidateAll sets 0x40, and every mask that
 * executeBindings tests against its snapshot includes 0x40, so a full invalidation reruns
 * everything. executeBindings snapshots and clears the mask under the object lock, derives
 * visibility and three strings from the accelerate node, then passes the game bean, download info
 * and game node to helper adapters. The two included layouts are kept in step through
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindingsOn.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.nn.accelerator.overseas.R;

import app.ui.download.binding.DownloadBindAdapter;
import app.util.BindingAdapters;

public  class ActivityGameAcceleratorBindingImpl extends ActivityGameAcceleratorBinding  {

    /**
     * Describes 40 binding slots. The root at slot 0 includes common_layout_loading and
     * common_layout_empty, whose sub-bindings mapBindings places at slots 12 and 13.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 14 through 39 for views found by id. Slots 1 through 11 have no entry
     * here; those views are located through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(0, 
            new String[] {"common_layout_loading", "common_layout_empty"},
            new int[] {12, 13},
            new int[] {R.layout.common_layout_loading,
                R.layout.common_layout_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_light_logo, 14);
        sViewsWithIds.put(R.id.v_bg_top, 15);
        sViewsWithIds.put(R.id.v_bg_bottom, 16);
        sViewsWithIds.put(R.id.tool_bar, 17);
        sViewsWithIds.put(R.id.tv_title, 18);
        sViewsWithIds.put(R.id.iv_service, 19);
        sViewsWithIds.put(R.id.cv_control, 20);
        sViewsWithIds.put(R.id.sv_content, 21);
        sViewsWithIds.put(R.id.rlv, 22);
        sViewsWithIds.put(com.facebook.login.R.id.progress_bar, 23);
        sViewsWithIds.put(R.id.layout_percent, 24);
        sViewsWithIds.put(R.id.tv_percent, 25);
        sViewsWithIds.put(R.id.tv_percent_suffix, 26);
        sViewsWithIds.put(R.id.tv_avg_up, 27);
        sViewsWithIds.put(R.id.iv_game_logo, 28);
        sViewsWithIds.put(R.id.cv_click_startup, 29);
        sViewsWithIds.put(R.id.rl_speed, 30);
        sViewsWithIds.put(R.id.iv_network_delay, 31);
        sViewsWithIds.put(R.id.tv_des_1, 32);
        sViewsWithIds.put(R.id.iv_accelerate_up, 33);
        sViewsWithIds.put(R.id.tv_des_2, 34);
        sViewsWithIds.put(R.id.iv_stability, 35);
        sViewsWithIds.put(R.id.tv_des_3, 36);
        sViewsWithIds.put(R.id.tv_help_center, 37);
        sViewsWithIds.put(R.id.ll_update, 38);
        sViewsWithIds.put(R.id.rv_helps, 39);
    }
    /**
     * One bit per input: 0x1 loading include, 0x2 empty include, 0x4 download info, 0x8 game bean,
     * 0x10 game node, 0x20 accelerate node, 0x40 full invalidation. Higher bits exist only in the
     * local copy inside executeBindings. The field starts with every bit set until the
     * constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;

    public ActivityGameAcceleratorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityGameAcceleratorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: field 0 is layoutLoading and field 1 is layoutEmpty,
        // matching onFieldChange. Each index must match the tables above; for example, slot 29,
        // registered for R.id.cv_click_startup, becomes cvClickStartup.
        super(bindingComponent, root, 2
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.nn.accelerator.overseas.widget.NNDownloadProgressView3) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[33]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[28]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[14]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[31]
            , (android.widget.ImageView) bindings[19]
            , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[35]
            , (app.databinding.EmptyLayoutBinding) bindings[13]
            , (app.databinding.LoadingLayoutBinding) bindings[12]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[38]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.nn.accelerator.overseas.widget.CircleProgressBar) bindings[23]
            , (android.widget.RelativeLayout) bindings[30]
            , (com.nn.accelerator.overseas.widget.roundrects.RectLoadingView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.ScrollView) bindings[21]
            , (androidx.appcompat.widget.Toolbar) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[15]
            );
        // Clears the tags by which mapBindings found slots 0 through 11, leaving those views' tags
        // free.
        this.boostLottie.setTag(null);
        this.rootLayout.setTag(null);
        this.btnControl.setTag(null);
        // Marks the included bindings as contained in this one, so their rebind requests are
        // passed up to this binding.
        setContainedBinding(this.layoutEmpty);
        setContainedBinding(this.layoutLoading);
        this.connectAnimation.setTag(null);
        this.loadingAnimation.setTag(null);
        this.avgUpText.setTag(null);
        this.networkDelayText.setTag(null);
        this.stabilityText.setTag(null);
        this.tvUpBtn.setTag(null);
        this.tvUpDes.setTag(null);
        this.tvUpdateBtn.setTag(null);
        this.tvAccelerateTime.setTag(null);
        setRootTag(root);
        // Runs last, so the first full pass is scheduled only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Earlier bits need not be kept, because every mask
                // executeBindings tests includes 0x40 and the includes are invalidated next.
                mDirtyFlags = 0x40L;
        }
        layoutLoading.invalidateAll();
        layoutEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while this binding or either include holds unapplied changes. The binding's
        // own mask is read under the same lock the setters use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutLoading.hasPendingBindings()) {
            return true;
        }
        if (layoutEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps the numeric variable ids used by layout expressions: 11 download info, 4 game bean,
        // 6 game node, 1 accelerate node. Any other id returns false. A value of the wrong class
        // for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (11 == variableId) {
            setDownloadInfo((com.nn.accelerator.overseas.data.db.table.DownloadInfo) variable);
        }
        else if (4 == variableId) {
            setGameBean((com.nn.accelerator.overseas.data.db.table.GameBean) variable);
        }
        else if (6 == variableId) {
            setGameNode((com.nn.accelerator.overseas.ui.acc.bean.GameNode) variable);
        }
        else if (1 == variableId) {
            setAccelerateNode((com.nn.accelerator.overseas.ui.acc.bean.AccelerateNode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDownloadInfo(@Nullable com.nn.accelerator.overseas.data.db.table.DownloadInfo DownloadInfo) {
        this.mDownloadInfo = DownloadInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setGameBean(@Nullable com.nn.accelerator.overseas.data.db.table.GameBean GameBean) {
        this.mGameBean = GameBean;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setGameNode(@Nullable com.nn.accelerator.overseas.ui.acc.bean.GameNode GameNode) {
        this.mGameNode = GameNode;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setAccelerateNode(@Nullable com.nn.accelerator.overseas.ui.acc.bean.AccelerateNode AccelerateNode) {
        this.mAccelerateNode = AccelerateNode;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutLoading.setLifecycleOwner(lifecycleOwner);
        layoutEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((app.databinding.LoadingLayoutBinding) object, fieldId);
            case 1 :
                return onChangeEmpty((app.databinding.EmptyLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true after setting 0x1 asks for a rebind. The pass then refreshes the include
     * through executeBindingsOn.
     */
    private boolean onChangeLoading(app.databinding.LoadingLayoutBinding Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmpty(app.databinding.EmptyLayoutBinding Empty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Reading and zeroing the mask in one synchronized block means a setter that runs during
        // the pass leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Models are read once into locals so every branch of this pass sees the same values, even
        // if a setter replaces a field meanwhile.
        com.nn.accelerator.overseas.data.db.table.DownloadInfo downloadInfo = mDownloadInfo;
        com.nn.accelerator.overseas.data.db.table.GameBean gameBean = mGameBean;
        com.nn.accelerator.overseas.ui.acc.bean.GameNode gameNode = mGameNode;
        com.nn.accelerator.overseas.ui.acc.bean.AccelerateNode accelerateNode = mAccelerateNode;

        boolean accelerateNodeNull = false;
        int beanGone = 0;
        java.lang.String accelerateNodeStability = null;
        java.lang.String accelerateNodeNetworkDelayMs = null;
        java.lang.String accelerateNodeComprehensiveUp = null;

        // Runs after invalidateAll (0x40) or setAccelerateNode (0x20). A non-null node adds 0x200,
        // 0x800 and 0x2000 to the local copy, enabling the three getter reads below. A null node
        // skips all three reads and makes beanGone View.GONE.
        if ((dirtyFlags & 0x60L) != 0) {
            // read accelerateNode == null
            accelerateNodeNull = (accelerateNode) == (null);
            if((dirtyFlags & 0x60L) != 0) {
                if(accelerateNodeNull) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // read accelerateNode == null ? View.GONE : View.VISIBLE
                beanGone = accelerateNodeNull ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // Reached only when the node was non-null at the check above; the inner test repeats that
        // guard.
        if ((dirtyFlags & 0x2000L) != 0) {



                if (accelerateNode != null) {
                    // read accelerateNode.getComprehensiveUp()
                    accelerateNodeComprehensiveUp = accelerateNode.getComprehensiveUp();
                }
        }

        if ((dirtyFlags & 0x200L) != 0) {


                if (accelerateNode != null) {
                    // read accelerateNode.getNetworkDelay()
                    accelerateNodeNetworkDelayMs = accelerateNode.getNetworkDelay();
                }
        }

        if ((dirtyFlags & 0x800L) != 0) {


                if (accelerateNode != null) {
                    // read accelerateNode.getStability()
                    accelerateNodeStability = accelerateNode.getStability();
                }
        }

        java.lang.String accelerateNodeNetworkDelayMsAccelerateNodeNullTvNetworkDelayGetResourcesGetStringRString = null;
        java.lang.String accelerateNodeStabilityAccelerateNodeNullTvStabilityGetResourcesGetStringRString = null;
        java.lang.String accelerateNodeComprehensiveUpAccelerateNodeNullTvComprehensiveUpGetResourcesGetStringRString = null;

        // A null node makes the three text views show R.string.double_zero. Otherwise the getter
        // values are used as they are; for example, a getNetworkDelay of "35" puts "35" in
        // networkDelayText.
        if ((dirtyFlags & 0x60L) != 0) {

                // read accelerateNode == null ? @string/double_zero : accelerateNode.getNetworkDelay()
                accelerateNodeNetworkDelayMsAccelerateNodeNullTvNetworkDelayGetResourcesGetStringRString = ((accelerateNodeNull) ? (networkDelayText.getResources().getString(R.string.double_zero)) : (accelerateNodeNetworkDelayMs));
                // read accelerateNode == null ? @string/double_zero : accelerateNode.getStability()
                accelerateNodeStabilityAccelerateNodeNullTvStabilityGetResourcesGetStringRString = ((accelerateNodeNull) ? (stabilityText.getResources().getString(R.string.double_zero)) : (accelerateNodeStability));
                // read accelerateNode == null ? @string/double_zero : accelerateNode.getComprehensiveUp()
                accelerateNodeComprehensiveUpAccelerateNodeNullTvComprehensiveUpGetResourcesGetStringRString = ((accelerateNodeNull) ? (avgUpText.getResources().getString(R.string.double_zero)) : (accelerateNodeComprehensiveUp));
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {

            // A null node hides these six views with View.GONE; otherwise they are View.VISIBLE.
            this.boostLottie.setVisibility(beanGone);
            this.connectAnimation.setVisibility(beanGone);
            this.loadingAnimation.setVisibility(beanGone);
            // TextViewBindingAdapter.setText leaves the view unchanged when the new text equals
            // the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.avgUpText, accelerateNodeComprehensiveUpAccelerateNodeNullTvComprehensiveUpGetResourcesGetStringRString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.networkDelayText, accelerateNodeNetworkDelayMsAccelerateNodeNullTvNetworkDelayGetResourcesGetStringRString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stabilityText, accelerateNodeStabilityAccelerateNodeNullTvStabilityGetResourcesGetStringRString);
            this.tvUpBtn.setVisibility(beanGone);
            this.tvUpDes.setVisibility(beanGone);
            this.tvUpdateBtn.setVisibility(beanGone);
        }
        // A full invalidation, a new game bean or new download info reruns this. bindAccGameState
        // gets both models, and either may be null.
        if ((dirtyFlags & 0x4cL) != 0) {

            DownloadBindAdapter.bindAccGameState(this.btnControl, gameBean, downloadInfo);
        }
        // Mask 0x50 is 0x40|0x10, so only invalidateAll or setGameNode reruns bindAccelerateTime.
        if ((dirtyFlags & 0x50L) != 0) {

            BindingAdapters.bindAccelerateTime(this.tvAccelerateTime, gameNode);
        }
        // The includes are executed at the end of every pass, whatever bits were set.
        executeBindingsOn(layoutLoading);
        executeBindingsOn(layoutEmpty);
    }
}
