package app.install.flow

import android.content.Context
import android.net.Uri
import com.nn.accelerator.overseas.ui.other.install.model.ApkSource
import java.io.File

/**
 * Builds the ApkSource of a set of APK files; each file is read through a UriFileDescriptor.
 */
class ApkSourceBuilder(private val context: Context) {
    private var apkFiles: List<File> = emptyList()
    private var deleteSourceAfterInstall = false

    fun setApkFiles(apkFiles: List<File>) = apply { this.apkFiles = apkFiles }

    fun setDeleteSourceAfterInstall(delete: Boolean) = apply { deleteSourceAfterInstall = delete }

    fun build() = ApkSource(apkFiles.map { UriFileDescriptor(context, Uri.fromFile(it)) }, apkFiles, deleteSourceAfterInstall)
}
