package app.acc.manager

import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Handler
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import app.acc.state.AcceleratorState
import app.dialog.PermissionDialog
import com.nn.accelerator.overseas.data.coroutine.dispatcher.AppDispatchers
import com.nn.accelerator.overseas.data.net.http.ResponseStatus
import app.prefs.PrefsHelper
import app.util.AccStopHelper
import app.util.AcceleratorController
import app.util.ApkUtils
import app.util.BackTracker
import app.util.DeviceUtils
import app.util.DialogUtil
import app.util.EventTracker
import app.util.FileUtils
import app.util.LogFeedbackManager
import app.util.LogType
import app.util.LogUtils
import app.util.SPUtils
import app.util.defaultDPreference
import app.util.isNumber
import app.widget.ToastUtil
import com.google.gson.Gson
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.data.db.table.LogInfo
import com.nn.accelerator.overseas.ui.MainActivity
import com.nn.accelerator.overseas.ui.acc.activity.GameAccActivity
import com.nn.accelerator.overseas.ui.acc.bean.AccNodeAndRuleBean
import com.nn.accelerator.overseas.ui.acc.bean.AccelerateNode
import com.nn.accelerator.overseas.ui.acc.bean.AreaDTOS
import com.nn.accelerator.overseas.ui.acc.bean.ByPassBean
import com.nn.accelerator.overseas.ui.acc.bean.GameDomain
import com.nn.accelerator.overseas.ui.acc.bean.GameListUpdate
import com.nn.accelerator.overseas.ui.acc.bean.GeoNodeBean
import com.nn.accelerator.overseas.ui.acc.bean.LocalGameUpdateParam
import com.nn.accelerator.overseas.ui.acc.bean.SPAConfigBean
import com.nn.accelerator.overseas.ui.acc.listener.VpnMsgReceiver
import com.nn.accelerator.overseas.ui.acc.manager.NNVpnService
import com.nn.accelerator.overseas.ui.other.bean.MainTab
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * 游戏加速管理类（VPN 控制、鉴权、配置收集、计时器管理）
 *
 * 持有 GameAccActivity 引用，直接操作 Activity 的 UI 状态和字段。
 */
class GameAccManager(val activity: GameAccActivity) : VpnMsgReceiver.VpnMsgCallback {

    // ========== 加速状态 ==========

    private var isAccelerating = false
    /**
     * True from the moment startAuthCheck passes its area check until a failure path or a VPN
     * callback passes false to setRequestingAccelerator. While it is set, acc() and switchAccTip
     * refuse to start another attempt, and onDestory stops the VPN.
     */
    private var isRequestingAccelerator = false
    /**
     * Built only in mergeConfig and kept after the run. reqVpnPermissionAndStartProxy,
     * startVPNService and accActivityResult all read it, so a permission retry reuses the last
     * built config.
     */
    private var proxyConfig: ProxyConfig? = null
    /**
     * Set only in startVPNService, just before the VPN is asked to start. The success and failure
     * logs measure the elapsed milliseconds from this value.
     */
    private var accStartTime: Long = 0

    // ========== 业务日志 ==========

    private fun saveGameAccLog(game: GameBean?, message: String) {
        // With no game the feedback entry is saved with a null logInfo rather than skipped.
        val logInfo = if (game != null) {
            LogInfo(
                0, "加速任务", game.gameBaseId, game.name, "", message, ""
            )
        } else null
        LogFeedbackManager.saveLogFeedback(LogType.BUSINESS, logInfo = logInfo)
    }

    // ========== 状态管理 ==========

    private fun setAccelerating(accelerating: Boolean) {
        isAccelerating = accelerating
    }

    /**
     * Picks the screen state by priority: an active acceleration wins over a pending request, and
     * only when both are false are the ping task, node list and game list cleared. Callers
     * therefore set isAccelerating first. For example, onVpnStartSuccess sets it to true and then
     * passes false here, which shows the accelerating UI without clearing anything.
     */
    private fun setRequestingAccelerator(requesting: Boolean) {
        isRequestingAccelerator = requesting
        if (isAccelerating) {
            activity.showAccingUI()
        } else if (requesting) {
            activity.showAccRequestUI()
        } else {
            activity.showAccDefaultUI()
            activity.accViewModel.cancelPingTask()
            activity.accViewModel.clearAccelerateNodes()
            activity.accViewModel.clearAlreadyGameList()
        }
    }

    // ========== 计时器 ==========

    private fun startAccumulationTimer(isBackgroud: Boolean, previousUsedTime: Long = 0) {
        // With no game or area, the timer is started with an empty area id.
        val areaId = activity.mGame?.areaId ?: ""
        activity.accViewModel.startAccumulationTimer(areaId, previousUsedTime)
        // Relaunches the game package only when the "after_start_game" preference is on and the
        // caller passes true. onVpnStartSuccess passes true and onVpnRunning passes false, so
        // re-attaching to an already running VPN never relaunches the game.
        if (SPUtils.get("after_start_game", false) && isBackgroud) {
            ApkUtils.startPackageLaunch(activity, activity.mGame?.packName)
        }
    }

    // ========== 鉴权流程 ==========

    private fun startAuthCheck() {
        // Start of the request chain: this method, then checkAccTime for games that are not free,
        // then getAccelerateNode, requestConfig, mergeConfig and reqVpnPermissionAndStartProxy.
        // That ends either in startVPNService or in the system permission screen answered in
        // accActivityResult. The outcome arrives later through the VpnMsgCallback methods.
        activity.lifecycleScope.launch {
            // A null game also lands here, because a null areaDTOS counts as empty. This keeps the
            // later non-null assertion on mGame from failing. Passing false resets the screen to
            // its default state.
            if (activity.mGame?.areaDTOS.isNullOrEmpty()) {
                ToastUtil.show(activity.getString(R.string.acc_tip_no_area))
                setRequestingAccelerator(false)
                return@launch
            }
            setRequestingAccelerator(true)
            // Only games with isFree equal to 1 skip the login check.
            if (activity.mGame!!.isFree != 1) {
                checkAccTime()
            } else {
                getAccelerateNode()
            }
        }
    }

    private fun startPingTask() {
        activity.accViewModel.startPingTask()
    }

    // ========== VPN 启动 ==========

    private fun startVPNService() {
        // isServerProxy is true only when location equals 3. A missing game or location gives
        // false.
        val isServerProxy = activity.mGame?.location?.let { it == 3 } ?: false
        // Without a server URL the request is abandoned and the UI reset, and accStartTime stays
        // unchanged.
        if (proxyConfig?.serverUrl != null) {
            accStartTime = System.currentTimeMillis()
            NNVpnService.startVpn(
                activity,
                activity.mGame?.packName ?: "",
                activity.mGame?.extraPackNames ?: "",
                activity.mGame?.gameBaseId ?: "",
                activity.mGame?.name ?: "",
                proxyConfig?.serverUrl!!,
                proxyConfig?.byPassList,
                isServerProxy,
                false
            )
        } else {
            setRequestingAccelerator(false)
        }
    }

    // ========== 停止加速提示 ==========

    private fun stopAccTip() {
        // The dialog needs both a game and an area id. Confirming calls stopAcc(false), which
        // stops the proxy.
        if (activity.mGame != null && activity.mGame!!.areaId != null) {
            DialogUtil.showSingleButtonDialog(
                activity,
                activity.getString(R.string.acc_dlg_stop_title),
                activity.getString(R.string.acc_dlg_stop_explain),
                null,
                true
            ) {
                if (it) {
                    stopAcc(false)
                }
            }
        }
    }

    // ========== 切换加速提示 ==========

    private fun switchAccTip(switchAll: Boolean) {
        // The check shows the "please wait" dialog itself as a side effect.
        if (isRequestingAccelerator()) return
        if (activity.mGame != null) {
            val switchMessage: String
            if (switchAll) {
                switchMessage = activity.getString(R.string.acc_dlg_switch_game_content2)
            } else {
                val lastAccGame = getLastAccGame()
                // Skips the dialog when the current game and area equal the last accelerated ones.
                if (activity.mGame!!.gameBaseId == lastAccGame?.gameBaseId
                    && activity.mGame!!.areaId == lastAccGame?.areaId
                ) return
                val lastGame = lastAccGame?.name ?: ""
                // The last game's name fills both placeholders. It becomes an empty string when
                // nothing was accelerated before.
                switchMessage = String.format(activity.getString(R.string.acc_dlg_switch_game_content), lastGame, lastGame)
            }
            DialogUtil.showSingleButtonDialog(
                activity,
                activity.getString(R.string.acc_dlg_switch_game_title),
                switchMessage,
                null,
                false
            ) {
                if (it) {
                    if (switchAll) {
                        // Switching everything stops the proxy. Once the activity is resumed, the
                        // request UI is shown and acc() runs again after 1000 ms, taking the
                        // decision path from the start.
                        NNVpnService.stopProxy(BaseApplication.context)
                        activity.lifecycleScope.launchWhenResumed {
                            activity.showAccRequestUI()
                            Handler().postDelayed({
                                if (activity == null || activity.mGame == null) return@postDelayed
                                acc()
                            }, 1000)
                        }
                    } else {
                        // Removes the last game's node and calls startProxy through stopAcc(true).
                        stopAcc(true)
                    }
                }
            }
        }
    }

    // ========== 计费检查 ==========

    private fun checkAccTime() {
        // A user who is not logged in is sent to MainActivity, and a tab event for the VIP tab is
        // posted. The request flag is cleared first so the screen returns to its default state.
        activity.lifecycleScope.launch(AppDispatchers.main) {
            if (!activity.mineViewModel.isLoggedIn()) {
                setRequestingAccelerator(false)
                activity.startActivity(Intent(activity, MainActivity::class.java))
                EventBus.getDefault().post(MainTab(MainActivity.TabType.TAB_VIP))
                return@launch
            }
            getAccelerateNode()
        }
    }

    // ========== 获取加速配置 ==========

    private fun getAccelerateNode() {
        requestConfig()
    }

    // ========== 工具方法 ==========

    private fun isRequestingAccelerator(): Boolean {
        // Besides returning true, this shows the "wait for accelerating" dialog, so calling it is
        // not side-effect free.
        if (isRequestingAccelerator) {
            DialogUtil.showDialog(
                activity,
                null,
                activity.getString(R.string.acc_tip_wait_for_accelerating)
            )
            return true
        }
        return false
    }

    private fun mergeConfig(
        game: GameBean,
        gameArea: AreaDTOS?,
        accNode: AccelerateNode?,
        byPassList: MutableList<AccNodeAndRuleBean.ByPass>?,
        dns: MutableList<AccNodeAndRuleBean.Dns>?,
        isReportDomain: Int?,
        geoNodeMap: Map<String, GeoNodeBean>?,
        gameAreaId: String?,
        spaConfigBean: SPAConfigBean?,
        gameDomains: List<GameDomain>?
    ) {
        activity.lifecycleScope.launch {
            // A missing node ends the request with a dialog rather than a toast.
            if (accNode == null) {
                setRequestingAccelerator(false)
                DialogUtil.showDialog(
                    activity,
                    null,
                    activity.getString(R.string.acc_no_acc_node)
                )
                return@launch
            }
            // An already running VPN process ends this coroutine without building a config.
            if (ApkUtils.isVpnProcessRunning()) return@launch
            val bandwidthMap = mutableMapOf<String, Long>()
            // bandwidth is expected as three slash-separated numbers. "100/200/300" gives play_kb
            // 100, data_kb 200 and cdn_kb 300. A non-numeric part becomes 0, and any other count
            // of parts, such as "100/200", sets all three to 0.
            val bandwidthList = accNode.bandwidth?.split("/")
            if (bandwidthList?.size == 3) {
                bandwidthMap["play_kb"] = if (bandwidthList[0].isNumber()) bandwidthList[0].toLong() else 0L
                bandwidthMap["data_kb"] = if (bandwidthList[1].isNumber()) bandwidthList[1].toLong() else 0L
                bandwidthMap["cdn_kb"] = if (bandwidthList[2].isNumber()) bandwidthList[2].toLong() else 0L
            } else {
                bandwidthMap["play_kb"] = 0
                bandwidthMap["data_kb"] = 0
                bandwidthMap["cdn_kb"] = 0
            }

            // The game server DNS list comes from the geo node keyed by the area abbreviation,
            // split on commas. It stays null when the area, the node or its serverDns is missing
            // or empty.
            var gameServerDns: List<String>? = null
            val areaAbbr = gameArea?.abbr
            if (areaAbbr != null) {
                val geoNodeBean = geoNodeMap?.get(areaAbbr)
                val serverDnsListStr = geoNodeBean?.serverDns
                if (!serverDnsListStr.isNullOrEmpty()) {
                    gameServerDns = serverDnsListStr.split(",")
                }
            }

            // 构建本地DNS预解析列表
            val dnsPreloadList = mutableListOf<String>()
            val sb = StringBuilder()
            gameDomains?.forEach {
                sb.clear()
                it.ipList.forEach { ip ->
                    sb.append(",").append(ip)
                }
                val cString = if (sb.isEmpty()) {
                    it.host ?: ""
                } else {
                    "${it.host}=${sb.toString().replaceFirst(",", "")}"
                }

                dnsPreloadList.add(cString)
            }
            // BypassRule
            val bypass = ByPassBean.ByPass(
                listOf("dnsPreResolv"),
                dnsPreloadList
            )
            // The preload entries are wrapped in a bypass rule named dnsPreResolv and serialized
            // to JSON. The result is written to a file, and only that file's path reaches the
            // proxy config.
            val gson = Gson()
            val gsonString = gson.toJson(bypass)
            // filepath is null when the file cannot be created. The config then gets a null
            // preload path.
            val filepath = saveDNSPreloadInfo(gsonString)


            activity.accViewModel.saveAccelerateLogs("节点信息：\n" + accNode)
            // sessionType is passed as a string. autoStart is true only when isReportDomain equals
            // 1, and a null value counts as false.
            proxyConfig = ProxyConfig.Builder()
                .node(accNode)
                .byPassList(byPassList)
                .dnsList(dns)
                .serverDnsList(gameServerDns)
                .geoMap(geoNodeMap)
                .sessionType(activity.mineViewModel.getSessionType().toString())
                .gameId(gameAreaId)
                .packName(game.packName ?: "")
                .bandwidthMap(bandwidthMap)
                .speedSign(accNode.speedSign)
                .spaConfig(spaConfigBean)
                .areaAbbr(gameArea?.abbr)
                .remoteToken(activity.mineViewModel.getRemoteToken())
                .appKey("YOUR_APP_KEY")
                .dnsPreloadPath(filepath?.absolutePath)
                .autoStart(isReportDomain == 1)
                .build()
            // Permission and VPN start continue on the main flow with the config just stored in
            // proxyConfig.
            reqVpnPermissionAndStartProxy()
        }
    }

    private fun reqVpnPermissionAndStartProxy() {
        if (activity.isFinishing) return
        val serverAddress = proxyConfig?.serverUrl
        // An empty server URL or a missing permission launcher ends the request with the node-info
        // error dialog.
        if (serverAddress.isNullOrEmpty() || activity.vpnPermissionLauncher == null) {
            setRequestingAccelerator(false)
            val message = activity.getString(R.string.acc_error_node_info)
            DialogUtil.showDialog(activity, null, message)
            return
        }
        try {
            // VpnService.prepare returns null when VPN permission is already granted, so the VPN
            // starts at once. Otherwise the returned intent is launched, and the user's answer
            // comes back through accActivityResult. Any exception counts as the device lacking VPN
            // support.
            val intent = VpnService.prepare(activity)
            if (intent == null) {
                startVPNService()
            } else {
                activity.vpnPermissionLauncher.launch(intent)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            setRequestingAccelerator(false)
            val message = activity.getString(R.string.acc_error_not_support)
            DialogUtil.showDialog(activity, null, message)
        }
    }

    private fun requestConfig() {
        activity.lifecycleScope.launch(AppDispatchers.main) {
            // The already-accelerated game list is cleared before the current game's node is
            // added. After that, the stored accelerate log is reset to an empty string before the
            // node request.
            activity.accViewModel.clearAlreadyGameList()
            val accGame = activity.mGame!!
            activity.accViewModel.addGameNode(
                accGame.packName.toString(),
                accGame.name,
                accGame.gameThumb,
                accGame.areaId
            )
            // 清空上次的加速日志
            BaseApplication.context
                .getSharedPreferences("accelerate_log", Context.MODE_PRIVATE)
                .edit()
                .putString("accelerate_log_key", "")
                .apply()
            // 获取加速节点和加速规则
            val response = activity.accViewModel.getAccNodeAndRule(
                accGame.areaId, activity.mGame!!
            )
            // On a failed response, retMsg is shown as the dialog body, but only when it is
            // non-empty and the activity is still alive. The request flag is cleared either way.
            if (response.status != ResponseStatus.SUCCESS) {
                val vpnUrl = response.retMsg
                if (!vpnUrl.isNullOrEmpty() && !DeviceUtils.isActivityDestroyed(activity)) {
                    DialogUtil.showDialog(
                        activity,
                        activity.getString(R.string.acc_use_tip),
                        vpnUrl,
                        activity.getString(R.string.i_know)
                    )
                }
                setRequestingAccelerator(false)
                return@launch
            }
            // 游戏没有加速节点
            val speedNodeList = response.retData?.speedNodeList
            // No node was assigned, so the failure is logged with a usage time of 0. accStartTime
            // is not set for this attempt yet.
            if (speedNodeList.isNullOrEmpty()) {
                ToastUtil.show(activity.getString(R.string.acc_no_acc_node))
                setRequestingAccelerator(false)
                saveAccFailureLog("后台未分配加速节点", 0L)
                return@launch
            }
            val gameDomains = activity.accViewModel.getGameDomains(
                activity.mGame!!.areaId, activity.mGame!!
            )
            // sniffingNode returns an index into speedNodeList, which selects the node passed to
            // mergeConfig.
            val accNode = activity.accViewModel.sniffingNode(speedNodeList)
            // 合并配置
            val accNodeInfo = speedNodeList[accNode]
            val byPassList = response.retData?.byPasses
            val dns = response.retData?.dsList
            val isReportDomain = response.retData?.isReportDomain
            val geoNodeMap = activity.accViewModel.getGeoNodeMap(activity.mGame!!).retData
            val spaConfig = activity.mineViewModel.getSPAConfig()
            // The SPA config is looked up under key "1" and cast to a nullable bean, so a missing
            // entry yields null.
            val spaConfigBean = spaConfig?.get("1") as SPAConfigBean?
            val gameArea: AreaDTOS? = activity.mGame!!.areaDTOS?.firstOrNull {
                it.gameId == activity.mGame!!.areaId
            }
            // gameArea is the first entry of areaDTOS whose gameId equals the game's areaId, or
            // null when none matches.
            mergeConfig(
                activity.mGame!!,
                gameArea,
                accNodeInfo,
                byPassList,
                dns,
                isReportDomain,
                geoNodeMap,
                activity.mGame!!.areaId,
                spaConfigBean,
                gameDomains
            )
        }
    }

    // ========== 恢复计时器 ==========

    private fun resumeAccTimer() {
        // Rebuilds the timer only when the VPN process is running and both the stored game JSON
        // and the area id exist. usedTime is in seconds since last_accelerate_time. A start stored
        // 330 000 ms ago gives 330. A missing timestamp or a negative result gives 0.
        if (!ApkUtils.isVpnProcessRunning()) return
        val gameJson = SPUtils.get("lastAccGame", "")
        val lastAccAreaId = SPUtils.get("lastAccAreaId", "")
        if (gameJson.isEmpty()) return
        val game = Gson().fromJson(gameJson, GameBean::class.java) ?: return
        if (lastAccAreaId.isEmpty()) return
        val lastAccTime = activity.defaultDPreference.getLong("last_accelerate_time", 0)
        val usedTime = if (lastAccTime != 0L) {
            (System.currentTimeMillis() - lastAccTime) / 1000
        } else 0L

        activity.accViewModel.addGameNode(
            game.packName.toString(), game.name, game.gameThumb, lastAccAreaId
        )
        activity.accViewModel.startAccumulationTimer(lastAccAreaId, usedTime.takeIf { it > 0 } ?: 0L)
    }

    // ========== 加速日志 ==========

    private fun saveAccFailureLog(errMsg: String, useTime: Long? = null) {
        // Without an explicit useTime, the duration is the milliseconds since accStartTime. This
        // differs from the timer paths, which work in seconds.
        val usageTime = useTime ?: (System.currentTimeMillis() - accStartTime)
        activity.accViewModel.saveAccTimeDuration(usageTime)
        val gameBaseId = activity.mGame?.gameBaseId ?: ""
        val category = activity.mGame?.appType
        val gameName = activity.mGame?.name ?: ""
        EventTracker.reportSpeedupStart(gameBaseId, category, gameName, false, errMsg, usageTime)
        BackTracker.speedupStart(gameBaseId, category, gameName, false, errMsg, usageTime)
        saveGameAccLog(activity.mGame, errMsg)
    }

    private fun saveAccSuccessLog() {
        val usageTime = System.currentTimeMillis() - accStartTime
        activity.accViewModel.saveAccTimeDuration(usageTime)
        val gameBaseId = activity.mGame?.gameBaseId ?: ""
        val category = activity.mGame?.appType
        val gameName = activity.mGame?.name ?: ""
        EventTracker.reportSpeedupStart(gameBaseId, category, gameName, true, "", usageTime)
        BackTracker.speedupStart(gameBaseId, category, gameName, true, "", usageTime)
        // 保存业务日志
        saveGameAccLog(activity.mGame, "加速成功")
    }

    // ========== 保存 DNS 预解析信息 ==========

    private fun saveDNSPreloadInfo(text: String?): File? {
        // An empty or null text produces no file.
        if (text.isNullOrEmpty()) {
            return null
        }
        // Uses the app's external files directory when available, else internal storage.
        // preload.txt is overwritten on each run because append is false.
        val basePath = activity.getExternalFilesDir(null)?.absolutePath ?: activity.filesDir.absolutePath
        val fileName = "preload.txt"
        val file = FileUtils.createFile(basePath, fileName)
        return if (file != null && file.exists()) {
            FileUtils.writeFile(text, file.absolutePath, false)
            file
        } else {
            null
        }
    }

    // ========== 公共方法 ==========

    fun stopAcc(start: Boolean) {
        // Acts on the last accelerated game stored in preferences, not on mGame. With no stored
        // game or area id, nothing happens. A true start calls startProxy; a false one calls
        // stopProxy.
        val lastAccGame = getLastAccGame()
        lastAccGame?.areaId?.let { lastAreaId ->
            activity.accViewModel.removeGameNode(lastAreaId)
            activity.accViewModel.cancelPingTask()
            if (start) {
                NNVpnService.startProxy(BaseApplication.context)
            } else {
                NNVpnService.stopProxy(BaseApplication.context)
            }
            activity.accViewModel.clearAccelerateNodes()
        }
    }

    fun acc() {
        // Guards run in order: login session, a pending request in the main activity, reset of VPN
        // state, a missing game, then a pending request here.
        if (!activity.mineViewModel.hasLoginSession()) {
            ApkUtils.gotoLoginPage(activity)
            return
        }

        // 第一道防线：如果正在请求加速，直接返回
        val instance = AcceleratorController.getMainActivity()
        if (instance?.isRequestingAccelerator() == true) {
            DialogUtil.showDialog(activity, null,
                activity.getString(R.string.acc_tip_wait_for_accelerating))
            return
        }

        NNVpnService.resetState()
        if (activity.mGame == null) return
        if (isRequestingAccelerator()) return
        // With a VPN already running, application-area mode offers to switch everything. Otherwise
        // the state is marked accelerating. An auto-accelerate on the same game only clears that
        // flag. The same game and area offers to stop, and anything else offers to switch.
        if (ApkUtils.isVpnProcessRunning()) {
            if (PrefsHelper.getBoolean("is_acc_application_area", false)) {
                switchAccTip(true)
            } else {
                isAccelerating = true
                val lastAccGame = getLastAccGame()
                if (activity.autoAccelerate && lastAccGame?.gameBaseId == activity.mGame!!.gameBaseId) {
                    activity.autoAccelerate = false
                } else if (lastAccGame?.gameBaseId == activity.mGame!!.gameBaseId && lastAccGame?.areaId == activity.mGame!!.areaId) {
                    stopAccTip()
                } else {
                    switchAccTip(false)
                }
            }
        } else {
            startAuthCheck()
        }
    }

    fun accActivityResult(result: ActivityResult) {
        // RESULT_OK starts the VPN with the stored config. A refusal shows PermissionDialog, where
        // retry repeats the permission request and cancel clears the request state. The second
        // callback also clears the request state and opens feedback.
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            if (proxyConfig != null) {
                startVPNService()
            }
        } else {
            PermissionDialog(activity, { isRetry ->
                if (isRetry) {
                    reqVpnPermissionAndStartProxy()
                } else {
                    setRequestingAccelerator(false)
                }
            }, {
                setRequestingAccelerator(false)
                activity.feedBack()
            }).show()
        }
    }

    /**
     * A malformed stored JSON is caught and treated as no previous game.
     */
    fun getLastAccGame(): GameBean? {
        return try {
            val gameJson = SPUtils.get("lastAccGame", "")
            if (gameJson.isNotEmpty()) Gson().fromJson(gameJson, GameBean::class.java) else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // ========== VpnMsgCallback 接口实现 ==========

    override fun onVpnRunning() {
        // Each VPN callback returns right away while the application-area preference is set, so
        // this screen ignores runs in that mode.
        val isAppAreaAcc = PrefsHelper.getBoolean("is_acc_application_area", false)
        LogUtils.log("vpn_status onVpnRunning isAccApplicationArea=" + isAppAreaAcc.toString())
        if (isAppAreaAcc) return
        val lastAccGame = getLastAccGame()
        // Re-attaches only when the running VPN belongs to the current game. The timer resumes
        // from the seconds elapsed since the stored start time, without relaunching the game.
        if (lastAccGame != null && lastAccGame.gameBaseId == activity.mGame?.gameBaseId) {
            setAccelerating(true)
            setRequestingAccelerator(false)
            val lastAccTime = activity.defaultDPreference.getLong("last_accelerate_time", 0)
            val usedTime = if (lastAccTime != 0L) {
                (System.currentTimeMillis() - lastAccTime) / 1000
            } else 0L
            startAccumulationTimer(isBackgroud = false, previousUsedTime = usedTime.takeIf { it > 0 } ?: 0L)
            startPingTask()
        }
    }

    override fun onVpnStartSuccess() {
        val isAppAreaAcc = PrefsHelper.getBoolean("is_acc_application_area", false)
        LogUtils.log("vpn_status onVpnStartSuccess isAccApplicationArea=" + isAppAreaAcc.toString())
        if (isAppAreaAcc) return
        activity.autoAccelerate = false
        // These keys are later read by getLastAccGame, resumeAccTimer and onVpnRunning. commit
        // writes the start time synchronously, before the timer starts.
        SPUtils.put("lastAccGame", Gson().toJson(activity.mGame))
        SPUtils.put("lastAccAreaId", activity.mGame?.areaId ?: "")
        // 保存最后一次加速时间
        activity.defaultDPreference.edit().run {
            putLong("last_accelerate_time", System.currentTimeMillis())
            commit()
        }
        // isAccelerating must be true before the request flag is cleared. Otherwise
        // setRequestingAccelerator would take the reset branch and clear the nodes.
        setAccelerating(true)
        setRequestingAccelerator(false)
        saveAccSuccessLog()
        activity.accViewModel.saveAccelerateLogs("加速服务启动成功。")
        getCurrentIpLocation()
        startPingTask()
        val lastAccGamePN = activity.mGame?.packName
        if (lastAccGamePN != null) {
            activity.accViewModel.saveLocalGameLastUseTime(lastAccGamePN)
            // The game-list update is announced through both AcceleratorState and EventBus with
            // the same parameter.
            AcceleratorState.getInstance().postEvent("game_list_update",
                LocalGameUpdateParam(lastAccGamePN, 0))
            EventBus.getDefault().post(GameListUpdate(LocalGameUpdateParam(lastAccGamePN, 0)))
        }
        // Passing true lets the timer launch the game when the "after_start_game" preference is
        // on.
        startAccumulationTimer(isBackgroud = true, previousUsedTime = 0)
        ToastUtil.show(activity.getString(R.string.acc_accelerate_success))
    }

    override fun onVpnStartFailure(errMsg: String) {
        val isAppAreaAcc = PrefsHelper.getBoolean("is_acc_application_area", false)
        LogUtils.log("vpn_status onVpnStartFailure isAccApplicationArea=" + isAppAreaAcc.toString())
        if (isAppAreaAcc) return
        // Failure clears both flags, which resets the UI. It logs the failure from accStartTime
        // and removes the node of the current game's area.
        setAccelerating(false)
        setRequestingAccelerator(false)
        saveAccFailureLog(errMsg)
        activity.accViewModel.saveAccelerateLogs(errMsg)
        if (errMsg.isNotEmpty() && errMsg.contains("closed EventWrite|EventHup") == true) {
            ToastUtil.show(activity.getString(R.string.acc_accelerate_failure_pls_retry))
        } else {
            ToastUtil.show(activity.getString(R.string.acc_accelerate_failure_pls_retry))
        }
        getCurrentIpLocation()
        activity.binding.accelerateNode = null
        activity.binding.gameNode = null
        activity.accViewModel.cancelPingTask()
        activity.mGame?.areaId?.let {
            activity.accViewModel.removeGameNode(it)
        }
        activity.accViewModel.clearAccelerateNodes()
        activity.accViewModel.clearAlreadyGameList()
    }

    override fun onVpnIdle() {
        val isAppAreaAcc = PrefsHelper.getBoolean("is_acc_application_area", false)
        LogUtils.log("vpn_status onVpnIdle isAccApplicationArea=" + isAppAreaAcc.toString())
        if (isAppAreaAcc) return
        // Both flags false sends setRequestingAccelerator into its clearing branch.
        setAccelerating(false)
        setRequestingAccelerator(false)
    }

    override fun onVpnStopSuccess() {
        val isAppAreaAcc = PrefsHelper.getBoolean("is_acc_application_area", false)
        LogUtils.log("vpn_status onVpnStopSuccess isAccApplicationArea=" + isAppAreaAcc.toString())
        if (isAppAreaAcc) return
        setAccelerating(false)
        setRequestingAccelerator(false)
        activity.binding.accelerateNode = null
        activity.binding.gameNode = null
        activity.accViewModel.cancelPingTask()
        activity.mGame?.areaId?.let {
            activity.accViewModel.removeGameNode(it)
        }
        activity.accViewModel.clearAccelerateNodes()
        activity.accViewModel.clearAlreadyGameList()
        // After the same cleanup as a failure, stopping is handed to AccStopHelper with the view
        // model.
        AccStopHelper.onAccStopped(activity, activity.mineViewModel)
    }

    override fun onPreVpnStopped() {
        val isAppAreaAcc = PrefsHelper.getBoolean("is_acc_application_area", false)
        LogUtils.log("vpn_status onPreVpnStopped isAccApplicationArea=" + isAppAreaAcc.toString())
        if (isAppAreaAcc) return
        setAccelerating(false)
        setRequestingAccelerator(false)
        activity.binding.accelerateNode = null
        activity.binding.gameNode = null
        activity.accViewModel.cancelPingTask()
        activity.mGame?.areaId?.let {
            activity.accViewModel.removeGameNode(it)
        }
        activity.accViewModel.clearAccelerateNodes()
        activity.accViewModel.clearAlreadyGameList()
        // After cleanup, and once the activity is resumed, acc() is retried 200 ms later for the
        // current game.
        activity.lifecycleScope.launchWhenResumed {
            Handler().postDelayed({
                if (activity == null || activity.mGame == null) return@postDelayed
                acc()
            }, 200)
        }
    }

    // ========== 停止加速 ==========

    fun onDestory() {
        // Only a request still in progress stops the VPN here. A finished acceleration is left
        // running.
        if (isRequestingAccelerator) {
            NNVpnService.stopVpn(activity)
            setRequestingAccelerator(false)
        }

        activity.accViewModel.cancelPingTask()
        activity.accViewModel.clearMemoryData()
    }

    fun onResume() {
        // 恢复加速计时器
        if (activity.mGame != null) {
            // Timer recovery is skipped when no game is loaded.
            resumeAccTimer()
        }
    }

    private fun getCurrentIpLocation() {
    }
}
