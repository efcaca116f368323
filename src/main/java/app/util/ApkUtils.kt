/*
 * Helpers that ask the platform's package, activity and connectivity services about installed
 * apps, this app's version, running processes and services, and active VPN networks, and that
 * start activities. The only shared state is the package map cached by getAllPackages. The suspend
 * functions move their package scans onto Dispatchers.IO, so they must be called from a coroutine.
 * isVpnProcessRunning chains a state file check, a VPN network check and a process check, and
 * stops at the first one that fails. Version lookups turn failures into 0, -1 or null depending on
 * the method.
 */
package app.util

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.text.TextUtils
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.ui.mine.activity.LoginActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ApkUtils {

    /**
     * Map of package name to ApplicationInfo. It stays null until getAllPackages first runs, and
     * all callers in the process share it.
     */
    private var allPackages: Map<String, ApplicationInfo>? = null

    /**
     *  获取设备上安装的所有包
     */
    suspend fun getAllPackages(context: Context, force: Boolean = false): Map<String, ApplicationInfo>? {
        // The scan runs only on first use or when force is true. Otherwise the cached map is
        // returned, even if apps were installed or removed since then.
        if (force || allPackages == null) {
            withContext(Dispatchers.IO) {
                val all = mutableMapOf<String, ApplicationInfo>()
                // If two entries share a packageName, the later one overwrites the earlier one in
                // the map.
                val packs = context.packageManager.getInstalledPackages(0)
                for (p in packs) {
                    all[p.packageName] = p.applicationInfo
                }
                // The cache is replaced by the whole new map in one step, after the loop has
                // finished.
                allPackages = all
            }
        }
        return allPackages
    }

    /**
     * 获取APP的名称
     */
    fun getAppName(context: Context): String? {
        //获取PackageManager的一个实例
        val pm = context.packageManager
        return try {
            val packInfo = pm.getPackageInfo(
                context.packageName,
                0
            )
            // The label comes from labelRes in this app's own resources, so only a string-resource
            // label is returned.
            context.resources.getString(packInfo.applicationInfo.labelRes)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // Only NameNotFoundException becomes null; any other exception propagates to the
            // caller.
            null
        }
    }

    /**
     * 返回用户安装的软件包名
     */
    suspend fun getUserPackages(context: Context): MutableList<String> {
        val rlt = mutableListOf<String>()
        withContext(Dispatchers.IO) {
            val packs = context.packageManager.getInstalledPackages(0)
            for (p in packs) {
                val ai = p.applicationInfo
                // Packages carrying FLAG_SYSTEM are skipped. Updated system apps still carry that
                // flag, so they are left out as well.
                if ((ai.flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue
                }
                rlt.add(ai.packageName)
            }
        }
        // Each call scans again and builds a new list; nothing is cached here, unlike
        // getAllPackages.
        return rlt
    }

    /**
     * 获取版本号
     * @return 当前应用的版本号
     */
    fun getVersionCode(context: Context): Long {
        return try {
            val manager = context.packageManager
            val info =
                manager.getPackageInfo(context.packageName, 0)
            // On API 28 and later, longVersionCode puts versionCodeMajor in the upper 32 bits. For
            // example, major 1 and code 5 give 4294967301. Older releases only have the int
            // versionCode, which is widened here.
            if (Build.VERSION.SDK_INT >= 28) {
                info.longVersionCode
            } else info.versionCode.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure yields 0L, while getVersionCodeByPackage uses -1L.
            0L
        }
    }
    /**
     * 通过包名获取版本号
     *
     */
    fun getVersionCodeByPackage(context: Context, packageName: String?): Long {
        // A null or empty name returns -1L without a lookup. That is the same value as a package
        // that is not installed, so callers cannot tell the two cases apart.
        return if (packageName.isNullOrEmpty()) {
            -1L
        } else try {
            val manager = context.packageManager
            val info = manager.getPackageInfo(packageName, 0)
            if (Build.VERSION.SDK_INT >= 28) {
                info.longVersionCode
            } else info.versionCode.toLong()
        } catch (e: Exception) {
            // A package that is not installed ends here: only the message is logged, and the
            // result is -1L.
            e.message?.let { LogUtils.log(it) }
            -1L
        }
    }

    fun getVersionName(context: Context): String? {
        val pm = context.packageManager
        return try {
            val packInfo: PackageInfo = pm.getPackageInfo(
                context.packageName,
                0
            )
            // versionName may be null when the manifest sets none.
            packInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
    }
    /**
     * 通过包名获取版本名称
     *
     */
    fun getVersionNameByPackage(context: Context, packageName: String?): String? {
        // A null or empty name gives null, the same result as an unknown package.
        if (packageName.isNullOrEmpty()) {
            return null
        }
        //获取PackageManager的一个实例
        val pm = context.packageManager
        return try {
            val packInfo: PackageInfo = pm.getPackageInfo(packageName, 0)
            packInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 跳转登录页面
     */
    fun gotoLoginPage(context: Context) {
        val intent = Intent(context, LoginActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun isProcessRunning(context: Context, processName: String): Boolean {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfoList = activityManager.runningAppProcesses
        // The match is exact on the full process name, including any ":suffix".
        for (processInfo in processInfoList) {
            if (processInfo.processName == processName) {
                return true
            }
        }
        return false
    }

    fun isServiceRun(context: Context, className: String): Boolean {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // At most 999 running services are checked, and only the class name is compared, so a
        // class with the same name in another package also matches.
        val serviceList = activityManager.getRunningServices(999)
        for (info in serviceList) {
            if (info.service.className == className) {
                return true
            }
        }
        return false
    }

    private fun isAnyVpnConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networks = cm.allNetworks ?: return false
        for (net in networks) {
            val caps = cm.getNetworkCapabilities(net) ?: continue
            val isVpn = caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            val notVpn = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            // A network counts only if it uses VPN transport and also lacks NOT_VPN.
            if (isVpn && !notVpn) {
                return true // 真实 VPN
            }
        }
        return false
    }

    fun isVpnProcessRunning(): Boolean {
        // Each step returns false early, so the running processes are queried only after the file
        // and a VPN network both pass.
        return try {
            val file = File(BaseApplication.context.getExternalFilesDir(null), "state.txt")
            if (!file.exists()) {
                return false
            }
            val state = file.readText()
            // The file must contain exactly "1"; for example, "1\n" fails this check.
            if (!TextUtils.equals("1", state)) {
                return false
            }
            // 判断系统是否有vpn
            if (!isAnyVpnConnected(BaseApplication.context)) {
                return false
            }
            //判断VPN进程是否已经启动
            isProcessRunning(BaseApplication.context, "com.nn.accelerator.overseas:nnVpnServiceProcess")
        } catch (e: Exception) {
            // Any exception from the file read or the system queries makes the result false.
            e.printStackTrace()
            false
        }
    }

    /*
       启动APP
     */
    fun startPackageLaunch(context: Context, packName: String?): Boolean {
        try {
            // A null or empty name falls through to false. The launch intent is null when the
            // package has no launcher entry.
            if (!TextUtils.isEmpty(packName)) {
                val packManager = context.packageManager
                val intent = packManager.getLaunchIntentForPackage(
                    packName!!
                )
                if (intent != null) {
                    context.startActivity(intent)
                    return true
                }
            }
        } catch (e: Exception) {
            // An exception thrown while starting the activity is logged here, and the method
            // returns false.
            e.printStackTrace()
        }
        return false
    }
    /**
     * A package counts as installed only if its version code is above 0. The lookup runs on
     * Dispatchers.IO, and the result is logged.
     */
    private suspend fun isApkInstalled(pkgName: String?): Boolean {
        var rlt = false
        withContext(Dispatchers.IO) {
            if (!pkgName.isNullOrEmpty()) {
                rlt = getVersionCodeByPackage(
                    BaseApplication.context,
                    pkgName
                ) > 0
            }
        }
        LogUtils.log("isApkInstalled ---->packageName=$pkgName, installed=$rlt")
        return rlt
    }
}
