/*
 * Asks the server for version data off the main thread and picks a screen from its isUpdate value:
 * 1 opens a forced UpdateActivity, 2 opens an optional one, and 0 or missing data may show a toast
 * or a gray-version offer. Callers share one instance. Each check stores its activity in a
 * SoftReference field, and after the network call every branch reads it back and stops if the
 * activity is gone or finishing. Optional prompts are recorded in the "ignored_version"
 * preference, so automatic checks show each version once.
 */
package app.locale

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.data.net.adapter.Api
import app.prefs.PrefsHelper
import app.util.DialogUtil
import app.util.LogUtils
import app.widget.ToastUtil
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.data.net.http.NResponse
import com.nn.accelerator.overseas.ui.other.activity.GrayUpdateActivity
import com.nn.accelerator.overseas.ui.other.activity.UpdateActivity
import com.nn.accelerator.overseas.ui.other.bean.VersionBean
import java.lang.ref.SoftReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateChecker {

    /**
     * Overwritten by every check. If checks overlap, an earlier check that is still waiting uses
     * the activity given by the later call.
     */
    private var activityRef: SoftReference<AppCompatActivity>? = null

    companion object {
        /**
         * Every caller gets this same object, so activityRef is shared state.
         */
        val instance: UpdateChecker = SingletonHolder.holder
    }

    private object SingletonHolder {
        val holder = UpdateChecker()
    }

    /**
     * 检查更新接口
     * @param activity Activity
     * @param byUser 是否用户点击
     */
    suspend fun checkVersion(activity: AppCompatActivity, byUser: Boolean) {
        activityRef = SoftReference(activity)
        if (byUser) {
            DialogUtil.showProgressDialog(activity, false)
        }
        val version = withContext(Dispatchers.IO) {
            Api.getInstance().getVersion()
        }
        DialogUtil.dismissProgressDialog()
        // If success is false or null, nothing is shown, not even to a user who asked.
        if (version.success == true) {
            if (version.retData?.isUpdate == 1) {
                val activity = activityRef?.get() ?: return
                if (activity.isFinishing) {
                    return
                }
                showMandatoryDialog(activity, version)//强制更新弹框
            } else if (version.retData?.isUpdate == 2) {
                val activity = activityRef?.get() ?: return
                if (activity.isFinishing) {
                    return
                }
                showOptionalDialog(activity, version, byUser)//非强制更新弹框，每个版本仅弹框一次
            } else if (version.retData == null || version.retData?.isUpdate == 0) {
                if (byUser) {
                    val activity = activityRef?.get() ?: return
                    if (activity.isFinishing) {
                        return
                    }
                    ToastUtil.show(R.string.no_update_tip)//不用更新
                }
                // With no regular update, a gray (trial) version offered to this device is put to its user.
                val gray = version.retData
                // This runs after the toast, so a user may see both "no update" and the gray
                // offer. When retData is null, gray is null and this is skipped.
                if (gray?.grayUrl != null) {
                    val activity = activityRef?.get() ?: return
                    if (activity.isFinishing) {
                        return
                    }
                    showGrayDialog(activity, gray)
                }
            }
        }
    }

    /**
     * Reacts only to forced updates. It shows no progress dialog, toast or optional prompt.
     */
    suspend fun checkForceUpdate(activity: AppCompatActivity) {
        activityRef = SoftReference(activity)
        val version = withContext(Dispatchers.IO) {
            Api.getInstance().getVersion()
        }
        if (version.success == true) {
            if (version.retData?.isUpdate == 1) {//强制更新
                val activity = activityRef?.get() ?: return
                if (activity.isFinishing) {
                    return
                }
                showMandatoryDialog(activity, version)
            }
        }
    }

    private fun showMandatoryDialog(activity: AppCompatActivity, version: NResponse<VersionBean>) {
        val content = version.retData?.content
        val versionName = version.retData?.versionName
        val apkUrl = version.retData?.url
        LogUtils.log("更新：versionName=$versionName,content=$content")
        val intent = Intent(activity, UpdateActivity::class.java)
        intent.putExtra("content", content)
        intent.putExtra("version", versionName)
        intent.putExtra("downloadUrl", apkUrl)
        // Only the forced path sets forceUpdate. The optional path leaves this extra out.
        intent.putExtra("forceUpdate", true)
        activity.startActivity(intent)
    }

    /** GrayUpdateActivity offers the gray version; "try now" downloads its package. */
    private fun showGrayDialog(activity: AppCompatActivity, version: VersionBean) {
        val intent = Intent(activity, GrayUpdateActivity::class.java)
        intent.putExtra("content", version.grayVersionName)
        // A null grayVersion is passed as a null extra, not the text "null".
        intent.putExtra("version", version.grayVersion?.toString())
        intent.putExtra("url", version.grayUrl)
        activity.startActivity(intent)
    }

    /**
     * 已弹过的版本记录在 ignored_version 中（逗号分隔），非用户点击时不再弹出
     */
    private fun showOptionalDialog(activity: AppCompatActivity, version: NResponse<VersionBean>, byUser: Boolean) {
        val ignoredVersionIds = LinkedHashSet<Long>()
        val s2 = PrefsHelper.getString("ignored_version", "")
        // Blank pieces are dropped, so an empty or unset preference gives an empty set. Any other
        // piece that is not a number makes toLong throw.
        val s21 = (s2 ?: "").split(",").filter { it.isNotBlank() }
        s21.forEach {
            ignoredVersionIds.add(it.toLong())
        }
        val version3 = version.retData?.version ?: 0L
        // && binds tighter than ||, so a user check always shows. For example, with version 5 and
        // stored "3,5", an automatic check shows nothing.
        if (byUser || version3 != 0L && !ignoredVersionIds.contains(version3)) {
            val content = version.retData?.content
            val versionName = version.retData?.versionName
            val apkUrl = version.retData?.url
            LogUtils.log("更新：versionName=$versionName,content=$content")
            val intent = Intent(activity, UpdateActivity::class.java)
            intent.putExtra("content", content)
            intent.putExtra("version", versionName)
            intent.putExtra("downloadUrl", apkUrl)
            activity.startActivity(intent)
            // A missing version (0) is never recorded. The set skips ids it already holds, so a
            // repeat user check adds no duplicate.
            if (version3 != 0L) {
                ignoredVersionIds.add(version3)
                val allIds = StringBuilder()
                for (id in ignoredVersionIds) {
                    allIds.append(",").append(id)
                }
                // For example, ids {3, 5} build ",3,5", and removing the leading comma saves
                // "3,5".
                val allIdsStr = allIds.toString().replaceFirst(",", "")
                PrefsHelper.putString("ignored_version", allIdsStr)
            }
        }
    }

}
