package com.nn.accelerator.overseas.ui.other.bean

/**
 * The newest app version. isUpdate: 0 none, 1 mandatory, 2 optional; url is the package.
 */
data class VersionBean(
    val isUpdate: Int? = null,
    val version: Long? = null,
    val versionName: String? = null,
    val content: String? = null,
    val url: String? = null,
)
