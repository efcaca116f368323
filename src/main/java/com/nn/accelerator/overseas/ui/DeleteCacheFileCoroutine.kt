/*
 * Removes a downloaded file after first deleting the external cache directory named after it.
 */
package com.nn.accelerator.overseas.ui

import com.nn.accelerator.overseas.ui.other.file.util.deleteDirWithFile
import java.io.File

/**
 * 删除缓存文件Coroutine
 */
class DeleteCacheFileCoroutine(private val activity: MainActivity, private val file: File) {
    suspend fun run() {
        try {
            val androidDataPath = activity.externalCacheDir?.absolutePath
            if (!androidDataPath.isNullOrEmpty()) {
                // The cache folder uses the file's name without extension, so "game.apk" maps to
                // "<externalCacheDir>/game".
                val androidFile = File(androidDataPath + File.separator + file.nameWithoutExtension)
                if (androidFile.exists())
                    androidFile.deleteDirWithFile()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If clearing the cache folder throws, the file itself is kept.
            return
        }
        try {
            file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
