/*
 * Sends analytics events to AppsFlyer for acceleration, download, navigation and settings actions.
 * Each public report method builds an insertion-ordered map of event fields and hands it to
 * sendEvent, which adds shared fields, turns values of unlisted types into strings, logs the map
 * and fires the event. Some reporters chain, so that a successful start also sends a separate
 * success event and a completed download sends a second app_download event.
 */
package app.util

import com.appsflyer.AppsFlyerLib
import com.nn.accelerator.overseas.base.BaseApplication

import app.data.constant.Constants

import java.util.LinkedHashMap

object EventTracker {
    /**
     * Mutates the caller's map when one is given; with null it builds a fresh map, so events
     * without parameters still carry the shared fields.
     */
    private fun sendEvent(event: String, params: MutableMap<String, Any?>?) {
        var eventParams = params
        if (eventParams == null) {
            eventParams = LinkedHashMap<String, Any?>()
        }
        // Shared fields are written after the caller's, so they overwrite any event field with the
        // same key; channel and new-user flag are read at send time.
        eventParams["platform_type"] = 2
        eventParams["version_number"] = "1.0.3"
        eventParams["install_channel"] = BaseApplication.channel
        eventParams["is_new"] = Constants.isNewUser
        try {
            val keys = eventParams.keys
            // Writing to keys that already exist only replaces values and leaves the key set
            // unchanged, so the map can be updated while its keys are iterated.
            for (key in keys) {
                val value = eventParams[key]
                // 非基本类型的值统一转为字符串
                if (value !is String
                    && value !is Long
                    && value !is Int
                    && value !is Float
                    && value !is Double
                    && value !is Short
                    && value !is Boolean
                ) {
                    // Any other type is replaced by its string, and a null value, which fails
                    // every check, becomes the text null, as with a missing failure message.
                    eventParams[key] = value.toString()
                }
            }
            LogUtils.log("AppsFlyer Tracker event=$event, map=$eventParams")
            // The map is logged after conversion, so the log shows exactly what is passed to
            // logEvent.
            AppsFlyerLib.getInstance().logEvent(BaseApplication.context, event, eventParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 加速结束
     *
     * @param type     加速方式
     * @param duration 加速时长
     */
    fun reportAppSpeedupOver(type: String, duration: Long) {
        // Sends application_speedup_over with the method and the duration as given by the caller.
        val params: MutableMap<String, Any?> =
            LinkedHashMap()
        params["speedup_method"] = type
        params["long_time"] = duration
        sendEvent("application_speedup_over", params)
    }

    /**
     * 应用加速开始
     *
     * @param type        加速方式
     * @param isSuccess   是否成功
     * @param failMessage 失败原因
     * @param duration    加速时长
     */
    fun reportAppSpeedupStart(type: String, isSuccess: Boolean, failMessage: String?, duration: Long) {
        val params: MutableMap<String, Any?> =
            LinkedHashMap()
        params["speedup_method"] = type
        params["is_success"] = isSuccess
        params["speedup_failure_msg"] = failMessage
        params["long_time"] = duration
        sendEvent("application_speedup_start", params)
        // A successful start sends two events in order: application_speedup_start with is_success
        // true, then application_speedup_success.
        if (isSuccess) reportAppSpeedupSuccess(type)
    }

    /**
     * 应用加速成功
     *
     * @param type 加速方式
     */
    fun reportAppSpeedupSuccess(type: String) {
        val params: MutableMap<String, Any?> =
            LinkedHashMap()
        params["speedup_method"] = type
        sendEvent("application_speedup_success", params)
    }

    /**
     * banner图点击
     *
     * @param id banner图的id
     */
    fun reportBannerClick(id: String) {
        val params: MutableMap<String, Any?> =
            LinkedHashMap()
        params["banner_id"] = id
        sendEvent("banner_click", params)
    }

    /**
     * 下载点击
     */
    fun reportDownloadButtonClick() {
        // Passes null so the event carries only the shared fields.
        sendEvent("downloadbutton_click", null)
    }

    /**
     * 应用下载信息
     *
     * @param id       应用id
     * @param type     应用类型，为空时按 "2"
     * @param appName  应用名称
     * @param packName 应用包名
     * @param speed    平均下载速度
     * @param duration 下载时长
     * @param result   下载结果，为 "3" 时不上报，为 "1" 时另报下载成功
     * @param failMsg  失败原因
     */
    fun reportDownload(
        id: String,
        type: String?,
        appName: String,
        packName: String,
        speed: Double,
        duration: Long,
        result: String,
        failMsg: String?
    ) {
        // The defaulted type is used for both events below, so the follow-up event also reports 2
        // when none was given.
        val type = type ?: "2"
        // A result of 3 sends no app_download event with download details; any other value,
        // including 1, sends one.
        if (result != "3") {
            val params: MutableMap<String, Any?> =
                LinkedHashMap()
            params["app_id"] = id
            params["app_type"] = type
            params["app_name"] = appName
            params["app_package_name"] = packName
            params["download_avgspeed"] = speed
            params["long_time"] = duration
            params["download_result"] = result
            params["downloadfailed_msg"] = failMsg
            sendEvent("app_download", params)
        }
        // For 1 a second event named app_download follows, carrying only id, type, name and
        // package, so a successful download produces two events with the same name.
        if (result == "1") {
            reportDownloadInfo(id, type, appName, packName)
        }
    }

    /**
     * 应用下载成功
     *
     * @param id       应用id
     * @param type     应用类型，为空时按 "2"
     * @param appName  应用名称
     * @param packName 应用包名
     */
    fun reportDownloadInfo(id: String, type: String?, appName: String, packName: String) {
        // Same default as the other app reporters, applied when called directly rather than from
        // reportDownload.
        val type = type ?: "2"
        val params: MutableMap<String, Any?> =
            LinkedHashMap()
        params["app_id"] = id
        params["app_type"] = type
        params["app_name"] = appName
        params["app_package_name"] = packName
        sendEvent("app_download", params)
    }

    /**
     * 帮助中心点击
     *
     * @param id   帮助中心类别id
     * @param name 帮助中心类别名称
     */
    fun reportHelpCenterClick(id: String, name: String) {
        val params: MutableMap<String, Any?> =
            LinkedHashMap()
        params["helpcenter_sortid"] = id
        params["helpcenter_sortname"] = name
        sendEvent("helpcenter_click", params)
    }

    /**
     * 语言改变
     *
     * @param type 语言类型
     */
    fun reportLanguageChange(type: String) {
        val params: MutableMap<String, Any?> =
            LinkedHashMap()
        params["language_type"] = type
        sendEvent("language_change", params)
    }

    /**
     * 会员页面浏览事件
     */
    fun reportMembershipPageBrowsing() {
        sendEvent("membership_page_bowsing", null)
    }

    /**
     * nnlink安装
     */
    fun reportNnlinkInstall() {
        sendEvent("nnlink_install", null)
    }

    /**
     * nnlink启动
     *
     * @param isVip 是否为Vip用户
     */
    fun reportNnlinkStart(isVip: Boolean) {
        val params: MutableMap<String, Any?> =
            LinkedHashMap()
        params["is_menbership"] = isVip
        sendEvent("nnlink_start", params)
    }

    /**
     * 搜索点击
     */
    fun reportSearchClick() {
        sendEvent("search_click", null)
    }

    /**
     * 客服点击事件
     */
    fun reportServiceClick() {
        sendEvent("service_click", null)
    }

    /**
     * 结束加速
     *
     * @param id       应用id
     * @param type     应用类型，为空时按 "2"
     * @param appName  应用名称
     * @param duration 加速时长
     */
    fun reportSpeedupOver(
        id: String,
        type: String?,
        appName: String,
        duration: Long
    ) {
        // A null type falls back to 2 so app_type is always a string.
        val type = type ?: "2"
        val params: MutableMap<String, Any?> =
            LinkedHashMap()
        params["app_id"] = id
        params["app_type"] = type
        params["app_name"] = appName
        params["long_time"] = duration
        sendEvent("speedup_over", params)
    }

    /**
     * 开始加速
     *
     * @param id          应用id
     * @param type        应用类型，为空时按 "2"
     * @param appName     应用名称
     * @param isSuccess   是否成功
     * @param failMessage 失败原因
     * @param duration    加速时长
     */
    fun reportSpeedupStart(
        id: String,
        type: String?,
        appName: String,
        isSuccess: Boolean,
        failMessage: String?,
        duration: Long
    ) {
        // The defaulted type is passed on to reportSpeedupSuccess, so both events agree on
        // app_type.
        val type = type ?: "2"
        val params: MutableMap<String, Any?> =
            LinkedHashMap()
        params["app_id"] = id
        params["app_type"] = type
        params["app_name"] = appName
        params["is_success"] = isSuccess
        params["speedup_failure_msg"] = failMessage
        params["long_time"] = duration
        sendEvent("speedup_start", params)
        // Only successful starts produce speedup_success; failed ones send just speedup_start with
        // the failure message.
        if (isSuccess) reportSpeedupSuccess(id, type, appName)
    }

    /**
     * 开始加速成功
     *
     * @param id      应用id
     * @param type    应用类型，为空时按 "2"
     * @param appName 应用名称
     */
    fun reportSpeedupSuccess(id: String, type: String?, appName: String) {
        val type = type ?: "2"
        val params: MutableMap<String, Any?> =
            LinkedHashMap()
        params["app_id"] = id
        params["app_type"] = type
        params["app_name"] = appName
        sendEvent("speedup_success", params)
    }

    /**
     * 加速环开始
     *
     * @param id        应用id
     * @param type      应用类型，为空时按 "2"
     * @param appName   应用名称
     * @param isSuccess 是否成功
     */
    fun reportSpeedupRingStart(id: String, type: String?, appName: String, isSuccess: Boolean) {
        // Unlike reportSpeedupStart, success here triggers no follow-up event.
        val type = type ?: "2"
        val params: MutableMap<String, Any?> =
            LinkedHashMap()
        params["app_id"] = id
        params["app_type"] = type
        params["app_name"] = appName
        params["is_success"] = isSuccess
        sendEvent("speedupring_start", params)
    }

    /**
     * 版本更新点击
     */
    fun reportUrgeUpdateClick() {
        sendEvent("urge_update_click", null)
    }
}
