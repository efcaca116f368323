/*
 * Declares the typed holder for the activity_game_accelerator layout: final fields for its views
 * and two included sub-bindings, four nullable @Bindable models, and static factories that inflate
 * the layout or bind an existing view to it. Every factory ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.activity_game_accelerator, and supplies DataBindingUtil's default
 * component when the caller gives none. The model setters are abstract.
 * ActivityGameAcceleratorBindingImpl implements them by storing the value, setting a dirty bit and
 * requesting a rebind; its executeBindings then pushes the models into the views.
 */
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

public abstract class ActivityGameAcceleratorBinding extends ViewDataBinding {
	/**
	 * A binding for an included layout, not a View. The Impl registers it with setContainedBinding
	 * and forwards invalidateAll, setLifecycleOwner and each execution pass to it.
	 */
	@NonNull
	public final LoadingLayoutBinding layoutLoading;

	/**
	 * Handled like layoutLoading. In the Impl it is local field 1, so a change to its field 0 sets
	 * dirty bit 0x2.
	 */
	@NonNull
	public final EmptyLayoutBinding layoutEmpty;

	/**
	 * The Impl sets this to View.GONE while mAccelerateNode is null and to View.VISIBLE otherwise.
	 * It does the same for connectAnimation, loadingAnimation, tvUpBtn, tvUpDes and tvUpdateBtn.
	 */
	@NonNull
	public final LottieAnimationView boostLottie;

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

	/**
	 * Redrawn by DownloadBindAdapter.bindAccGameState with both mGameBean and mDownloadInfo
	 * whenever either is set or the binding is invalidated.
	 */
	@NonNull
	public final NNDownloadProgressView3 btnControl;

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

	/**
	 * The Impl fills it from accelerateNode.getComprehensiveUp(). networkDelayText and
	 * stabilityText are filled the same way from getNetworkDelay() and getStability().
	 */
	@NonNull
	public final TextView avgUpText;

	@NonNull
	public final TextView avgUpLabel;

	@NonNull
	public final TextView networkDelayLabel;

	@NonNull
	public final TextView speedUpLabel;

	@NonNull
	public final TextView stabilityLabel;

	@NonNull
	public final TextView tvHelpCenter;

	@NonNull
	public final TextView networkDelayText;

	@NonNull
	public final TextView percentText;

	@NonNull
	public final TextView percentSuffixText;

	@NonNull
	public final TextView stabilityText;

	@NonNull
	public final TextView tvUpBtn;

	@NonNull
	public final TextView tvUpDes;

	@NonNull
	public final TextView tvUpdateBtn;

	/**
	 * Set by BindingAdapters.bindAccelerateTime from mGameNode.
	 */
	@NonNull
	public final TextView tvAccelerateTime;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final View vBgBottom;

	@NonNull
	public final View vBgTop;

	/**
	 * These four fields can be read directly, but assigning one here skips the dirty bit and
	 * rebind that the matching setter performs, so write them through the setters.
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
	 * Stores each view from the parameter at its position, and the parameter order differs from
	 * the field order above. Fifteen parameters are TextView and five are CustomImageView, so a
	 * swapped argument still compiles but wires the wrong view. _localFieldCount is the number of
	 * observable local fields that ViewDataBinding tracks; the Impl passes 2.
	 */
	public ActivityGameAcceleratorBinding(Object _bindingComponent, View _root,
			int _localFieldCount, LottieAnimationView boostLottie, ConstraintLayout rootLayout,
			NNDownloadProgressView3 btnControl, CardView cvClickStartup,
			CardView cvControl, CustomImageView ivAccelerateUp, CustomImageView ivGameLogo,
			CustomImageView ivLightLogo, CustomImageView ivNetworkDelay, ImageView ivService,
			CustomImageView ivStability, EmptyLayoutBinding layoutEmpty,
			LoadingLayoutBinding layoutLoading, LinearLayout layoutPercent, LinearLayout llUpdate,
			LottieAnimationView connectAnimation, CircleProgressBar progressBar,
			RelativeLayout rlSpeed, RectLoadingView rlv, RecyclerView rvHelps,
			LottieAnimationView loadingAnimation, ScrollView svContent, Toolbar toolBar,
			TextView avgUpText, TextView avgUpLabel, TextView networkDelayLabel, TextView speedUpLabel,
			TextView stabilityLabel, TextView tvHelpCenter, TextView networkDelayText, TextView percentText,
			TextView percentSuffixText, TextView stabilityText, TextView tvUpBtn, TextView tvUpDes,
			TextView tvUpdateBtn, TextView tvAccelerateTime, TextView titleText, View vBgBottom,
			View vBgTop) {
		super(_bindingComponent, _root, _localFieldCount);
		this.boostLottie = boostLottie;
		this.rootLayout = rootLayout;
		this.btnControl = btnControl;
		this.cvClickStartup = cvClickStartup;
		this.cvControl = cvControl;
		this.ivAccelerateUp = ivAccelerateUp;
		this.ivGameLogo = ivGameLogo;
		this.ivLightLogo = ivLightLogo;
		this.ivNetworkDelay = ivNetworkDelay;
		this.ivService = ivService;
		this.ivStability = ivStability;
		this.layoutEmpty = layoutEmpty;
		this.layoutLoading = layoutLoading;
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
		this.avgUpText = avgUpText;
		this.avgUpLabel = avgUpLabel;
		this.networkDelayLabel = networkDelayLabel;
		this.speedUpLabel = speedUpLabel;
		this.stabilityLabel = stabilityLabel;
		this.tvHelpCenter = tvHelpCenter;
		this.networkDelayText = networkDelayText;
		this.percentText = percentText;
		this.percentSuffixText = percentSuffixText;
		this.stabilityText = stabilityText;
		this.tvUpBtn = tvUpBtn;
		this.tvUpDes = tvUpDes;
		this.tvUpdateBtn = tvUpdateBtn;
		this.tvAccelerateTime = tvAccelerateTime;
		this.titleText = titleText;
		this.vBgBottom = vBgBottom;
		this.vBgTop = vBgTop;
	}

	/**
	 * Returns a detached root: the chain reaches inflateInternal with a null parent, attachToRoot
	 * false and the default component.
	 */
	@NonNull
	public static ActivityGameAcceleratorBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityGameAcceleratorBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivityGameAcceleratorBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ActivityGameAcceleratorBinding>inflateInternal(inflater, R.layout.activity_game_accelerator, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static ActivityGameAcceleratorBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return ViewDataBinding.<ActivityGameAcceleratorBinding>inflateInternal(inflater, R.layout.activity_game_accelerator, null, false, component);
	}

	/**
	 * Wraps a view already inflated from activity_game_accelerator. The overload below casts the
	 * library's result to this type.
	 */
	public static ActivityGameAcceleratorBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityGameAcceleratorBinding bind(@NonNull View view,
			@Nullable Object component) {
		return (ActivityGameAcceleratorBinding)bind(component, view, R.layout.activity_game_accelerator);
	}

	/**
	 * Returns the model as last stored, which stays null until a value is stored.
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
	 * For these four setters in order, the Impl stores the value, sets bit 0x20, 0x8, 0x10 or 0x4,
	 * notifies the property and requests a rebind. Null is accepted.
	 */
	public abstract void setAccelerateNode(@Nullable AccelerateNode accelerateNode);

	public abstract void setGameBean(@Nullable GameBean gameBean);

	public abstract void setGameNode(@Nullable GameNode gameNode);

	public abstract void setDownloadInfo(@Nullable DownloadInfo downloadInfo);
}
