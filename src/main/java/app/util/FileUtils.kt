/*
 * Groups file helpers in one singleton object: creating, writing and reading files, formatting
 * byte counts, checking free space against a required size, keeping capped log files and checking
 * a download's MD5. The three space checks that take a path share one pattern: if the path does
 * not exist, they use its parent directory (creating it through Aria's FileUtil when missing),
 * then multiply the StatFs available block count by the block size. Both log writers run on
 * Dispatchers.Default coroutines and lock on the FileUtils class object, so their writes do not
 * interleave. checkoutFileMD5 is a suspend function and reports a mismatch by posting a
 * DelDownload event through EventBus.
 */
package app.util

import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import com.arialyy.aria.util.FileUtil
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.ui.other.bean.DelDownload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.nio.charset.Charset

object FileUtils {
    /**
     * The result is null only when the File constructor throws; if createNewFile returns false or
     * throws, the File is still returned, so callers should check exists() themselves.
     */
    fun createFile(filePath: String, fileName: String): File? {
        var file: File? = null
        try {//这里 fileName是String类型
            file = File(filePath, fileName)
            if (!file.exists()) {
                file.createNewFile()
            }
        } catch (ex: Exception) {
            LogUtils.log("Unable to create file:$filePath/$fileName, ${ex.message}")
        }
        return file
    }

    /**
     * Creates missing parent directories, then overwrites or appends; the mkdirs result is
     * ignored, so a failed mkdirs only shows up as a FileWriter exception, which makes the method
     * return false.
     */
    fun writeFile(content: String, filePath: String, append: Boolean): Boolean {
        val file = File(filePath)
        var ok = true
        try {
            if (file.parentFile == null || !file.parentFile!!.exists()) {
                file.parentFile?.mkdirs()
            }
            FileWriter(file, append).use { fw ->
                fw.write(content)
                fw.flush()
            }
        } catch (ex: Exception) {
            ok = false
            LogUtils.log("Write file failed:$filePath, ${ex.message}")
        }
        return ok;
    }

    /**
     * Returns the text after the first occurrence of the host, so a port is kept: for host "h"
     * with port 8080 and path "/a?b=1" the result is ":8080/a?b=1"; null input, no host or any
     * exception gives "".
     */
    fun getPathAndParam(url: String?): String {
        if (url == null) {
            return ""
        }
        try {
            val uri = Uri.parse(url)

            val socketHost = uri.host ?: return ""
            val simpleIndex = url.indexOf(socketHost)
            return url.substring(simpleIndex + socketHost.length)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return ""
    }


    /**
     * Formats the free space under the app's external files directory with getSize; returns null
     * when there is no such directory and "0B" on any exception.
     */
    fun getSDMemorySpace(): String? {
        return try {
            val sdcard =
                BaseApplication.context.getExternalFilesDir(null) ?: return null
            var path = sdcard.absolutePath
            /**目录不存在时选择其父目录获行缓存目录空间*/
            if (!File(path).exists()) {
                if (!File(path).parentFile.exists()) {
                    FileUtil.createDir(File(path).parentFile.path)
                }
                // StatFs needs a path that exists, so a directory not yet created is measured
                // through its parent.
                path = File(path).parentFile.path
            }
            val sf = StatFs(path)
            getSize(sf.blockSizeLong * sf.availableBlocksLong)
        } catch (e: Exception) {
            e.printStackTrace()
            getSize(0L)
        }
    }

    /**
     * Divides by 1024 with truncation until the value is under 1024 or the unit is GB: 1536 gives
     * "1KB", 5368709120 gives "5GB", and 3 TB stays in GB as "3072GB"; null, zero and negative
     * sizes give "0B".
     */
    fun getSize(size: Long?): String {
        if (size == null || size <= 0) {
            return "0B"
        }
        var memory: Long = size
        var storage: String? = "B"
        while (memory >= 1024 && storage != "GB") {
            memory /= 1024
            storage = when (storage) {
                "B" -> {
                    "KB"
                }
                "KB" -> {
                    "MB"
                }
                "MB" -> {
                    "GB"
                }
                else -> {
                    storage
                }
            }
        }
        return memory.toString() + storage
    }


    /**
     * Requires 1.5 times fileSize to be available, so a 100 MB file needs 150 MB free; a null path
     * makes File throw, which is caught and returns false.
     */
    fun checkMemorySpace(path: String?, fileSize: Long): Boolean {
        return try {
            var newPath = path
            /**目录不存在时选择其父目录获行缓存目录空间*/
            if (!File(newPath).exists()) {
                if (!File(newPath).parentFile.exists()) {
                    FileUtil.createDir(File(newPath).parentFile.path)
                }
                newPath = File(newPath).parentFile.path
            }
            val sf = StatFs(newPath)
            // Available bytes on the volume holding newPath.
            val availCount = sf.availableBlocksLong * sf.blockSizeLong
            (fileSize * 1.5) <= availCount
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Measures the target file's current length against primary external storage, not the target's
     * own volume, and returns true for an empty target, a file that does not exist or any
     * exception, so false only comes from an existing file with too little space.
     */
    fun checkSDMemorySpace(target: String?): Boolean {
        if (TextUtils.isEmpty(target)) {
            return true
        }
        try {
            val targetFile = File(target)
            if (targetFile.exists()) {
                val fileLen = targetFile.length()
                val sdcardDir = Environment.getExternalStorageDirectory()
                val sf = StatFs(sdcardDir.absolutePath)
                val availCount = sf.availableBlocksLong * sf.blockSizeLong
                return (fileLen * 1.5) <= availCount
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Requires fileSize plus a fixed 50 MiB (52428800 bytes) margin, so a 200 MiB file needs 250
     * MiB free; unlike checkSDMemorySpace, any exception returns false.
     */
    fun checkSDMemorySpaceForDownload(target: String?, fileSize: Long): Boolean {
        return try {
            var path = target
            /**目录不存在时选择其父目录获行缓存目录空间*/
            if (!File(path).exists()) {
                if (!File(path).parentFile.exists()) {
                    FileUtil.createDir(File(path).parentFile.path)
                }
                path = File(path).parentFile.path
            }
            val sf = StatFs(path)
            val availCount = sf.availableBlocksLong * sf.blockSizeLong
            (fileSize + 50 * 1024 * 1024) <= availCount
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Joins lines with no separator, so line breaks are lost; a missing file or read error returns
     * whatever was read so far, or "", and never null.
     */
    fun readFile(filePath: String): String? {
        var str = ""
        val file = File(filePath)
        var fis: FileReader? = null
        var br: BufferedReader? = null
        try {
            fis = FileReader(file)
            br = BufferedReader(fis)
            var line: String? = null
            // The also block stores each line before the null check that ends the loop.
            while (br.readLine().also { line = it } != null) {
                str += line
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                br?.close()
                fis?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return str
    }

    /**
     * Creates the directory and file at once, then replaces the file's whole content on a
     * background coroutine. fileName is added to "/log" with no separator, so it needs a leading
     * slash to land inside the log directory.
     */
    fun readLogToFile(fileName: String, newContentStr: String) {
        try {
            var path = BaseApplication.context.filesDir.path + "/log"
            var file = File(path)
            if (!file.exists()) {
                file.mkdir()
            }
            path += fileName
            file = File(path)
            if (!file.exists()) {
                file.createNewFile()
            }
            CoroutineScope(Dispatchers.Default).launch {
                synchronized(FileUtils::class.java) {
                    try {
                        file.writeText(newContentStr, Charset.defaultCharset())
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps the newest entry first: it writes the new content and a newline, then the old content,
     * which is cut so that old plus new bytes stay within maxSize; the oldest entries at the end
     * are the ones dropped. With maxSize 100, 30 new bytes and 90 old bytes, only the first 70 old
     * bytes are kept. The newline is not counted, so the file can reach maxSize + 1 bytes.
     */
    fun saveLogToFile(maxSize: Int, fileName: String, newContentStr: String) {
        try {
            CoroutineScope(Dispatchers.Default).launch {
                synchronized(FileUtils::class.java) {
                    try {
                        var path = BaseApplication.context.filesDir.path + "/log"
                        var file = File(path)
                        if (!file.exists()) {
                            file.mkdir()
                        }
                        path += fileName
                        file = File(path)
                        if (!file.exists()) {
                            file.createNewFile()
                        }
                        // Read before writing, because writeText truncates the file.
                        val oldContent = file.readText()
                        try {
                            file.writeText(newContentStr, Charset.defaultCharset())
                            file.appendText("\n", Charset.defaultCharset())
                            val newLen = newContentStr.toByteArray().size
                            if (oldContent.toByteArray().size + newLen > maxSize) {
                                val preContent =
                                    oldContent.toByteArray().decodeToString(0, (maxSize - newLen).coerceAtLeast(0))
                                file.appendText(preContent, Charset.defaultCharset())
                            } else {
                                file.appendText(oldContent, Charset.defaultCharset())
                            }
                        } catch (error: Exception) {
                            error.printStackTrace()
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null for a null or empty path; otherwise hashes the file with Md5Helper on the IO
     * dispatcher.
     */
    private suspend fun calculateFileMd5(filePath: String?): String? {
        if (null == filePath || filePath.isEmpty()) {
            return null
        }
        val file = File(filePath)
        return withContext(Dispatchers.IO) {
            Md5Helper.fileMd5(file)
        }
    }


    /**
     * A null or empty server hash skips the check and returns true. Otherwise a case-insensitive
     * mismatch returns false, and a null task or path, which gives a null local hash, also counts
     * as a mismatch. For a non-null task, the DelDownload event carries its gameBaseId, the saved
     * file or null when the path is blank, and true.
     */
    suspend fun checkoutFileMD5(serverMD5: String?, task: DownloadInfo?): Boolean {
        if (serverMD5 == null || serverMD5.isEmpty()) {
            return true
        }
        val filePath = task?.savedPath
        val localFileMd5 = calculateFileMd5(filePath)
        if (!serverMD5.equals(localFileMd5, ignoreCase = true)) {
            if (task != null) {
                val savedPath = task.savedPath
                if (savedPath != null && savedPath.isNotBlank()) {
                    val delFile = File(savedPath)
                    EventBus.getDefault().post(DelDownload(task.gameBaseId, delFile, true))
                } else {
                    EventBus.getDefault().post(DelDownload(task.gameBaseId, null, true))
                }
            }
            return false
        }
        return true
    }
}
