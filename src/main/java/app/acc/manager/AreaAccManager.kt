/*
 * Starts acceleration for one game area. acc checks login, fetches the node and rule config for
 * areaDTOS.gameId, picks a node and builds a ProxyConfig. It then asks for VPN consent and starts
 * NNVpnService. Each step runs in fragment.lifecycleScope coroutines and hands failures back to
 * appConnectManager through resetAccState or onVpnRequestFailure. The built config is held in
 * proxyConfig, which mergeConfig sets and the permission and start steps read, so mergeConfig must
 * finish before them. If the user declines VPN consent, a dialog offers to retry, or to open a
 * support page while two log archives upload in parallel.
 */
package app.acc.manager

import android.app.Activity
import android.net.VpnService
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import app.dialog.PermissionDialog
import app.data.constant.AppConfig
import com.nn.accelerator.overseas.data.coroutine.dispatcher.AppDispatchers
import com.nn.accelerator.overseas.data.net.http.ResponseStatus
import app.util.ApkUtils
import app.util.DeviceUtils
import app.util.DialogUtil
import app.util.EngineLogUtil
import app.util.FileUtils
import app.util.LogFeedbackManager
import app.util.LogUtils
import app.util.FileZipper
import app.util.isNumber
import app.widget.ToastUtil
import com.google.gson.Gson
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.ui.MainActivity
import com.nn.accelerator.overseas.ui.acc.bean.AccNodeAndRuleBean
import com.nn.accelerator.overseas.ui.acc.bean.AccelerateNode
import com.nn.accelerator.overseas.ui.acc.bean.AreaDTOS
import com.nn.accelerator.overseas.ui.acc.bean.ByPassBean
import com.nn.accelerator.overseas.ui.acc.bean.GameDomain
import com.nn.accelerator.overseas.ui.acc.bean.GeoNodeBean
import com.nn.accelerator.overseas.ui.acc.bean.SPAConfigBean
import com.nn.accelerator.overseas.ui.acc.fragment.ApplicationFragment
import com.nn.accelerator.overseas.ui.acc.manager.NNVpnService
import com.nn.accelerator.overseas.ui.other.bean.MainTab
import lib.webpage.PageOpener
import lib.webpage.config.RequestOptions2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * 需要通过区域进行加速的管理类
 */
class AreaAccManager(val fragment: ApplicationFragment, val appConnectManager: AppConnectManager, val areaDTOS: AreaDTOS) {


    //加速启动的时间
    var accStartTime = 0L
    /**
     * Entry point for the whole chain: login check, config request, config merge, permission, then
     * service start.
     */
    fun acc() {
        //检测剩余加速时长
        checkAccTime()
    }

    /**
     * 获得VPN权限结果监听
     */
    fun accActivityResult(activityResult: ActivityResult) {
        // Returns early if the result arrives after the host activity is destroyed, because the
        // dialog below needs a live activity.
        if (DeviceUtils.isActivityDestroyed(fragment.activity)) return
        // RESULT_OK answers the consent intent launched in reqVpnPermissionAndStartProxy, which
        // runs only after mergeConfig has set proxyConfig.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            //用户同意授权
            if (proxyConfig != null) {
                startVPNService()
            }
        } else {
            //用户拒绝授权 提示用户去SettingApp中打开VPN权限
            PermissionDialog(fragment.requireActivity(),
                    reAuth = { reAuthorization ->
                        if (reAuthorization) {
                            // Retrying reuses the existing proxyConfig and runs VpnService.prepare
                            // again without refetching the config.
                            reqVpnPermissionAndStartProxy()
                        } else {
                            // Declining the retry ends the attempt and resets the connect state.
                            appConnectManager.resetAccState()
                        }
                    },
                    feedback = {
                        appConnectManager.resetAccState()
                        feedBack()
                    }).show()
        }
    }

    /**
     * 客服
     */
    private fun feedBack() {
        //直接发出客服日志
        callService()
    }

    /**
     * Logged-in users get the support page plus log uploads, and everyone else is sent to the
     * login page.
     */
    private fun callService() {
        if (fragment.mineViewModel.hasLoginSession()) {
            val options = RequestOptions2()
            options.setPageUrl(AppConfig.url())
            options.cancelable = true
            options.isFullScreen = false
            options.canceledOnTouchOutside = true
            PageOpener.open(
                fragment. requireContext(), options
            )

            // GlobalScope is not tied to the fragment lifecycle, so the uploads keep running after
            // the fragment goes away.
            GlobalScope.launch {
                val deferList = ArrayList<Deferred<Unit>>()
                // Both uploads run concurrently on IO, and withContext returns only after both
                // async children finish, so the await loop below finds them already complete.
                withContext(Dispatchers.IO) {
                    deferList.add(async {
                        uploadLog()
                    })
                    deferList.add(async {
                        uploadSoLog()
                    })
                }
                for (d in deferList) {
                    d.await()
                }
            }

        } else {
            ApkUtils.gotoLoginPage(fragment.requireContext())
        }
    }

    /**
     * 检查加速剩余时间
     */
    private fun checkAccTime() {
        // mainImmediate runs the check at once when already on the main thread, instead of posting
        // it.
        fragment.lifecycleScope.launch(AppDispatchers.mainImmediate) {
            val isLogin = fragment.mineViewModel.isLoggedIn()
            // Without login, the attempt is reset and the app switches to the VIP tab instead of
            // requesting nodes.
            if (!isLogin) {
                appConnectManager.resetAccState()
                //去领取时长
                EventBus.getDefault().post(MainTab(MainActivity.TabType.TAB_VIP))
                return@launch
            }
            getAccelerateNode()
        }
    }

    /**
     * 刷新加速配置
     */
    private fun getAccelerateNode() {
        // Clears the already-listed games before the fresh config request.
        fragment.accViewModel.clearAlreadyGameList()
        requestConfig()
    }

    /**
     * 获取配置
     */
    private fun requestConfig() {
        //网络请求拿到最新的节点 和 白名单域名黄白名单等
        fragment.lifecycleScope.launch(AppDispatchers.mainImmediate) {
            // Suspends on the main dispatcher until the node and rule request for this area's game
            // returns.
            val response = fragment.accViewModel.getAccNodeAndRule(areaDTOS.gameId)
            if (response.status != ResponseStatus.SUCCESS) {
                // The server message is shown only when it is non-empty and the fragment is
                // attached, but the failure is reported either way.
                if (!response.retMsg.isNullOrEmpty() && fragment.context != null) {
                    DialogUtil.showDialog(
                        fragment.requireContext(),
                        fragment.getString(R.string.acc_use_tip),
                        response.retMsg!!, fragment.getString(
                            R.string.i_know
                        )
                    )
                }
                appConnectManager.onVpnRequestFailure("获取加速节点业务接口请求失败", false)
                return@launch
            }
            val nodeList = response.retData?.speedNodeList
            // A null or empty node list ends the attempt with a toast and a failure report.
            if (nodeList.isNullOrEmpty()) {
                ToastUtil.show(fragment.getString(R.string.acc_no_acc_node))
                appConnectManager.onVpnRequestFailure("后台未分配加速节点", true)
                return@launch
            }
            val dnsCache = fragment.accViewModel.getGameDomains(areaDTOS.gameId)
            // The index that sniffingNode returns is used directly on nodeList to pick the node
            // for this session.
            val currentAccNodeIndex = fragment.accViewModel.sniffingNode(nodeList)
            val accNode = nodeList[currentAccNodeIndex]
            val byPassList = response.retData?.byPasses
            val dnsList = response.retData?.dsList
            val isReportDomain = response.retData?.isReportDomain
            val geoMapRet = fragment.accViewModel.getGeoNodeMap()
            val geoMap = geoMapRet.retData
            val spaConfigRet = fragment.mineViewModel.getSPAConfig()
            // Only the SPA config stored under key "1" is used, and it is null when the map or
            // that key is missing.
            val spaConfig = spaConfigRet?.get("1")
            mergeConfig(
                accNode,
                byPassList,
                dnsList,
                isReportDomain,
                geoMap,
                areaDTOS.gameId,
                spaConfig,
                dnsCache
            )
        }
    }

    /**
     * Set only by mergeConfig and read by the permission, activity-result and start steps. It
     * keeps the last built value between attempts.
     */
    private var proxyConfig: ProxyConfig? = null

    /**
     * 将节点配置与黑白名单组装成ProxyConfig
     */
    private fun mergeConfig(
        accNode: AccelerateNode?,
        byPassList: List<AccNodeAndRuleBean.ByPass>?,
        dnsList: List<AccNodeAndRuleBean.Dns>?,
        isReportDomain: Int?,
        geoMap: Map<String, GeoNodeBean>?,
        gameId: String,
        spaConfig: SPAConfigBean?,
        dnsCache: List<GameDomain>?
    ) {
        // Checks attachment again, because this coroutine can run after the fragment has detached.
        fragment.lifecycleScope.launch {
            if (fragment.context == null) {
                return@launch
            }
            if (accNode == null) {
                appConnectManager.resetAccState()
                DialogUtil.showDialog(
                    fragment.requireContext(), null, fragment.getString(R.string.acc_no_acc_node)
                )
                return@launch
            }
            // If the VPN process is already running, the merge stops here without resetting state.
            if (ApkUtils.isVpnProcessRunning()) {
                return@launch
            }

            var speedMap = mutableMapOf<String, Long>()
            // bandwidth is read as "play/data/cdn". For example, "100/200/x" gives play_kb 100,
            // data_kb 200 and cdn_kb 0. Any split that does not give exactly three parts sets all
            // three to 0.
            val speeds = accNode.bandwidth?.split("/")
            if (speeds != null && speeds.size == 3) {
                speedMap["play_kb"] = if (speeds[0].isNumber()) speeds[0].toLong() else 0
                speedMap["data_kb"] = if (speeds[1].isNumber()) speeds[1].toLong() else 0
                speedMap["cdn_kb"] = if (speeds[2].isNumber()) speeds[2].toLong() else 0
            } else {
                speedMap["play_kb"] = 0
                speedMap["data_kb"] = 0
                speedMap["cdn_kb"] = 0
            }
            // DNS servers come from the geoMap entry for this area's abbr as a comma list, so
            // "a,b" becomes [a, b]. An empty string or a missing entry gives null.
            var dnsServers = geoMap?.get(areaDTOS.abbr)?.serverDns?.let { dnsServersTemp ->
                return@let if (dnsServersTemp.isNotEmpty()) {
                    dnsServersTemp.split(",")
                } else {
                    null
                }
            }
            val dnsPreload = ArrayList<String>()
            val strBuilder = StringBuilder()
            // Each cached domain becomes "host=ip1,ip2", or just the host when it has no IPs. The
            // builder is cleared for each entry, and replaceFirst drops the leading comma, so
            // ",x,y" becomes "x,y".
            dnsCache?.forEach { entity ->
                strBuilder.clear()
                entity.ipList.forEach {
                    strBuilder.append(",").append(it)
                }
                val dnsIpArr = if (strBuilder.isEmpty()) {
                    "${entity.host ?: ""}"
                } else {
                    "${entity.host}=${strBuilder.toString().replaceFirst(",", "")}"
                }
                dnsPreload.add(dnsIpArr)
            }
            // The preload lines are wrapped as a ByPass under the single key "dnsPreResolv" and
            // written to a file as JSON. If the file is not written, its path is passed to the
            // builder as null.
            val dnsPreloadObj = ByPassBean.ByPass(listOf("dnsPreResolv"), dnsPreload)
            val dnsPreloadStr = Gson().toJson(dnsPreloadObj)
            val dnsPreloadFile = saveDNSPreloadInfo(dnsPreloadStr)
            fragment.accViewModel.saveAccelerateLogs("节点信息：\n$accNode")
            val builder = ProxyConfig.Builder().accNode(accNode).byPassList(byPassList)
                .dnsList(dnsList).dnsServers(dnsServers).geoMap(geoMap)
                .sessionType(fragment.mineViewModel.getSessionType().toString()).gameId(gameId)
                .extraInfo("")
                .speedMap(speedMap).speedSign(accNode.speedSign).spaConfig(spaConfig)
                .abbr(areaDTOS.abbr)

            // reportDomain is true only when isReportDomain equals 1. A null value gives false.
            proxyConfig = builder.token(fragment.mineViewModel.getUserToken()).appKey(
                "YOUR_APP_KEY"
            ).dnsPreloadPath(dnsPreloadFile?.absolutePath).reportDomain(isReportDomain == 1)
                .build()
            // Continues straight into the consent check with the config just built.
            reqVpnPermissionAndStartProxy()
        }
    }

    /**
     * 请求Android设备VPN操作权限后开启代理
     */
    private fun reqVpnPermissionAndStartProxy() {
        if (DeviceUtils.isActivityDestroyed(fragment.activity)) return
        // A missing config or an empty gameId stops the attempt before any permission request.
        if (proxyConfig == null || TextUtils.isEmpty(proxyConfig!!.gameId)) {
            appConnectManager.resetAccState()
            DialogUtil.showDialog(
                fragment.requireActivity(), null, fragment.getString(R.string.acc_error_node_info)
            )
            return
        }
        // The launcher is taken from the host activity cast to MainActivity. A null launcher
        // resets state and shows the node-info error.
        val vpnLauncher = (fragment.requireActivity() as MainActivity).vpnPermissionLauncher ?: run {
            appConnectManager.resetAccState()
            DialogUtil.showDialog(
                fragment.requireActivity(), null, fragment.getString(R.string.acc_error_node_info)
            )
            return
        }
        try {
            // prepare returns an intent when consent is still needed, and the user's answer comes
            // back through accActivityResult. Null means consent is already granted.
            VpnService.prepare(fragment.requireActivity())?.also {
                //Intent不为空，代表还没有授权
                vpnLauncher.launch(it)
            } ?: run {
                //Intent为空，代表已经授权
                startVPNService()
            }
        } catch (e: Throwable) {
            // Any Throwable from prepare or launch is treated as the device not supporting VPN,
            // and the attempt is reset.
            e.printStackTrace()
            appConnectManager.resetAccState()
            DialogUtil.showDialog(
                fragment.requireActivity(), null, fragment.getString(R.string.acc_error_not_support)
            )
            return
        }
    }

    /**
     * Writes, not appends, the JSON to preload.txt in the external files dir, or in internal
     * storage when that is unavailable. Returns null for empty JSON or when the file could not be
     * created.
     */
    private fun saveDNSPreloadInfo(dnsPreloadJson: String?): File? {
        if (dnsPreloadJson.isNullOrEmpty()) {
            return null
        }
        val app = BaseApplication.context
        val dir = app.getExternalFilesDir(null)?.absolutePath
            ?: app.filesDir.absolutePath
        val preloadFile = FileUtils.createFile(dir, "preload.txt")
        if (preloadFile != null && preloadFile.exists()) {
            FileUtils.writeFile(dnsPreloadJson, preloadFile.absolutePath, false)
            return preloadFile
        }
        return null
    }

    /**
     * 启动VPN服务
     */
    private fun startVPNService() {
        // This null check on gameId guards the !! used in the call below.
        if (proxyConfig?.gameId == null) {
            appConnectManager.resetAccState()
            return
        }
        // Records the launch time in epoch milliseconds just before the service starts.
        accStartTime = System.currentTimeMillis()
        // From proxyConfig, only gameId and dnsList are passed in this call.
        NNVpnService.start(
            fragment.requireActivity(),
            "",
            "",
            "",
            "",
            proxyConfig?.gameId!!,
            proxyConfig?.dnsList,
            true,
            true
        )
    }

    /**
     * Reads logs from the database first, then zips the "log" file into log.zip and uploads it.
     */
    private suspend fun uploadLog() {
        //上传debug日志
        LogFeedbackManager.readLogFromDatabase()
        val file = File(BaseApplication.context.filesDir, "log")
        val zip = File(BaseApplication.context.filesDir, "log.zip")
        // Deletes any leftover zip so the existence and size check below reflects only this run.
        if (zip.exists()) {
            zip.delete()
        }
        try {
            LogUtils.log("file_size log=${file.length()}")
            // Zip errors are caught and printed, and a missing or empty zip then ends the upload
            // quietly.
            if (file.exists() && file.length() > 0) {
                FileZipper.zip(file, zip)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!zip.exists() || zip.length() <= 0) {
            return
        }
        val logRet = fragment.mineViewModel.logUpload(zip, 20)
        // The log file and the zip are deleted after the upload call, whatever its result.
        file.deleteRecursively()
        zip.deleteRecursively()
        if (logRet?.success == true) {
            return
        }
    }

    private suspend fun uploadSoLog() {
        // A null archive from zipSoLog ends quietly, while an existing but empty one is logged as
        // "empty".
        val sourcePath = EngineLogUtil.zipSoLog(BaseApplication.context) ?: return
        if (!sourcePath.exists() || sourcePath.length() <= 0) {
            LogUtils.logWithTag("uploadSoLog", "empty")
            return
        }
        val ret = fragment.mineViewModel.logUpload(sourcePath, 11)
        // The upload result is only logged, as success or fail, and nothing is retried.
        if (ret != null && ret.success == true) {
            LogUtils.logWithTag("uploadSoLog", "success")
        } else {
            LogUtils.logWithTag("uploadSoLog", "fail")
        }

    }


}
