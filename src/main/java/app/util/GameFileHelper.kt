/*
 * Builds the storage path for a downloaded game file under the app's external files directory and
 * removes such files; the file name comes from buildFileName, which takes the extension from the
 * download URL.
 */
package app.util

import android.net.Uri
import android.text.TextUtils

import com.nn.accelerator.overseas.base.BaseApplication

import java.io.File

object GameFileHelper {
    /**
     * 游戏文件的保存路径，downloadUrl 为空时返回 null
     */
    fun getFilePath(gameBaseId: String, versionCode: Long?, downloadUrl: String?, subtype: Int?): String? {
        // Returns null both when downloadUrl is null and when external storage is unavailable; the
        // URL only contributes the extension.
        var filePath: String? = null
        if (downloadUrl != null) {
            val externalFilesDir = BaseApplication.context.getExternalFilesDir(null)
            if (externalFilesDir == null) return null
            filePath = externalFilesDir.absolutePath + File.separator + buildFileName(gameBaseId, versionCode, downloadUrl, subtype)
        }
        LogUtils.logWithTag("getFilePath", "path=$filePath")
        return filePath
    }

    fun deleteGameFile(filePath: String?) {
        // Null or blank paths are ignored, and the result of delete is not checked.
        if (filePath.isNullOrBlank()) return
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }
    }

    private fun buildFileName(gameBaseId: String, versionCode: Long?, downloadUrl: String, subtype: Int?): String{
        var suffix: String? = null
        try {
            val uri = Uri.parse(downloadUrl)
            // The filename query parameter takes priority; its text after the last dot becomes the
            // suffix, so game.tar.gz gives gz and a name without a dot gives none.
            val fileName = uri.getQueryParameter("filename")
            if (!TextUtils.isEmpty(fileName)) {
                val temp = fileName?.split(".")
                if (temp != null && temp.size > 1) {
                    suffix = temp[temp.size - 1]
                }
            }
            if (TextUtils.isEmpty(suffix)) {
                // Falls back to the last path segment with the same last-dot rule, and then to apk
                // below.
                val path = uri.path
                if (!TextUtils.isEmpty(path)) {
                    val temp = path?.substringAfterLast('/')?.split(".")
                    if (temp != null && temp.size > 1) {
                        suffix = temp[temp.size - 1]
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (TextUtils.isEmpty(suffix)) {
            suffix = "apk"
        }
        // For id 123, version 5 and suffix xapk this gives 123_5.xapk; a null version code is
        // written as null.
        return "${gameBaseId}_$versionCode.$suffix"
    }
}
