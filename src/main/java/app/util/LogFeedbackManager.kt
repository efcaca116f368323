/*
 * Routes diagnostic logs by type. Crash text is written to the crash file and followed by a JSON
 * snapshot of device and app state. Business records are stored in the app database on a
 * background coroutine, enriched with the same snapshot. readLogFromDatabase later joins all
 * stored records into one text block and hands it to saveLogToFile under the business file name.
 * saveLogToFile chooses the FileUtils call and its first argument by comparing the name against
 * the three constants.
 */
package app.util

import android.os.Build
import app.data.constant.Constants
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.data.db.AppDatabase
import com.nn.accelerator.overseas.data.db.table.LogInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date

object LogFeedbackManager {

    /**
     * 崩溃日志文件
     */
    private const val CRASH_FILE_NAME = "/crash.log"

    /**
     * 业务日志文件
     */
    private const val BUSINESS_FILE_NAME = "/business.log"

    /**
     * API日志文件
     */
    private const val API_FILE_NAME = "/api.log"

    /**
     * 保存日志
     */
    fun saveLogFeedback(
        logType: LogType,
        content: String? = null,
        logInfo: LogInfo? = null
    ) {
        // CRASH needs non-empty content and BUSINESS needs a non-null logInfo. If either is
        // missing, the call returns without writing anything.
        when (logType) {
            LogType.CRASH -> {
                if (!content.isNullOrEmpty()) {
                    // The content is written before the base info, so each crash entry is followed
                    // by a device snapshot taken at save time.
                    saveLogToFile(CRASH_FILE_NAME,content)
                    saveLogToFile(CRASH_FILE_NAME, getBaseInfo())
                }
            }
            LogType.BUSINESS -> {
                logInfo?.let {
                    saveLogToDatabase(it)
                }
            }
            LogType.API -> {

            }
        }
    }


    private fun saveLogToFile(fileName: String, content: String) {
        // Names are compared against the constants, so only these exact strings select a branch.
        // The first argument passed to FileUtils differs per file: 102400 for crash and 3072000
        // for API.
        if (fileName == CRASH_FILE_NAME) {
            FileUtils.saveLogToFile(102400, fileName, content)
        } else if (fileName == API_FILE_NAME) {
            FileUtils.saveLogToFile(3072000, fileName, content)
        } else {
            FileUtils.readLogToFile(fileName, content)
        }
    }

    private fun saveLogToDatabase(logInfo: LogInfo) {
        // Each call creates a new IO-dispatcher scope, so the database work runs off the caller's
        // thread. This method returns before the insert finishes, and nothing waits on the job or
        // cancels it.
        CoroutineScope(Dispatchers.IO).launch {
            logInfo.baseInfo = getBaseInfo()
            // Only when fileLength is empty and the type is not "加速任务" is the download record for
            // gameBaseId loaded. Its fileLength is formatted by FileUtils.getSize, and a missing
            // record passes null.
            if (logInfo.fileLength.isEmpty() && logInfo.type != "加速任务") {
                val downloadInfo = AppDatabase.getInstance(BaseApplication.context)!!.downloadDao().loadDownloadInfoById(logInfo.gameBaseId)
                logInfo.fileLength = FileUtils.getSize(downloadInfo?.fileLength)
            }
            AppDatabase.getInstance(BaseApplication.context)!!.logInfoDao!!.insert(logInfo)
            AppDatabase.getInstance(BaseApplication.context)!!.logInfoDao!!.deleteByType("下载任务")
            AppDatabase.getInstance(BaseApplication.context)!!.logInfoDao!!.deleteByType("安装任务")
            AppDatabase.getInstance(BaseApplication.context)!!.logInfoDao!!.deleteByType("加速任务")
        }
    }

    /**
     * Queries on the calling thread with no dispatcher switch. A null or empty result returns
     * without writing, and otherwise each record's toString goes on its own line.
     */
    fun readLogFromDatabase() {
        val logInfoList = AppDatabase.getInstance(BaseApplication.context)!!.logInfoDao!!.getAllLog()
        if (logInfoList.isNullOrEmpty()) {
            return
        }
        val stringBuffer = StringBuffer()
        for (log in logInfoList) {
            stringBuffer.append("$log\n")
        }
        saveLogToFile(BUSINESS_FILE_NAME, stringBuffer.toString())
    }

    /**
     * 基础信息
     * 时间: 当前系统时间,
     * app版本号,
     * 用户ID,
     * token,
     * 手机型号,
     * CPU类型,
     * 系统类型: 鸿蒙/安卓,
     * 系统版本,
     * 是否root,
     * 网络连接是否正常,
     * 可用存储空间,
     * 电量
     */

    fun getBaseInfo(): String {
        // Formats the current time in the device's default time zone as year-month-day
        // hour:minute:second.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        val ver = AppUtil.getVersionNameForBinding()
        // -1 is the default passed in when no user id has been stored.
        val userId = SPUtils.get("account_user_id", -1)
        val token = Constants.TEMP_TOKEN
        val model = Build.DEVICE
        val cpu = Build.CPU_ABI
        val system = if (RomUtils.isHarmonyOs()) "鸿蒙" else "安卓"
        val systemVer = Build.VERSION.RELEASE
        // Root state and connectivity are stored as 1 or 0, not as JSON booleans.
        val isRoot = if (RootUtils.isRooted()) 1 else 0
        val isConnection =
            if (DeviceUtils.isNetworkConnected(BaseApplication.context)) 1 else 0
        val sdFreeSize = FileUtils.getSDMemorySpace()
        val battery = SystemProperties.getBatteryLevel()
        val json = JSONObject()
        // JSONObject.put throws only for invalid values such as NaN numbers. If that happens, the
        // keys already added are still returned.
        try {
            json.put("time", time)
            json.put("app_version", ver)
            json.put("userId", userId)
            json.put("token", token)
            json.put("model", model)
            json.put("cpu", cpu)
            json.put("system_model", system)
            json.put("system_version", systemVer)
            json.put("root", isRoot)
            json.put("net_connection", isConnection)
            json.put("available_storage", sdFreeSize)
            json.put("battery", battery)
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }
        return json.toString()
    }
}
