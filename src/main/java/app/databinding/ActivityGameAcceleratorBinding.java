package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.nn.accelerator.overseas.R;
import com.nn.accelerator.overseas.data.db.table.DownloadInfo;
import com.nn.accelerator.overseas.data.db.table.GameBean;
import com.nn.accelerator.overseas.ui.acc.bean.AccelerateNode;
import com.nn.accelerator.overseas.ui.acc.bean.GameNode;
import com.nn.accelerator.overseas.widget.CustomImageView;
import com.nn.accelerator.overseas.widget.NNDownloadProgressView3;
import com.nn.accelerator.overseas.widget.CircleProgressBar;
import com.nn.accelerator.overseas.widget.roundrects.RectLoadingView;

/**
 * Binding for R.layout.activity_game_accelerator. Besides the view references, it holds four
 * bindable variables. The concrete subclass turns changes to those variables into view updates.
 */
public abstract class ActivityGameAcceleratorBinding extends ViewDataBinding {
	@NonNull
	public final LoadingLayoutBinding includeLoading;

	@NonNull
	public final EmptyLayoutBinding includeEmpty;

	@NonNull
	public final LottieAnimationView boostAnimation;

	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final LottieAnimationView connectAnimation;

	@NonNull
	public final LinearLayout layoutPercent;

	@NonNull
	public final LinearLayout llUpdate;

	@NonNull
	public final LottieAnimationView loadingAnimation;

	@NonNull
	public final CustomImageView ivGameLogo;

	@NonNull
	public final CustomImageView ivLightLogo;

	@NonNull
	public final CustomImageView ivNetworkDelay;

	@NonNull
	public final ImageView ivService;

	@NonNull
	public final CustomImageView ivStability;

	@NonNull
	public final NNDownloadProgressView3 nnDownloadProgressView;

	@NonNull
	public final CardView cvControl;

	@NonNull
	public final CardView cvClickStartup;

	@NonNull
	public final CustomImageView ivAccelerateUp;

	@NonNull
	public final CircleProgressBar progressBar;

	@NonNull
	public final RelativeLayout rlSpeed;

	@NonNull
	public final RectLoadingView rlv;

	@NonNull
	public final RecyclerView rvHelps;

	@NonNull
	public final ScrollView svContent;

	@NonNull
	public final Toolbar toolBar;

	@NonNull
	public final TextView tvComprehensiveUp;

	@NonNull
	public final TextView tvAvgUp;

	@NonNull
	public final TextView tvDes1;

	@NonNull
	public final TextView tvDes2;

	@NonNull
	public final TextView tvDes3;

	@NonNull
	public final TextView tvHelpCenter;

	@NonNull
	public final TextView tvNetworkDelay;

	@NonNull
	public final TextView tvPercent;

	@NonNull
	public final TextView tvPercentSuffix;

	@NonNull
	public final TextView tvStability;

	@NonNull
	public final TextView tvUpBtn;

	@NonNull
	public final TextView tvUpDes;

	@NonNull
	public final TextView tvUpdateBtn;

	@NonNull
	public final TextView tvAccelerateTime;

	@NonNull
	public final TextView tvTitle;

	@NonNull
	public final View vBgBottom;

	@NonNull
	public final View vBgTop;

	/**
	 * Assigning these fields directly skips change tracking. Use the setters so that the views get
	 * rebound.
	 */
	@Bindable
	public DownloadInfo mDownloadInfo;

	@Bindable
	public GameBean mGameBean;

	@Bindable
	public GameNode mGameNode;

	@Bindable
	public AccelerateNode mAccelerateNode;

	/**
	 * Arguments are positional, and many share a type (TextView, CustomImageView,
	 * LottieAnimationView). The subclass passes them in exactly this order, which differs from the
	 * field declaration order. Reordering parameters would silently wire the wrong views.
	 */
	public ActivityGameAcceleratorBinding(Object _bindingComponent, View _root,
			int _localFieldCount, LottieAnimationView boostAnimation, ConstraintLayout rootLayout,
			NNDownloadProgressView3 nnDownloadProgressView, CardView cvClickStartup,
			CardView cvControl, CustomImageView ivAccelerateUp, CustomImageView ivGameLogo,
			CustomImageView ivLightLogo, CustomImageView ivNetworkDelay, ImageView ivService,
			CustomImageView ivStability, EmptyLayoutBinding includeEmpty,
			LoadingLayoutBinding includeLoading, LinearLayout layoutPercent, LinearLayout llUpdate,
			LottieAnimationView connectAnimation, CircleProgressBar progressBar,
			RelativeLayout rlSpeed, RectLoadingView rlv, RecyclerView rvHelps,
			LottieAnimationView loadingAnimation, ScrollView svContent, Toolbar toolBar,
			TextView tvComprehensiveUp, TextView tvAvgUp, TextView tvDes1, TextView tvDes2,
			TextView tvDes3, TextView tvHelpCenter, TextView tvNetworkDelay, TextView tvPercent,
			TextView tvPercentSuffix, TextView tvStability, TextView tvUpBtn, TextView tvUpDes,
			TextView tvUpdateBtn, TextView tvAccelerateTime, TextView tvTitle, View vBgBottom,
			View vBgTop) {
		super(_bindingComponent, _root, _localFieldCount);
		this.boostAnimation = boostAnimation;
		this.rootLayout = rootLayout;
		this.nnDownloadProgressView = nnDownloadProgressView;
		this.cvClickStartup = cvClickStartup;
		this.cvControl = cvControl;
		this.ivAccelerateUp = ivAccelerateUp;
		this.ivGameLogo = ivGameLogo;
		this.ivLightLogo = ivLightLogo;
		this.ivNetworkDelay = ivNetworkDelay;
		this.ivService = ivService;
		this.ivStability = ivStability;
		this.includeEmpty = includeEmpty;
		this.includeLoading = includeLoading;
		this.layoutPercent = layoutPercent;
		this.llUpdate = llUpdate;
		this.connectAnimation = connectAnimation;
		this.progressBar = progressBar;
		this.rlSpeed = rlSpeed;
		this.rlv = rlv;
		this.rvHelps = rvHelps;
		this.loadingAnimation = loadingAnimation;
		this.svContent = svContent;
		this.toolBar = toolBar;
		this.tvComprehensiveUp = tvComprehensiveUp;
		this.tvAvgUp = tvAvgUp;
		this.tvDes1 = tvDes1;
		this.tvDes2 = tvDes2;
		this.tvDes3 = tvDes3;
		this.tvHelpCenter = tvHelpCenter;
		this.tvNetworkDelay = tvNetworkDelay;
		this.tvPercent = tvPercent;
		this.tvPercentSuffix = tvPercentSuffix;
		this.tvStability = tvStability;
		this.tvUpBtn = tvUpBtn;
		this.tvUpDes = tvUpDes;
		this.tvUpdateBtn = tvUpdateBtn;
		this.tvAccelerateTime = tvAccelerateTime;
		this.tvTitle = tvTitle;
		this.vBgBottom = vBgBottom;
		this.vBgTop = vBgTop;
	}

	@NonNull
	public static ActivityGameAcceleratorBinding inflateView(@NonNull LayoutInflater inflater) {
		// Uses the default component and no parent, so the root is not attached.
		return inflateView(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityGameAcceleratorBinding inflateView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivityGameAcceleratorBinding inflateView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// attachToRoot only applies when root is non-null.
		return ViewDataBinding.<ActivityGameAcceleratorBinding>inflateInternal(inflater, R.layout.activity_game_accelerator, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static ActivityGameAcceleratorBinding inflateView(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return ViewDataBinding.<ActivityGameAcceleratorBinding>inflateInternal(inflater, R.layout.activity_game_accelerator, null, false, component);
	}

	public static ActivityGameAcceleratorBinding bindView(@NonNull View view) {
		return bindView(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityGameAcceleratorBinding bindView(@NonNull View view,
			@Nullable Object component) {
		// The view must be the root of R.layout.activity_game_accelerator, because the result is
		// cast to this type.
		return (ActivityGameAcceleratorBinding)bind(component, view, R.layout.activity_game_accelerator);
	}

	/**
	 * Each getter returns null until its setter has been called, or after the setter was passed
	 * null.
	 */
	@Nullable
	public AccelerateNode getAccelerateNode() {
		return mAccelerateNode;
	}

	@Nullable
	public GameBean getGameBean() {
		return mGameBean;
	}

	@Nullable
	public GameNode getGameNode() {
		return mGameNode;
	}

	@Nullable
	public DownloadInfo getDownloadInfo() {
		return mDownloadInfo;
	}

	/**
	 * Implementations store the value, mark it dirty and schedule a rebind. Null is accepted.
	 */
	public abstract void setAccelerateNode(@Nullable AccelerateNode accelerateNode);

	public abstract void setGameBean(@Nullable GameBean gameBean);

	public abstract void setGameNode(@Nullable GameNode gameNode);

	public abstract void setDownloadInfo(@Nullable DownloadInfo downloadInfo);
}
