package com.nn.accelerator.overseas.ui.other.install.model

import java.io.File

/**
 * The package files of one install (a base APK and its splits), and whether the files are
 * deleted once the install has ended.
 */
class ApkSource(
    val apks: List<FileDescriptor>,
    private val files: List<File>,
    private val deleteSourceAfterInstall: Boolean,
) {
    fun baseApkFile(): File? = files.firstOrNull { it.name == "base.apk" } ?: files.firstOrNull()

    fun release() {
        if (deleteSourceAfterInstall) {
            files.forEach { it.delete() }
        }
    }
}
