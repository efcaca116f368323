/*
 * Classifies the current connection as one of the string constants. A missing or unavailable
 * network gives NONE, and a connected or connecting Wi-Fi gives WIFI; otherwise the mobile data
 * type from TelephonyManager is mapped to 2G, 3G, 4G or a 5G label. For LTE, adjustNetworkType and
 * isServiceStateFiveGAvailable read the service state text to tell 5G NSA from plain 4G.
 * getOperatorName and isWifiConnected are separate lookups that share no state with the rest.
 */
package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat

object NetworkUtil {
    const val NETWORK_UNKNOWN = "UNKNOWN"
    const val NETWORK_NONE = "NONE"
    const val NETWORK_WIFI = "WIFI"
    const val NETWORK_2G = "2G"
    const val NETWORK_3G = "3G"
    const val NETWORK_4G = "4G"

    const val NETWORK_5G_NSA = "5G_NSA"

    const val NETWORK_5G_REAL = "5G_REAL"

    /**
     * 获取当前网络类型，无可用网络时返回 [NETWORK_NONE]
     */
    fun getNetWorkType(context: Context): String {
        val mDataNetYpeName: Int
        // Any Throwable from the system services becomes 0, which matches no branch below, so the
        // result stays UNKNOWN.
        mDataNetYpeName = try {
            val cmgr = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return NETWORK_NONE
            val networkInfo = cmgr.activeNetworkInfo
            if (networkInfo == null || !networkInfo.isAvailable) {
                return NETWORK_NONE
            }
            //判断wifi
            val wifiInfo = cmgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            // Wi-Fi is checked before mobile data, so a device with both active reports WIFI.
            var tag = false
            if (wifiInfo != null) {
                val state = wifiInfo.state
                if (state != null) {
                    if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                        tag = true
                    }
                }
            }
            if (tag) {
                return NETWORK_WIFI
            }
            // Without READ_PHONE_STATE the mobile type is not read at all, and the method stops at
            // UNKNOWN.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return NETWORK_UNKNOWN
            }
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // From API N the data network type is read; older releases fall back to networkType.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                telephonyManager.dataNetworkType
            } else {
                telephonyManager.networkType
            }
        } catch (e: Throwable) {
            0
        }
        var strNetworkType = NETWORK_UNKNOWN
        // A raw type of 20 is returned as 5G_REAL at once, before the mapping below.
        if (mDataNetYpeName == 20) {
            return NETWORK_5G_REAL
        }
        // Any type not listed, such as the 0 from the catch above, leaves strNetworkType at
        // UNKNOWN.
        when (mDataNetYpeName) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> {
                strNetworkType = NETWORK_2G
            }
            // 3G
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> {
                strNetworkType = NETWORK_3G
            }
            // 4G
            TelephonyManager.NETWORK_TYPE_LTE ->         // 通过服务状态判断是否为 5G NSA
                strNetworkType = if (adjustNetworkType(
                        context,
                        mDataNetYpeName
                    ) == 20
                ) {
                    NETWORK_5G_NSA
                } else {
                    NETWORK_4G
                }
        }
        return strNetworkType
    }

    /**
     * Returns 20 only on API Q or later with READ_PHONE_STATE granted, and only when the service
     * state text shows an NR state of NOT_RESTRICTED or CONNECTED. In every other case, including
     * when reading the service state throws, the input type comes back unchanged. For example, LTE
     * with "nrState=CONNECTED" gives 20, which getNetWorkType reports as 5G_NSA.
     */
    private fun adjustNetworkType(context: Context, networkType: Int): Int {
        var tmpNetworkType = networkType
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.checkSelfPermission(
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                val iTelephony =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val obj = iTelephony.serviceState
                if (obj != null && isServiceStateFiveGAvailable(obj.toString())) {
                    tmpNetworkType = 20
                }
            } catch (e: Exception) {
            }
        }
        return tmpNetworkType
    }

    private fun isServiceStateFiveGAvailable(serviceStr: String): Boolean {
        if (TextUtils.isEmpty(serviceStr)) {
            return false
        }
        // This is a plain substring match on the ServiceState text, so the result depends on that
        // text's exact wording.
        return serviceStr.contains("nrState=NOT_RESTRICTED") || serviceStr.contains("nrState=CONNECTED")
    }

    fun getOperatorName(context: Context): String {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val operatorName: String = telephonyManager.simOperatorName
        return operatorName
    }

    /**
     * Synchronized on the NetworkUtil object, so concurrent callers run it one at a time. Only an
     * active network of type Wi-Fi or WiMAX can give true, and then only if it is connected. A
     * null network, any other type or an exception gives false.
     */
    @Synchronized
    fun isWifiConnected(context: Context): Boolean {
        try {
            //获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
            val connectivityManager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            //获取当前活动网络信息
            val info = connectivityManager.activeNetworkInfo

            if (info != null && info.type == ConnectivityManager.TYPE_WIFI ||
                info != null && info.type == ConnectivityManager.TYPE_WIMAX
            ) {
                return info.isConnected
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

}
