/*
 * Shows one game's acceleration screen and routes a single control button to acceleration, update,
 * install or download for that game. initData reads the game id and the auto-update and
 * auto-accelerate flags from the intent, then loadGame fetches the game, resolves its download
 * record into mState and, only on success, calls setGame. setGame fills the UI, registers the VPN
 * UI receiver and may click the control button itself. Acceleration, download and install work
 * goes to three lazily created managers, each built with this activity. Listeners, events and the
 * receiver registered along the way are released in onDestroy.
 */
package com.nn.accelerator.overseas.ui.acc.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseActivity
import com.nn.accelerator.overseas.base.BaseApplication
import app.widget.ToastUtil
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.data.db.table.GameBean
import app.data.constant.AppConfig
import app.acc.repository.AccViewModel
import app.vm.download.DownloadTaskViewModel
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import app.mine.repository.MineViewModel
import app.databinding.ActivityGameAcceleratorBinding
import app.ui.adapter.GameHelpsAdapter
import com.nn.accelerator.overseas.ui.acc.listener.DetailDownloadListener
import com.nn.accelerator.overseas.ui.acc.listener.VpnMsgReceiver
import app.acc.manager.GameAccManager
import app.acc.manager.GameDownloadManager
import app.acc.manager.GameInstallManager
import app.ui.download.binding.DownloadBindAdapter
import app.ui.dialog.GameUpdateDialog
import app.download.DownloadState
import com.nn.accelerator.overseas.ui.common.download.InstallStateChecker
import app.download.DownloadApi
import com.nn.accelerator.overseas.ui.common.event.EventCallback
import com.nn.accelerator.overseas.ui.common.event.EventManager
import app.install.flow.InstallerManager
import app.util.ApkUtils
import app.util.BackTracker
import app.util.DialogUtil
import app.util.EventTracker
import app.util.FontHelper
import app.util.GameFileHelper
import app.util.LogUploadManager
import app.util.LogUtils
import app.acc.manager.MessageUtil
import app.util.SPUtils
import app.util.setLightStatusBar
import app.util.gone
import app.util.DeviceUtils.openBrowser
import app.util.visible
import com.nn.accelerator.overseas.widget.NNDownloadProgressView3
import com.sobot.chat.SobotApi
import com.sobot.chat.api.model.Information
import java.io.File
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 游戏加速页面
 */
class GameAccActivity : BaseActivity<ActivityGameAcceleratorBinding>(), View.OnClickListener {

    /**
     * Each manager receives this activity and is only created on first use, so building the
     * activity does not construct them.
     */
    private val accManager by lazy { GameAccManager(this) }
    private val downloadManager by lazy { GameDownloadManager(this) }
    private val installManager by lazy { GameInstallManager(this) }

    /**
     * All three view models are built by the same factory from ViewModelFactories and scoped to
     * this activity.
     */
    val accViewModel by viewModels<AccViewModel> {
        ViewModelFactories.provideFactory(this)
    }
    val downloadViewModel by viewModels<DownloadTaskViewModel> {
        ViewModelFactories.provideFactory(this)
    }
    val mineViewModel by viewModels<MineViewModel> {
        ViewModelFactories.provideFactory(this)
    }

    val helpsAdapter by lazy { GameHelpsAdapter(this) }

    companion object {
        /**
         * The extra keys set here are the ones initData reads back. FLAG_ACTIVITY_NEW_TASK lets
         * callers start the screen from a non-activity Context such as the application.
         */
        fun start(
            context: Context,
            gameBaseId: String,
            autoUpdate: Boolean = false,
            isToAccelerate: Boolean = false
        ) {
            val intent = Intent(context, GameAccActivity::class.java)
            intent.putExtra("GAME_BASE_ID", gameBaseId)
            intent.putExtra("GAME_AUTO_UPDATE", autoUpdate)
            intent.putExtra("GAME_GOTO_ACCELERATE", isToAccelerate)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun isUseBottomInsets() = true
    override fun isUseToolbar() = true

    /**
     * Exposes the private binding to classes outside the activity.
     */
    fun getBinding(): ActivityGameAcceleratorBinding = binding

    override fun initData() {
        // A missing intent or a missing extra gives a null id and false flags. A null or empty id
        // makes loadGame show the empty layout.
        gameBaseId = intent?.getStringExtra("GAME_BASE_ID")
        autoUpdate = intent?.getBooleanExtra("GAME_AUTO_UPDATE", false) ?: false
        autoAccelerate = intent?.getBooleanExtra("GAME_GOTO_ACCELERATE", false) ?: false

        binding.ivLightLogo.setUseDefaultPlaceHolder(false)
        binding.ivGameLogo.setRoundingRadius(resources.getDimension(R.dimen.dp_8).toInt())
        // Saturation 0 removes all colour, so the large backdrop logo is drawn in greyscale.
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        val filter = ColorMatrixColorFilter(matrix)
        binding.ivLightLogo.colorFilter = filter

        // These three Lottie animations loop forever from creation and are only cancelled in
        // onDestroy.
        binding.connectAnimation.setAnimation(R.raw.acc_arrow_down)
        binding.connectAnimation.repeatCount = LottieDrawable.INFINITE
        binding.connectAnimation.playAnimation()
        binding.loadingAnimation.setAnimation(R.raw.acc_arrow_up)
        binding.loadingAnimation.repeatCount = LottieDrawable.INFINITE
        binding.loadingAnimation.playAnimation()
        binding.boostLottie.setAnimation(R.raw.acc_arrow_up)
        binding.boostLottie.repeatCount = LottieDrawable.INFINITE
        binding.boostLottie.playAnimation()
        binding.percentText.typeface = FontHelper.numberTypeface()
        binding.percentSuffixText.typeface = FontHelper.textTypeface()
        binding.networkDelayText.typeface = FontHelper.numberTypeface()
        binding.avgUpText.typeface = FontHelper.numberTypeface()
        binding.stabilityText.typeface = FontHelper.numberTypeface()
        binding.speedUpLabel.typeface = FontHelper.textTypeface()
        binding.networkDelayLabel.typeface = FontHelper.textTypeface()
        binding.stabilityLabel.typeface = FontHelper.textTypeface()

        binding.rvHelps.apply {
            helpsAdapter.setupRecyclerView(this)
        }

        // 加载游戏数据
        loadGame()
    }

    /**
     * Re-runs the install-state check with the current download record each time the screen
     * returns. Nothing is checked until loadGame has set mGame.
     */
    override fun onResume() {
        super.onResume()
        accManager.onResume()
        binding.rlv.startAnimation()
        mGame?.let {
            InstallStateChecker.getInstance().check(this, mState, it)
        }
    }

    override fun initListener() {
        setLightStatusBar(false)
        binding.layoutEmpty.actionButton.setOnClickListener(this)
        binding.ivService.setOnClickListener(this)
        binding.ivGameLogo.setOnClickListener(this)
        binding.cvClickStartup.setOnClickListener(this)
        binding.llUpdate.setOnClickListener(this)
        binding.btnControl.setOnClickListener(this)
        // Progress is mirrored into the bar and percent text only while a request is in progress.
        // Reaching ACCELERATING clears the bar, and other statuses ignore progress.
        binding.btnControl.setOnProgressChangeListener { progress ->
            when (binding.btnControl.accStatus) {
                NNDownloadProgressView3.AcceleratorStatus.REQUESTING -> {
                    binding.progressBar.progress = progress
                    binding.percentText.setText("$progress")
                }
                NNDownloadProgressView3.AcceleratorStatus.ACCELERATING -> { // 加速成功
                    binding.progressBar.progress = 0
                }
                else -> {}
            }
        }
        // Both callbacks are registered by event name, and onDestroy unregisters them by the same
        // names.
        EventManager.getInstance().register(object : EventCallback("user_logout") {
            override fun onEvent() {
                finish()
            }
        })
        EventManager.getInstance().register(object : EventCallback("on_duration_pause") {
            override fun onEvent() {
                accManager.stopAcc(false)
            }
        })
        // 下载监听
        downloadListener = DetailDownloadListener(this)
        downloadListener?.let {
            DownloadApi.instance.addDownloadStateListener(it)
        }
        // 安装监听
        InstallerManager.instance.setCallback(installManager)
    }

    override fun initViewModel() {
        mineViewModel.user.observe(this) { }

        // Node updates for other packages are ignored. An empty countTime clears gameNode and
        // rebinds game and download info at once with executePendingBindings; otherwise only the
        // node is bound.
        accViewModel.gameNodeData.observe(this) { gameNode ->
            gameNode?.let {
                mGame?.let { _game ->
                    if (_game.packName == gameNode.packName) {
                        if (TextUtils.isEmpty(gameNode.countTime)) {
                            binding.gameBean = _game
                            binding.downloadInfo = mState
                            binding.gameNode = null
                            binding.executePendingBindings()
                        } else {
                            binding.gameNode = gameNode
                        }
                    }
                }
            }
        }

        // Applies only when the last accelerated game is the game on screen. The node itself is
        // bound only if its gameId matches the selected area.
        accViewModel.accelerateNodeData.observe(this) { accNode ->
            if (accNode != null) {
                val bean = accManager.getLastAccGame()
                if (bean?.gameBaseId == mGame?.gameBaseId) {
                    if (accNode.gameId == mGame?.areaId) {
                        binding.accelerateNode = accNode
                    } else {
                        binding.accelerateNode = null
                    }
                    // The base is half of comprehensiveUp plus half of stability. A value that
                    // fails to parse simply adds nothing. For example, "80" and "90" give 40 + 45
                    // = 85.
                    var avgUp = 0F
                    try {
                        accNode.comprehensiveUp?.let { avgUp = (Integer.valueOf(it).toFloat() / 2) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        accNode.stability?.let { avgUp += (Integer.valueOf(it).toFloat() / 2) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The displayed value is random in [avgUp, 100) and then truncated. A base of
                    // 85 shows 85 to 99, and a base capped at 99 always shows 99.
                    if (avgUp > 99) avgUp = 99F
                    val finalAvg: Int = (avgUp + Math.random() * (100 - avgUp)).toInt()
                    binding.percentText.setText(finalAvg.toString())
                }
            }
        }
    }

    /**
     * The isLoading check inside the coroutine drops a second call while a load is still running,
     * for example a retry tap.
     */
    @Synchronized
    private fun loadGame() {
        lifecycleScope.launch {
            if (isLoading) {
                return@launch
            }
            isLoading = true
            showLoading()

            var game: GameBean? = null
            if (!gameBaseId.isNullOrEmpty()) {
                // The loading scope fills this holder. coroutineScope suspends until every child
                // it launched has finished, so element is read only after loading completes.
                val gameRef = Ref.ObjectRef<GameBean>()
                coroutineScope {
                    // Loads the game and, beside it, the game's help list.
                    GameAccLoadGameScope(gameRef, this@GameAccActivity).launchIn(this)
                }
                game = gameRef.element
            }
            // A failed or skipped load leaves mGame as it was and shows the empty layout, whose
            // action button is wired to onClick.
            if (game == null) {
                showRefresh()
            } else {
                // mGame must be set before loadGameState, which reads it. mState must be resolved
                // before setGame, whose default UI binds it.
                mGame = game
                loadGameState()
                showContent()
                setGame()
            }
            isLoading = false
        }
    }

    /**
     * 设置节点信息
     */
    private fun setAreaInfo() {
        // The first area becomes the default: its gameId and serverAddr are copied onto the game
        // and it is marked selected. A game with no areas is left unchanged.
        mGame?.let { game ->
            if ((game.areaDTOS?.size ?: 0) >= 1) {
                game.areaId = game.areaDTOS!![0].gameId
                game.serverAddr = game.areaDTOS!![0].serverAddr
                game.areaDTOS!![0]!!.selected = true
            }
        }
    }

    private fun setGame() {
        showAccDefaultUI()
        binding.titleText.text = mGame?.name
        // The small logo uses gameThumb and falls back to middleImage. When middleImage is
        // present, it is also drawn in the greyscale backdrop.
        var logo = mGame?.gameThumb
        if (!mGame?.middleImage.isNullOrEmpty()) {
            binding.ivLightLogo.setImage(mGame?.middleImage)
            if (logo.isNullOrEmpty()) {
                logo = mGame?.middleImage
            }
        }
        binding.ivGameLogo.setImage(logo)
        setAreaInfo()
        registerVpnReceiver()

        // Either flag clicks the control button programmatically, so control() runs once the game
        // has loaded.
        if (autoUpdate || autoAccelerate) {
            binding.btnControl.performClick()
        }
    }

    /**
     * showContent, showLoading and showRefresh each leave exactly one of content, loading or empty
     * visible. The control card follows the content.
     */
    private fun showContent() {
        binding.svContent.visible()
        binding.cvControl.visible()
        binding.layoutEmpty.root.gone()
        binding.layoutLoading.root.gone()
    }

    private fun showLoading() {
        binding.svContent.gone()
        binding.cvControl.gone()
        binding.layoutEmpty.root.gone()
        binding.layoutLoading.root.visible()
    }

    private fun showRefresh() {
        binding.svContent.gone()
        binding.cvControl.gone()
        binding.layoutEmpty.root.visible()
        binding.layoutLoading.root.gone()
    }

    /**
     * Runs on the IO dispatcher. Only a FINISH record is checked. If its file path resolves but
     * the file is gone, the record is reset to IDLE with zero progress and saved. If no path
     * resolves, the record is deleted and mState becomes null.
     */
    suspend fun loadGameState() {
        withContext(Dispatchers.IO) {
            mGame?.let { bean ->
                mState = downloadViewModel.getDownloadInfo(bean.gameBaseId)
                if (mState?.state == DownloadState.FINISH) {
                    val bakUri = GameFileHelper.getFilePath(bean.gameBaseId, bean.versionCode, bean.downloadUrl, bean.location)
                    if (bakUri != null) {
                        val bakFile = File(bakUri)
                        if (!bakFile.exists()) {
                            mState?.apply {
                                state = DownloadState.IDLE
                                fileLength = 0
                                downloadedLength = 0
                                percent = 0
                                formatProgress = null
                                formatSpeed = null
                                downloadViewModel.updateDownloadInfo(this)
                            }
                        }
                    } else {
                        mState?.let {
                            downloadViewModel.deleteDownloadInfo(it.gameBaseId)
                        }
                        mState = null
                    }
                }
            }
        }
    }

    /**
     * 加速启动
     */
    private fun startup() {
        // Requires login first. When the app is not installed, the default channel gets a dialog
        // and other channels get a toast. Both start reports are sent whether or not the game
        // launched.
        if (!mineViewModel.isLoggedIn()) {
            ApkUtils.gotoLoginPage(this)
            return
        }
        binding.cvClickStartup.gone()

        // For location 3, the first tip's target opens in the browser; with no target, a dialog is
        // shown instead of launching.
        if (mGame?.location == 3) {
            if (!mGame?.tipDTOS.isNullOrEmpty() && !mGame?.tipDTOS!![0].target.isNullOrEmpty()) {
                openBrowser(this, mGame?.tipDTOS!![0].target)
                return
            }
            DialogUtil.showDialog(this, null, getString(R.string.acc_area_acc_mod_tip))
            return
        }

        // 校验应用是否已安装
        val isAppInstalled = ApkUtils.getVersionCodeByPackage(this, mGame?.packName) > 0
        // A local versionCode of 0 or less counts as not installed.
        if (!isAppInstalled) {
            if (BaseApplication.channel == BaseApplication.defaultChannel) {
                DialogUtil.showDialog(this, null, getString(R.string.common_store_forbid_download_tip))
            } else {
                ToastUtil.show(R.string.game_find_fail)
            }
        } else {
            mGame?.packName?.let { pkg ->
                packageManager.getLaunchIntentForPackage(pkg)?.let { startActivity(it) }
            }
        }

        // 加速启动上报
        EventTracker.reportSpeedupRingStart(mGame?.gameBaseId ?: "", mGame?.appType, mGame?.name ?: "", isAppInstalled)
        BackTracker.applicationStart(mGame?.gameBaseId ?: "", mGame?.appType, mGame?.name ?: "", isAppInstalled)
    }

    /**
     * Set after one successful urge, so later taps on this screen only show the toast. A new
     * activity starts false again.
     */
    private var isFirstUrge = false

    /**
     * 催促升级
     */
    private fun tellUpgrade() {
        if (!mineViewModel.isLoggedIn()) {
            ApkUtils.gotoLoginPage(this)
            return
        }
        if (isFirstUrge) {
            ToastUtil.show(getString(R.string.acc_have_urged_update))
            return
        }
        val packName = mGame?.packName ?: return
        lifecycleScope.launch {
            val data = accViewModel.tellUpgrade(packName)
            // Only retCode "100" counts as success, and its retData is shown as the message. Any
            // other code shows retMsg and allows another try.
            if (data.retCode == "100") {
                ToastUtil.show(data.retData as String)
                isFirstUrge = true
            } else {
                ToastUtil.show(data.retMsg)
            }
        }
    }

    /**
     * Held so unRegisterVpnReceiver can unregister it once and then null it, which makes repeated
     * calls harmless.
     */
    private var mMsgReceive: BroadcastReceiver? = null

    private fun unRegisterVpnReceiver() {
        mMsgReceive?.let {
            unregisterReceiver(it)
            mMsgReceive = null
        }
    }

    private fun registerVpnReceiver() {
        mMsgReceive = VpnMsgReceiver(accManager)
        val intentFilter = IntentFilter("com.nn.libacc.action.UI")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. After registering, a
        // message with value 1 is sent to the service.
        registerReceiver(
            mMsgReceive,
            intentFilter,
            null,
            null,
            Context.RECEIVER_NOT_EXPORTED
        )
        MessageUtil.sendMsg2Service(this, 1)
    }

    /**
     * 联系客服
     */
    private fun callService() {
        if (!mineViewModel.isLoggedIn()) {
            ApkUtils.gotoLoginPage(this)
            return
        }
        // Opens the Sobot chat configured with the app key, a close button, no voice input, and
        // leaving without a rating allowed. Logs are uploaded after the chat is started.
        val config = Information()
        config.setApp_key(AppConfig.getCustomerServiceKey())
        config.setShowCloseBtn(true)
        config.setUseVoice(false)
        config.setCanBackWithNotEvaluation(true)
        SobotApi.startSobotChat(this, config)
        LogUploadManager.upload(this@GameAccActivity, mineViewModel)
    }

    /**
     * Public entry point so other classes can open customer service.
     */
    fun feedBack() {
        callService()
    }

    /**
     * 控制加速开关
     * 1、先判断是否有安装应用（本地versionCode为0则表示应用未安装）
     *      是 -> 判断是否已加速
     *      是 -> 重试加速
     *      否 -> 判断是否需要更新
     *      是 -> 执行下载更新操作
     *      否 -> 执行加速操作
     *      否 -> 执行下载安装操作
     */
    fun control() {
        LogUtils.log("control autoUpdate=$autoUpdate")
        LogUtils.log("control autoAccelerate=$autoAccelerate")
        // For location 3, a tip target opens in the browser; unlike startup, the fallback here is
        // to accelerate.
        mGame?.let { game ->
            if (game.location == 3) {
                if (!game.tipDTOS.isNullOrEmpty() && !game.tipDTOS!![0].target.isNullOrEmpty()) {
                    openBrowser(this, game.tipDTOS!![0].target)
                    return
                }
                accManager.acc()
                return
            }
            // Read on every click. A missing forbid_download setting means downloads are allowed.
            val isForbidDownload = SPUtils.get("forbid_download", false)
            val localVersionCode = ApkUtils.getVersionCodeByPackage(this@GameAccActivity, game.packName)
            val netVersionCode = game.versionCode ?: 0L
            LogUtils.log("control localVerCode=$localVersionCode, netVer=$netVersionCode")
            if (localVersionCode > 0) {
                if (accViewModel.isGameRunning(game.packName)) {
                    accManager.acc()
                } else {
                    if (localVersionCode < (game.versionCode ?: 0L)) {
                        if (isForbidDownload) {
                            accManager.acc()
                            return
                        }
                        if (autoUpdate) {
                            // A null mState is also "not in" this list, so a game with no download
                            // record starts downloading. The flag is then cleared, and later
                            // clicks follow the normal path.
                            if (mState?.state !in arrayOf(DownloadState.WAITING, DownloadState.DOWNLOADING)) {
                                downloadManager.downloadOptByState(mState, true)
                            }
                            autoUpdate = false
                        } else if (autoAccelerate) {
                            accManager.acc()
                        } else {
                            // The file finished downloading but the older version is still
                            // installed. The record is attached to the game and installation runs
                            // once the activity is resumed.
                            if (mState?.state == DownloadState.FINISH) { // 是否为下载完成但未安装状态
                                // 重新安装
                                mGame?.state = mState
                                lifecycleScope.launchWhenResumed {
                                    downloadManager.installGame(mGame!!)
                                }
                            } else if (mState?.state in arrayOf(DownloadState.WAITING, DownloadState.DOWNLOADING, DownloadState.PAUSE)) {
                                downloadManager.downloadOptByState(mState, true)
                            } else {
                                // With no usable download in progress, the user chooses in the
                                // dialog between updating and accelerating the installed version.
                                GameUpdateDialog(this@GameAccActivity, game.gameThumb) { isUpdate ->
                                    if (isUpdate) {
                                        downloadManager.downloadOptByState(mState, true)
                                    } else {
                                        accManager.acc()
                                    }
                                }.show()
                            }
                        }
                    } else {
                        accManager.acc()
                    }
                }
            } else {
                // The game is not installed. With downloads forbidden, the default channel still
                // accelerates while other channels get a dialog. Otherwise a fresh download starts
                // with false passed where the update path passes true.
                if (isForbidDownload) {
                    if (BaseApplication.channel == BaseApplication.defaultChannel) {
                        accManager.acc()
                    } else {
                        DialogUtil.showDialog(this, null, getString(R.string.common_store_forbid_download_tip))
                    }
                } else {
                    downloadManager.downloadOptByState(mState, false)
                }
            }
        }
    }

    /**
     * 分发下载状态
     */
    fun dispatchDownloadState(downloadInfo: DownloadInfo?, isRecent: Boolean) {
        downloadManager.dispatchDownloadState(downloadInfo, isRecent)
    }

    /**
     * Returns the screen to idle: animation stopped, percent layout shown with 0, and the button
     * set to DEFAULT before binding it to the game and download state.
     */
    fun showAccDefaultUI() {
        binding.rlv.stop()
        binding.ivGameLogo.gone()
        binding.layoutPercent.visible()
        binding.cvClickStartup.gone()
        binding.progressBar.progress = 0
        binding.avgUpLabel.text = getString(R.string.common_game_avg_up)
        binding.percentText.text = "0"
        binding.btnControl.accStatus = NNDownloadProgressView3.AcceleratorStatus.DEFAULT
        DownloadBindAdapter.bindAccGameState(binding.btnControl, mGame, mState)
        mGame?.let { binding.gameBean = it }
        binding.downloadInfo = mState
    }

    /**
     * 显示加速请求中UI状态
     */
    fun showAccRequestUI() {
        // Unlike the default UI, the progress bar and percent text are not reset here. The
        // progress listener updates them while the status is REQUESTING.
        binding.rlv.stop()
        binding.ivGameLogo.gone()
        binding.layoutPercent.visible()
        binding.cvClickStartup.gone()
        binding.avgUpLabel.text = getString(R.string.common_game_acc_up)
        val status = NNDownloadProgressView3.AcceleratorStatus.REQUESTING
        if (status != binding.btnControl.accStatus) {
            binding.btnControl.accStatus = status
        }
        DownloadBindAdapter.bindAccGameState(binding.btnControl, mGame, mState)
    }

    /**
     * 显示加速中UI状态
     */
    fun showAccingUI() {
        // Shows the game logo and the startup card and hides the percent layout, so tapping the
        // logo or the card calls startup().
        binding.ivGameLogo.visible()
        binding.layoutPercent.gone()
        binding.cvClickStartup.visible()
        binding.rlv.start()
        binding.avgUpLabel.text = getString(R.string.common_game_avg_up)
        binding.btnControl.accStatus = NNDownloadProgressView3.AcceleratorStatus.ACCELERATING
        DownloadBindAdapter.bindAccGameState(binding.btnControl, mGame, mState)
    }

    /**
     * These launchers are registered as property initializers so registration happens during
     * construction, before the activity starts, as the Activity Result API requires. Each one
     * hands its result to the matching manager.
     */
    val vpnPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        accManager.accActivityResult(it)
    }
    val installPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        downloadManager.installPermission(it)
    }
    val storagePermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        downloadManager.storagePermission(it)
    }
    val apkInstallLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        installManager.installActivityResult(it)
    }

    override fun onClick(view: View?) {
        // The logo and the startup card both launch the game. The control button goes through
        // control() exactly as an automatic performClick does.
        when (view?.id) {
            R.id.error_action -> loadGame()
            R.id.iv_service -> {
                EventTracker.reportServiceClick()
                callService()
            }
            R.id.iv_game_logo, R.id.cv_click_startup -> {
                startup()
            }
            R.id.ll_update -> {
                EventTracker.reportUrgeUpdateClick()
                tellUpgrade()
            }
            R.id.btn_control -> {
                control()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.rlv.stopAnimation()
    }

    /**
     * Undoes every registration from initListener and setGame, then stops the animations and lets
     * the acceleration manager release its resources.
     */
    override fun onDestroy() {
        super.onDestroy()
        unRegisterVpnReceiver()
        EventManager.getInstance().unregister("user_logout")
        EventManager.getInstance().unregister("on_duration_pause")
        downloadListener?.let {
            DownloadApi.instance.removeDownloadStateListener(it)
        }
        InstallerManager.instance.removeCallback(installManager)
        binding.rlv.stop()
        binding.connectAnimation.cancelAnimation()
        binding.loadingAnimation.cancelAnimation()
        binding.boostLottie.cancelAnimation()
        accManager.onDestory()
    }

    override fun dataBinding(): ActivityGameAcceleratorBinding {
        // Inflates the layout and sets it as the content view, returning the binding the base
        // class keeps.
        return DataBindingUtil.setContentView(this, R.layout.activity_game_accelerator)
    }

    var gameBaseId: String? = null
    /**
     * Set once from the intent and cleared by control() after its first automatic update, so the
     * update path is only forced once.
     */
    private var autoUpdate = false
    var autoAccelerate = false

    private var timer: Timer? = null

    /**
     * Guards loadGame against overlapping loads and is reset when the load coroutine ends.
     */
    private var isLoading = false

    /**
     * mGame stays null until a load succeeds. mState is null when the game has no download record
     * or the record was deleted by loadGameState.
     */
    var mGame: GameBean? = null
    var mState: DownloadInfo? = null

    private var downloadListener: DetailDownloadListener? = null
}
