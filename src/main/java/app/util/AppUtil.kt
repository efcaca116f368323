/*
 * Answers device and app questions through Android system services and the package manager:
 * whether a package is installed, which carrier the phone reports, a manifest metadata value, the
 * kind of active network and the app's version name. The functions keep no state. Most take what
 * they need from their Context argument; the two binding helpers read BaseApplication.context
 * instead. Most catch exceptions, print them and return a fallback such as null, 6, the caller's
 * default or an empty string.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.nn.accelerator.overseas.base.BaseApplication

object AppUtil {

    /**
     * 获取TelephonyManager
     */
    private fun getTelphoneManager(context: Context): TelephonyManager? {
        // If the service is null or of another type, the non-null cast throws; the catch turns
        // that into a null result, so callers can chain with ?.
        var telephonyManager: TelephonyManager?
        try {
            telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        } catch (e: java.lang.Exception) {
            telephonyManager = null
            e.printStackTrace()
        }
        return telephonyManager
    }

    /**
     * 检测是否安装应用（根据包名判断）
     */
    fun checkAppInstalled(context: Context, pkgName: String): Boolean {
        // An empty name returns false at once, without asking the package manager.
        if (pkgName.isEmpty()) {
            return false
        }
        val pManager: PackageManager = context.packageManager
        // Flags 0 ask only for basic info on each visible package. The match is an exact,
        // case-sensitive compare on packageName, so "com.example" never matches "com.example.app".
        val paklist = pManager.getInstalledPackages(0)
        if (paklist.isNullOrEmpty()) {
            return false
        }
        for (pak in paklist) {
            if (pkgName == pak.packageName) {
                return true
            }
        }
        return false
    }

    /**
     * 获取运营商
     * 1:电信，2：移动，3：联通，6：其他
     */
    fun getNetworkOperatorName(context: Context): Int {
        // 6 is the fallback. It is returned when the service is null (the name becomes ""), when
        // the call throws, or when the name matches none of the three branches.
        var type = 6
        try {
            var carrierType: String = getTelphoneManager(context)?.getNetworkOperatorName() ?: ""
            // This is an exact compare against the display name, so a name in another language or
            // with extra spaces falls through and keeps 6.
            when (carrierType) {
                "中国电信" -> type = 1
                "中国移动" -> type = 2
                "中国联通" -> type = 3
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return type
    }


    /**
     * 获取应用的MetaData
     */
    fun getAppMetaData(ctx: Context, key: String, defaultValue: String = ""): String {
        // A missing key, missing metadata or a value whose string form is empty all leave this
        // empty, so the last line returns defaultValue. An empty key skips the lookup and also
        // returns defaultValue.
        var resultData: String = ""
        if (!TextUtils.isEmpty(key)) {
            try {
                val packageManager: PackageManager? = ctx.packageManager
                if (packageManager != null) {
                    val applicationInfo = packageManager.getApplicationInfo(
                        ctx.packageName, PackageManager.GET_META_DATA
                    )
                    applicationInfo.metaData?.let {
                        // Bundle.get returns the raw stored value, so an integer entry such as 5
                        // comes back as "5".
                        resultData = it.get(key)?.toString() ?: ""
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return if (resultData.isNotEmpty()) resultData else defaultValue
    }

    /**
     * 获取连接的网络类型 ( 空/WIFI/4G/3G/2G/网络子类型名 )
     */
    fun getNetworkType(context: Context?): String {
        // Returns "" when context is null, when nothing is connected, when the connection is
        // neither Wi-Fi nor mobile, or when an exception is thrown.
        var type = ""
        context ?: return type
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = cm.activeNetworkInfo
            if (info != null && info.isConnected) {
                if (info.type == ConnectivityManager.TYPE_WIFI) {
                    type = "WIFI"
                } else if (info.type == ConnectivityManager.TYPE_MOBILE) {
                    val subType = info.subtypeName
                    // Subtype codes are grouped by generation. For example, NETWORK_TYPE_HSPA
                    // gives "3G", NETWORK_TYPE_LTE gives "4G" and NETWORK_TYPE_EDGE gives "2G".
                    when (info.subtype) {
                        TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> type =
                            "3G"
                        TelephonyManager.NETWORK_TYPE_LTE -> type = "4G"
                        TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_1xRTT -> type =
                            "2G"
                        else -> if (subType.equals("TD-SCDMA", ignoreCase = true) || subType.equals("WCDMA", ignoreCase = true) || subType.equals("CDMA2000",
                                ignoreCase = true)
                        ) {
                            type = "3G"
                        } else {
                            // A subtype whose name is not one of the three names compared above is
                            // returned by its raw subtypeName, which may be any string, including
                            // an empty one.
                            type = subType
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return type
    }

    /**
     * 获取本应用的版本号
     */
    fun getVersionName(context: Context): String {
        // Only NameNotFoundException is caught, and a null versionName becomes "".
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            info.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Uses the application-wide context, so it needs no Context argument. It returns "V1.2.0" for
     * version name "1.2.0", or "" if the package lookup fails.
     */
    fun getVersionNameForBinding(): String {
        return try {
            val info = BaseApplication.context.packageManager.getPackageInfo(BaseApplication.context.packageName, 0)
            "V" + info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Does the same lookup as above, but formats the result as "Version 1.2.0".
     */
    fun getVersionNameForBinding2(): String {
        return try {
            val info = BaseApplication.context.packageManager.getPackageInfo(BaseApplication.context.packageName, 0)
            "Version " + info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }


}
