package app.util

import android.os.Build
import java.io.File

/**
 * Tells whether the phone is rooted: a test-keys build or an su binary in one of the usual places.
 */
object RootUtils {
    private val suPaths = arrayOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su")

    fun isRooted(): Boolean = Build.TAGS?.contains("test-keys") == true || suPaths.any { File(it).exists() }
}
