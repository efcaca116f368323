package com.nn.accelerator.overseas.ui.other.install.file

import android.content.Context
import android.os.Environment
import java.io.File

object StorageUtils {

    /** Shared storage is mounted for reading and writing. */
    @JvmStatic
    fun isStorageAvailable(): Boolean = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
}

/**
 * The folder that the APKs unpacked from the package file [name] go to, in the app's external cache
 * folder: empty and made anew. Null when there is no external cache folder or it can't be made.
 */
fun createApksCacheDir(context: Context, name: String): File? {
    val dir = File(context.externalCacheDir ?: return null, name)
    dir.deleteRecursively()
    return if (dir.mkdirs()) dir else null
}

/** Where games' OBB data goes on shared storage: Android/obb. */
fun getMobileAndroidObbDir(): String =
    Environment.getExternalStorageDirectory().absolutePath + File.separator + "Android" + File.separator + "obb"
