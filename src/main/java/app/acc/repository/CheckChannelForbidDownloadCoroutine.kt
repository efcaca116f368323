/*
 * Asks the server whether downloading is forbidden for this app key and version name, and returns
 * retData only when the HTTP call succeeds with retCode "100".
 */
package app.acc.repository

import android.text.TextUtils
import com.nn.accelerator.overseas.base.BaseApplication
import app.data.net.adapter.Api
import app.util.AppUtil

suspend fun AccRepository.checkChannelForbidDownloadCoroutine(): String? {
    var bean: String? = null

    try {
        val appKey = BaseApplication.getAppKey()
        if (TextUtils.isEmpty(appKey)) {
            return null
        } else {
            val version = AppUtil.getVersionName(BaseApplication.context)
            // execute() runs the request synchronously on the current thread; any exception is
            // printed and swallowed, and the function then returns null.
            var result = Api.getInstance().checkForbidDownload(appKey, version).execute()
            if (result.isSuccessful && result.body()?.retCode == "100") {
                bean = result.body()?.retData
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return bean
}
