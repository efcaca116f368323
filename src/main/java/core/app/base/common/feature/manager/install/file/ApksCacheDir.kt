package core.app.base.common.feature.manager.install.file

import android.content.Context
import java.io.File

/** Removes the folder that createApksCacheDir made for the package file [name]. */
fun Context.deleteApksCacheDir(name: String) {
    File(externalCacheDir ?: return, name).deleteRecursively()
}
