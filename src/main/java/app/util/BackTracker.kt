/*
 * Builds named analytics events from app actions and sends them to a server without blocking the
 * caller. Each public method packs its own fields into a fresh map and passes it with an event
 * name to upload. upload runs on a global coroutine and adds shared fields: platform, version,
 * location and, for most events, the new-user flag. It then flattens every entry into an
 * item/itemValue pair, attaches a user id on the IO dispatcher and posts a one-element list.
 */
package app.util

import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.data.db.AppDatabase
import app.data.constant.Constants
import app.data.constant.LocationInfo
import app.data.net.adapter.Api
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BackTracker {

    /**
     * Sends the install event with the channel and device id; upload leaves out is_new for this
     * event and uses the device id as userId.
     */
    fun install() {
        val map = mutableMapOf<String, Any>()
        map["install_channel"] = BaseApplication.channel
        map["device_id"] = DeviceUtils.getDeviceId(BaseApplication.context)
        upload("nnlink_install", map)
    }

    fun bannerClick(bannerId: String) {
        upload("nnlink_banner_click", mutableMapOf<String, Any>("banner_id" to bannerId))
    }

    /**
     * A null type falls back to "2" and a null failMsg to an empty string, because a
     * MutableMap<String, Any> cannot hold null values.
     */
    fun appDownload(
        gameBaseId: String,
        type: String?,
        name: String,
        pkgName: String,
        speed: Double,
        time: Long,
        result: String,
        failMsg: String?
    ) {
        val map = mutableMapOf<String, Any>(
            "app_id" to gameBaseId,
            "app_type" to (type ?: "2"),
            "app_name" to name,
            "app_package_name" to pkgName,
            "download_avgspeed" to speed,
            "long_time" to time,
            "download_result" to result,
            "downloadfailed_msg" to (failMsg ?: "")
        )
        upload("nnlink_app_download", map)
    }

    fun applicationStart(gameBaseId: String, type: String?, name: String, success: Boolean) {
        val map = mutableMapOf<String, Any>(
            "app_id" to gameBaseId,
            "app_type" to (type ?: "2"),
            "app_name" to name,
            "is_success" to success
        )
        upload("nnlink_application_start", map)
    }

    fun speedupStart(
        gameBaseId: String,
        type: String?,
        name: String,
        success: Boolean,
        failMsg: String?,
        time: Long
    ) {
        val map = mutableMapOf<String, Any>(
            "app_id" to gameBaseId,
            "app_type" to (type ?: "2"),
            "app_name" to name,
            "is_success" to success,
            "speedup_failure_msg" to (failMsg ?: ""),
            "long_time" to time
        )
        upload("nnlink_speedup_start", map)
    }

    fun speedupOver(gameBaseId: String, type: String?, name: String, time: Long) {
        val map = mutableMapOf<String, Any>(
            "app_id" to gameBaseId,
            "app_type" to (type ?: "2"),
            "app_name" to name,
            "long_time" to time
        )
        upload("nnlink_speedup_over", map)
    }

    /**
     * Unlike the per-app methods, type is non-null here and goes out unchanged as speedup_method.
     */
    fun overallSpeedupStart(
        type: String,
        success: Boolean,
        failMsg: String?,
        time: Long
    ) {
        val map = mutableMapOf<String, Any>(
            "speedup_method" to type,
            "is_success" to success,
            "speedup_failure_msg" to (failMsg ?: ""),
            "long_time" to time
        )
        upload("nnlink_overall_speedup_start", map)
    }

    fun overallSpeedupOver(type: String, time: Long) {
        val map = mutableMapOf<String, Any>(
            "speedup_method" to type,
            "long_time" to time
        )
        upload("nnlink_overall_speedup_over", map)
    }

    @Suppress("CheckResult", "NonAsciiCharacters")
    private fun upload(event: String, params: MutableMap<String, Any>?) {
        GlobalScope.launch {
            val mMap: MutableMap<String, Any> = params ?: mutableMapOf()
            // These shared keys are written after the caller's entries, so a caller key with the
            // same name is overwritten.
            mMap["platform_type"] = 2
            mMap["version_number"] = "1.0.3"

            //用户位置信息
            mMap["city_name"] = LocationInfo.cityName
            mMap["country_name"] = LocationInfo.countryName
            mMap["region_name"] = LocationInfo.regionName
            mMap["ip_address"] = LocationInfo.ipAddress

            // Banner clicks and installs are the only events sent without is_new.
            if (event != "nnlink_banner_click" && event != "nnlink_install") {
                mMap["is_new"] = Constants.isNewUser
            }

            try {
                val items = mutableListOf<Map<String, Any>>()

                // Every value is sent as a string, so "is_success" to true becomes item
                // "is_success" with itemValue "true", and 12.5 becomes "12.5".
                mMap.keys.forEach {
                    val item = mutableMapOf<String, Any>()
                    item["item"] = it
                    item["itemValue"] = mMap[it].toString()
                    items.add(item)
                }

                val eventMap = mutableMapOf<String, Any>()
                eventMap["event"] = event
                eventMap["eventItems"] = items

                withContext(Dispatchers.IO) {
                    val userDao = AppDatabase.getInstance(BaseApplication.context).userDao
                    // A missing user record makes token null.
                    val token = userDao.query()

                    // The install event has no logged-in user yet, so the device id stands in for it
                    if (event == "nnlink_install") {
                        eventMap["userId"] = DeviceUtils.getDeviceId(BaseApplication.context)
                    } else {
                        // With no stored user, token is null and userId falls back to 0.
                        eventMap["userId"] = token?.userId ?: 0
                    }

                    // toMap passes a copy of eventMap, and exactly one event is sent per call.
                    Api.getInstance().uploadEvents(listOf(eventMap.toMap()))
                }

                // Only reached when the upload returns without throwing.
                LogUtils.log("Background Tracker event=$event, map=$eventMap")
            } catch (e: Exception) {
                // Any exception inside the try is printed and dropped, so the event is lost and
                // never retried.
                e.printStackTrace()
            }
        }
    }
}
