/*
 * Gathers the engine log files from the app's external cache into a "log" subfolder, zips that
 * folder into nnEngine.zip and returns the zip. If there is no non-empty zip, it returns the
 * folder instead. Each log is copied line by line, and every line is written back with a trailing
 * newline. The staging folder is deleted afterwards unless zipping threw, in which case the method
 * returns early and leaves the folder in place. An exception thrown before the zip step leaves the
 * result null.
 */
package app.util

import android.content.Context
import java.io.File

object EngineLogUtil {
    fun zipSoLog(context: Context): File? {
        var destFile: File? = null
        val log = File(context.externalCacheDir?.path + "/log")
        try {
            if (!log.exists()) {
                // mkdir creates only this last directory level, and the copies below need it to
                // exist before they write into it.
                log.mkdir()
            }
            var destLogFile: File? = null
            val destLogFile1 = File(context.externalCacheDir, "nnEngine.log")
            val file = File(context.externalCacheDir, "/log" + "/nnEngine.log")
            if (destLogFile1.exists()) {
                if (!file.exists()) {
                    file.createNewFile()
                }
                // bufferedWriter truncates the target, so each run replaces the previous staged
                // copy rather than appending to it.
                destLogFile1.useLines { userList ->
                    file.bufferedWriter().use {only->
                        userList.forEach {only.write("$it\n") }
                    }
                }
            }
            val destLogFile0 = File(context.externalCacheDir, "nnEngine1.log")
            val file1 = File(context.externalCacheDir, "/log" + "/nnEngine1.log")
            if (destLogFile0.exists()) {
                if (!file1.exists()) {
                    file1.createNewFile()
                }
                destLogFile0.useLines { file1.writeText(it.toString()) }
                destLogFile0.useLines { userList ->
                    file1.bufferedWriter().use {only->
                        userList.forEach {only.write("$it\n") }
                    }
                }
            }
            destLogFile = File(context.externalCacheDir, "log")
            try {
                val file2 = File(context.externalCacheDir, "nnEngine.zip")
                if (file2.exists()) {
                    // Removing the old archive first keeps a stale zip from being returned when
                    // zipping is skipped or produces nothing.
                    file2.delete()
                }
                if (destLogFile.exists() && destLogFile.length() > 0) {
                    FileZipper.zip(destLogFile, file2)
                }
                destFile = if (file2.exists() && file2.length() > 0) {
                    file2
                } else {
                    destLogFile
                }
            } catch (e : Exception) {
                destFile = destLogFile
                e.printStackTrace()
                // Returning here skips deleteRecursively, so the folder handed back still exists.
                return destFile
            }
            log.deleteRecursively()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return destFile
    }
}
