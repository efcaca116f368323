/*
 * Hosts the app's main screen: a bottom bar of four tabs, each showing one fragment in a shared
 * container, plus the wiring between the accelerator, download and install services and those
 * fragments. Fragments are added lazily and then only shown or hidden, tagged by class name so the
 * find helpers can reach them later, including after the system recreates the activity. EventBus
 * events, package and VPN broadcasts, and download and install callbacks all arrive here and are
 * forwarded to the application or game fragment, or handled by the view models. Everything
 * registered in initListener and registerVpnReceiver is released again in onDestroy. Each resume
 * re-runs the VIP expiry check, which stops the VPN once the membership time has run out.
 */
package com.nn.accelerator.overseas.ui

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.google.gson.Gson
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseActivity
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.data.db.table.GameBean
import app.prefs.PrefsHelper
import app.acc.repository.AccViewModel
import app.vm.download.DownloadTaskViewModel
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import app.mine.repository.MineViewModel
import app.databinding.MainActivityBinding as ActivityMainBinding
import com.nn.accelerator.overseas.ui.acc.bean.GameListUpdateWhenInstalled
import com.nn.accelerator.overseas.ui.acc.bean.InstallPermission
import com.nn.accelerator.overseas.ui.acc.bean.StoragePermission
import com.nn.accelerator.overseas.ui.acc.fragment.ApplicationFragment
import com.nn.accelerator.overseas.ui.acc.fragment.GameFragment
import com.nn.accelerator.overseas.ui.acc.listener.ApkInstallReceiver
import com.nn.accelerator.overseas.ui.acc.listener.InstallStateListener
import com.nn.accelerator.overseas.ui.acc.listener.VpnMsgReceiver
import app.acc.manager.InstallManager
import app.acc.manager.MessageUtil
import com.nn.accelerator.overseas.ui.acc.manager.NNVpnService
import app.acc.state.AcceleratorState
import com.nn.accelerator.overseas.ui.manager.app.LocaleSyncer
import app.locale.UpdateChecker
import app.download.DownloadApi
import app.install.flow.InstallerManager
import app.ui.acc.listener.MainDownloadListener
import com.nn.accelerator.overseas.ui.mine.fragment.MemberCenterFragment
import com.nn.accelerator.overseas.ui.mine.fragment.MineFragment
import com.nn.accelerator.overseas.ui.other.activity.DownloadManagerActivity
import com.nn.accelerator.overseas.ui.other.activity.FirstLoginActivity
import com.nn.accelerator.overseas.ui.other.activity.PermissionActivity
import com.nn.accelerator.overseas.ui.other.bean.DelDownload
import com.nn.accelerator.overseas.ui.other.bean.FirstLogin
import com.nn.accelerator.overseas.ui.other.bean.MainTab
import com.nn.accelerator.overseas.ui.other.bean.OnNetChanged
import app.util.BackTracker
import app.util.DeviceUtils
import app.util.DialogUtil
import app.util.EventTracker
import app.util.LogUtils
import app.util.SPUtils
import app.util.defaultDPreference
import app.widget.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.ParsePosition
import java.text.SimpleDateFormat

class MainActivity : BaseActivity<ActivityMainBinding>(), VpnMsgReceiver.VpnMsgCallback, View.OnClickListener {
    /**
     * The value is what onSaveInstanceState stores under "TabType" and what onRestoreInstanceState
     * compares against, so these numbers must stay stable.
     */
    enum class TabType(val value: Int) {
        TAB_APPLICATION(0),
        TAB_GAME(1),
        TAB_VIP(2),
        TAB_MINE(3)
    }

    val mineViewModel by viewModels<MineViewModel> {
        ViewModelFactories.provideFactory(this)
    }
    private val accViewModel by viewModels<AccViewModel> {
        ViewModelFactories.provideFactory(this)
    }
    private var gameBaseIdForStoragePermission: String? = null

    val downloadViewModel by viewModels<DownloadTaskViewModel> {
        ViewModelFactories.provideFactory(this)
    }

    /**
     * Holds the check started by the latest onResume; it is cancelled before a new one starts and
     * again in onDestroy, so at most one check runs.
     */
    private var checkSendVipTimeJob: Job? = null

    /**
     * All four fragments are built when the activity object is built, but switchTab adds one to
     * the FragmentManager only the first time its tab is shown. After a recreation, the restored
     * fragments are found by tag instead, and these instances stay unused.
     */
    private val navigationFragmentsCreators: MutableMap<TabType, Fragment> =
        hashMapOf(
            TabType.TAB_APPLICATION to ApplicationFragment(),
            TabType.TAB_GAME to GameFragment(),
            TabType.TAB_VIP to MemberCenterFragment(),
            TabType.TAB_MINE to MineFragment()
        )

    /**
     * Set by switchTab to the fragment it just showed.
     */
    private var currentFragment: Fragment? = null

    /**
     * Null until the first switchTab call; switchTab compares against it to skip reselecting the
     * same tab.
     */
    var currentTab: TabType? = null

    /**
     * Sets the spacer's height to the bottom system inset, so the bar keeps clear of the system
     * navigation bar. The insets are returned unconsumed, so other views still receive them.
     */
    private fun applyNavigationBarInset(v: View, insets: WindowInsets): WindowInsets {
        LogUtils.log("systemWindowInsetBottom=" + insets.systemWindowInsetBottom)
        val params = v.layoutParams
        params?.height = insets.systemWindowInsetBottom
        return insets
    }

    private var packageChangeReceiver: BroadcastReceiver? = null
    private var installStateListener: InstallStateListener? = null
    private var downloadListener: MainDownloadListener? = null

    override fun initData() {
        // Keeps the user info LiveData active
        mineViewModel.user.observe(this, UserBeanObserver())
        // Shows the application tab first, so every later find call has at least that fragment
        // added.
        switchTab(TabType.TAB_APPLICATION)
        // Locale sync and VIP info are fetched only when a login session exists; the version check
        // runs in every case.
        lifecycleScope.launch {
            if (mineViewModel.hasLoginSession()) {
                LocaleSyncer.instance.sync(this@MainActivity)
                mineViewModel.getVipInfo()
            }
            UpdateChecker.instance.checkVersion(this@MainActivity, false)
        }
        DeviceUtils.checkDontKeepActivities(this)
        // The bottom spacer is sized from window insets every time they are dispatched, through
        // applyNavigationBarInset.
        binding!!.spaceNavigation.setOnApplyWindowInsetsListener(View.OnApplyWindowInsetsListener { view, windowInsets ->
            return@OnApplyWindowInsetsListener applyNavigationBarInset(view, windowInsets)
        })
    }

    override fun initListener() {
        // Must happen before any event is posted, or none of the @Subscribe handlers below get
        // called; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
        packageChangeReceiver = ApkInstallReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED")
        intentFilter.addAction("android.intent.action.PACKAGE_REPLACED")
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED")
        // Package broadcasts carry a package URI as their data, so without this scheme the filter
        // would match none of the three actions.
        intentFilter.addDataScheme("package")
        registerReceiver(packageChangeReceiver, intentFilter, null, null)
        binding!!.layoutApp.setOnClickListener(this)
        binding!!.layoutGame.setOnClickListener(this)
        binding!!.layoutVip.setOnClickListener(this)
        binding!!.layoutMine.setOnClickListener(this)
        // The stop listener is attached to the accelerator state singleton and runs
        // StopAcceleratorFunction each time acceleration stops.
        AcceleratorState.getInstance()
            .addStopListener { StopAcceleratorFunction().function() }
        // installGameLauncher is declared further down, but it is a property initializer, so it
        // already exists by the time initListener runs.
        installStateListener = InstallStateListener(
            this, installGameLauncher
        )
        downloadListener = MainDownloadListener(this)
        // The download and install listeners are attached to singletons that outlive this
        // activity; onDestroy removes both.
        downloadListener?.let { DownloadApi.instance.addDownloadStateListener(it) }
        installStateListener?.let { InstallerManager.instance.setCallback(it) }
    }

    /**
     * 传递下载状态变化给所有需要的 Fragment。
     */
    fun dispatchDownloadState(downloadInfo: DownloadInfo, isRecent: Boolean) {
        // Once the activity is finishing, updates are dropped. A fragment that was never added is
        // null and is skipped.
        if (isFinishing) return
        findApplicationFragment()?.onDownloadStateChanged(downloadInfo, isRecent)
        findGameFragment()?.onDownloadStateChanged(downloadInfo, isRecent)
    }

    fun isRequestingAccelerator(): Boolean {
        // Reports false while the application fragment has not been added yet.
        return findApplicationFragment()?.isRequestingAccelerator() ?: false
    }

    /**
     * Tags match the ones switchTab gives when adding, the fragment's class name, so these return
     * null only for a tab never shown.
     */
    private fun findApplicationFragment(): ApplicationFragment? =
        supportFragmentManager.findFragmentByTag(ApplicationFragment::class.java.name) as ApplicationFragment?

    private fun findGameFragment(): GameFragment? =
        supportFragmentManager.findFragmentByTag(GameFragment::class.java.name) as GameFragment?

    private fun findMineFragment(): MineFragment? =
        supportFragmentManager.findFragmentByTag(MineFragment::class.java.name) as MineFragment?

    private fun findMemberCenterFragment(): MemberCenterFragment? =
        supportFragmentManager.findFragmentByTag(MemberCenterFragment::class.java.name) as MemberCenterFragment?

    override fun onBackPressed() {
        // firstBackTime starts at 0, so the first press always shows the hint. Example: a press at
        // t shows the toast; a press at t+1500 ms finishes; a press at t+2500 ms shows the toast
        // again and restarts the window.
        if (System.currentTimeMillis() - firstBackTime > 2000) {
            firstBackTime = System.currentTimeMillis()
            ToastUtil.show(R.string.again_click_back_app)
        } else {
            finishAfterTransition()
        }
    }

    private fun switchTab(tabType: TabType) {
        // currentTab is assigned before the transaction, so a repeated request for the tab already
        // on screen does nothing.
        if (currentTab == tabType) {
            return
        }
        currentTab = tabType
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragments: List<Fragment> = supportFragmentManager.fragments
        // Every added fragment is hidden, except Glide's request-manager fragment, which has no
        // view of its own here.
        for (fragment in fragments) {
            if (fragment is SupportRequestManagerFragment) {
                continue
            }
            fragmentTransaction.hide(fragment)
        }
        // All icons and labels are cleared before the chosen pair is selected, so only one tab
        // ever looks active.
        binding!!.ivApp.isSelected = false
        binding!!.tvApp.isSelected = false
        binding!!.ivGame.isSelected = false
        binding!!.tvGame.isSelected = false
        binding!!.ivVip.isSelected = false
        binding!!.tvVip.isSelected = false
        binding!!.ivMine.isSelected = false
        binding!!.tvMine.isSelected = false
        val currentFragment = when (tabType) {
            TabType.TAB_APPLICATION -> {
                binding!!.ivApp.isSelected = true
                binding!!.tvApp.isSelected = true
                findApplicationFragment()
            }

            TabType.TAB_GAME -> {
                binding!!.ivGame.isSelected = true
                binding!!.tvGame.isSelected = true
                findGameFragment()
            }

            TabType.TAB_VIP -> {
                binding!!.ivVip.isSelected = true
                binding!!.tvVip.isSelected = true
                findMemberCenterFragment()
            }

            TabType.TAB_MINE -> {
                binding!!.ivMine.isSelected = true
                binding!!.tvMine.isSelected = true
                findMineFragment()
            }
        }
        val realShowFragment: Fragment?
        if (currentFragment == null) {
            realShowFragment = navigationFragmentsCreators[tabType]
            fragmentTransaction.add(R.id.fragment_container, realShowFragment!!, realShowFragment.javaClass.name)
        } else {
            fragmentTransaction.show(currentFragment)
            realShowFragment = currentFragment
        }
        this@MainActivity.currentFragment = realShowFragment
        // commitAllowingStateLoss avoids the exception a plain commit raises after state has been
        // saved. executePendingTransactions applies the change at once, so find calls made right
        // after switchTab already see the new fragment.
        fragmentTransaction.commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_app -> {
                switchTab(TabType.TAB_APPLICATION)
            }
            R.id.layout_game -> {
                switchTab(TabType.TAB_GAME)
            }
            R.id.layout_vip -> {
                switchTab(TabType.TAB_VIP)
            }
            R.id.layout_mine -> {
                switchTab(TabType.TAB_MINE)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Deep-link URIs are handled here for a fresh launch and in onNewIntent for an activity
        // already running.
        handleIntent(intent)

        lifecycleScope.launch {
            EventTracker.reportNnlinkStart(mineViewModel.isLoggedIn())
        }

        accViewModel.getLocationByIP()

        // Detect the first launch or a version upgrade
        val isFirstStart = PrefsHelper.getBoolean("is_first_start", true)

        // Both flags are written before reporting, so the install reports fire once per new stored
        // version. Example: a fresh install reads true and 0, so it reports and stores false and
        // 15; the next launch reads false and 15 and skips.
        if (isFirstStart || 15 != PrefsHelper.getInt("app_version_code", 0)) {
            PrefsHelper.putBoolean("is_first_start", false)
            PrefsHelper.putInt("app_version_code", 15)

            EventTracker.reportNnlinkInstall()
            BackTracker.install()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Everything attached in initListener, checkSendVipTime and registerVpnReceiver is
        // released here, with null checks for the receivers that may never have been registered.
        checkSendVipTimeJob?.cancel()
        EventBus.getDefault().unregister(this)
        if (packageChangeReceiver != null) {
            unregisterReceiver(packageChangeReceiver)
            packageChangeReceiver = null
        }
        unRegisterVpnReceiver()
        downloadListener?.let { DownloadApi.instance.removeDownloadStateListener(it) }
        installStateListener?.let { InstallerManager.instance.removeCallback(it) }
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver this on the main thread, so the toast and coroutine
     * launch are safe from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnNetChanged) {
        if (event.isConnected) {
            recheckAfterNetworkConnected()
        } else {
            ToastUtil.show(R.string.no_network_tip)
        }
    }

    /**
     * Runs the forced update check again once the network is back.
     */
    private fun recheckAfterNetworkConnected() {
        lifecycleScope.launch {
            UpdateChecker.instance.checkForceUpdate(this@MainActivity)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onPreVpnStopped() {
        // The "is_acc_application_area" preference decides who handles VPN messages: when true,
        // the application fragment; otherwise this activity clears the view model's acceleration
        // state and reports how long the session lasted.
        if (PrefsHelper.getBoolean("is_acc_application_area", false)) {
            findApplicationFragment()?.onPreVpnStopped()
        } else {
            accViewModel.clearPingTaskRunnable()
            accViewModel.clearAccelerateNodes()
            accViewModel.clearAlreadyGameList()

            val startTime = defaultDPreference.getLong("last_accelerate_time", 0L)
            // A duration is reported only when a start time was stored and the last accelerated
            // game parses from JSON. Example: start 1,000,000 and now 1,600,000 give 600,000 ms. A
            // null id or name is sent as an empty string; parse errors are caught and only
            // printed.
            if (startTime > 0) {
                try {
                    val gameJson = SPUtils.get("lastAccGame", "")
                    val game = if (gameJson.isNotEmpty()) Gson().fromJson(gameJson, GameBean::class.java) else null
                    if (game != null) {
                        val duration = System.currentTimeMillis() - startTime
                        EventTracker.reportSpeedupOver(
                            game.gameBaseId ?: "",
                            game.appType,
                            game.name ?: "",
                            duration
                        )
                        BackTracker.speedupOver(
                            game.gameBaseId ?: "",
                            game.appType,
                            game.name ?: "",
                            duration
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun dataBinding(): ActivityMainBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_main)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Android calls this after onCreate. Only the application and game tabs are switched to
        // here, and switchTab returns early when the saved tab is already shown.
        val tab = savedInstanceState.getInt("TabType")
        if (tab == TabType.TAB_APPLICATION.value) {
            switchTab(TabType.TAB_APPLICATION)
        } else if (tab == TabType.TAB_GAME.value) {
            switchTab(TabType.TAB_GAME)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checks VIP expiry every time the screen comes back to the foreground.
        checkSendVipTime()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is written while no tab has been chosen; the super call comes after, so the
        // value goes into the bundle being saved.
        currentTab?.let {
            outState.putInt("TabType", it.value)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Idle and running states matter only to the application fragment, and only while the
     * application area is the one accelerating.
     */
    override fun onVpnIdle() {
        if (PrefsHelper.getBoolean("is_acc_application_area", false)) {
            findApplicationFragment()?.onVpnIdle()
        }
    }

    override fun onVpnRunning() {
        val isAccPage = PrefsHelper.getBoolean("is_acc_application_area", false)
        LogUtils.log("Main onVpnRunning a")
        if (isAccPage) {
            LogUtils.log("Main onVpnRunning b")
            findApplicationFragment()?.onVpnRunning()
        }
    }

    override fun onVpnStartFailure(errMsg: String) {
        if (PrefsHelper.getBoolean("is_acc_application_area", false)) {
            findApplicationFragment()?.onVpnStartFailure(errMsg)
        } else {
            // The same view-model cleanup as after a stop, but with no duration report, since the
            // session never started.
            accViewModel.clearPingTaskRunnable()
            accViewModel.clearAccelerateNodes()
            accViewModel.clearAlreadyGameList()
        }
    }

    override fun onVpnStartSuccess() {
        if(PrefsHelper.getBoolean("is_acc_application_area", false)) {
            findApplicationFragment()?.onVpnStartSuccess()
        }
    }

    /**
     * Same routing as onPreVpnStopped: the application fragment when the preference is true,
     * otherwise cleanup plus a duration report.
     */
    override fun onVpnStopSuccess() {
        if (PrefsHelper.getBoolean("is_acc_application_area", false)) {
            findApplicationFragment()?.onVpnStopSuccess()
        } else {
            accViewModel.clearPingTaskRunnable()
            accViewModel.clearAccelerateNodes()
            accViewModel.clearAlreadyGameList()

            val startTime = defaultDPreference.getLong("last_accelerate_time", 0L)
            if (startTime > 0) {
                try {
                    val gameJson = SPUtils.get("lastAccGame", "")
                    val game = if (gameJson.isNotEmpty()) Gson().fromJson(gameJson, GameBean::class.java) else null
                    if (game != null) {
                        val duration = System.currentTimeMillis() - startTime
                        EventTracker.reportSpeedupOver(
                            game.gameBaseId ?: "",
                            game.appType,
                            game.name ?: "",
                            duration
                        )
                        BackTracker.speedupOver(
                            game.gameBaseId ?: "",
                            game.appType,
                            game.name ?: "",
                            duration
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MainTab) {
        switchTab(event.tab)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FirstLogin) {
        startActivity(Intent(this, FirstLoginActivity::class.java))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StoragePermission) {
        // The game id is remembered so the result callback knows which download to start once
        // permission is granted.
        this.gameBaseIdForStoragePermission = event.gameBaseId
        val intent = Intent(this, PermissionActivity::class.java)
        intent.putExtra("PERMISSION_CODE", PermissionActivity.CODE_EXTERNAL_STORAGE)
        storagePermissionLauncher.launch(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: InstallPermission) {
        // The unknown-sources settings screen exists only from API 26; on older versions this
        // event does nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            val uri = Uri.parse("package:" + this.packageName)
            val intent = Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", uri)
            apkInstallLauncher.launch(intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DelDownload) {
        // Runs in lifecycleScope, so the deletion is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            DownloadDeleteCoroutine(event, this@MainActivity).run()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameListUpdateWhenInstalled) {
        // Refreshes both game lists after an install; tabs never opened are null and skipped.
        if (isFinishing) return
        findApplicationFragment()?.refreshGameList()
        findGameFragment()?.refreshGameList()
    }

    fun registerVpnReceiver() {
        // Must be called before VPN messages can reach the onVpn callbacks; after registering, it
        // sends message code 1 to the service through MessageUtil.
        vpnMsgReceiver = VpnMsgReceiver(this)
        registerReceiver(
            vpnMsgReceiver,
            IntentFilter("com.nn.libacc.action.UI"), null, null
        )
        MessageUtil.sendMsg2Service(this, 1)
    }

    private fun unRegisterVpnReceiver() {
        // A null check lets onDestroy call this even when registerVpnReceiver was never called.
        if (vpnMsgReceiver != null) {
            unregisterReceiver(vpnMsgReceiver)
            vpnMsgReceiver = null
        }
    }

    private var vpnMsgReceiver: BroadcastReceiver? = null

    /**
     * Registered as a property initializer, so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    private val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            // With RESULT_OK, the download remembered by the StoragePermission handler starts.
            gameBaseIdForStoragePermission?.let {
                DownloadApi.instance.startDownload(
                    this@MainActivity, it
                )
            }
            return@registerForActivityResult
        }
        // Any other result shows a one-button dialog; agreeing opens this app's system settings so
        // the user can grant storage access by hand.
        val content = getString(R.string.common_no_sd_permission)
        DialogUtil.showSingleButtonDialog(
            this@MainActivity, null, content,
            null, true
        ) { agree -> if (agree) DeviceUtils.openAppSettings(this@MainActivity) }
    }

    private val apkInstallLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> InstallManager.activityResultGameLauncher(this@MainActivity, result) }

    private val installGameLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> installStateListener?.onActivityResult(result) }

    private var firstBackTime: Long = 0

    /**
     * Read by checkSendVipTime once VipTimeChecker.check returns; null or unparsable text skips
     * the expiry test.
     */
    var vipExpiredTime: String? = null

    private fun memberTimeCheck(memberDownTime: Long) {
        // Takes the remaining membership time in milliseconds; zero or less stops the VPN through
        // the application context.
        if (memberDownTime <= 0L) {
            LogUtils.log("memberDownTime<=0")
            NNVpnService.stopVpn(BaseApplication.context)
        }
    }

    private fun checkSendVipTime() {
        // Cancelling first keeps quick resume cycles from stacking up concurrent checks.
        checkSendVipTimeJob?.cancel()
        checkSendVipTimeJob = lifecycleScope.launch {
            // Returns once the VIP time has run out, with vipExpiredTime read from the backend.
            VipTimeChecker(this@MainActivity).check()
            withContext(Dispatchers.IO) {
                // A missing or unreadable expiry ends the check without touching the VPN.
                val expiredTime = vipExpiredTime?.let {
                    // Parsing with a ParsePosition returns null on bad input instead of throwing.
                    // Example: a parsed time 5,000 ms before now gives -5,000, which stops the
                    // VPN.
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(it, ParsePosition(0))?.time
                } ?: return@withContext
                memberTimeCheck(expiredTime - System.currentTimeMillis())
            }
        }
    }

    /**
     * Public so other screens can launch the VPN permission request; the result goes to the
     * application fragment, and is dropped if that fragment has not been added.
     */
    val vpnPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> findApplicationFragment()?.handleActivityResult(result) }

    private fun handleIntent(intent: Intent?) {
        LogUtils.log("handleIntent")
        val data = intent?.data ?: return
        // getQueryParameter throws on opaque URIs, so non-hierarchical data is ignored before the
        // sub_page parameter is read.
        if (!data.isHierarchical) {
            return
        }
        data.getQueryParameter("sub_page")?.let { page ->
            when (page) {
                "download_manager" -> {
                    // 跳转到下载管理页面
                    val downloadIntent = Intent(this, DownloadManagerActivity::class.java)
                    // The "download_manager" sub-page opens the download manager screen on top of
                    // this one.
                    startActivity(downloadIntent)
                }
                "local" -> {
                }
            }
        }
    }
}
