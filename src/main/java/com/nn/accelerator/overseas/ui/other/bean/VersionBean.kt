package com.nn.accelerator.overseas.ui.other.bean

/**
 * The newest app version. isUpdate: 0 none, 1 mandatory, 2 optional; url is the package. A device in the gray group is
 * also offered a trial (gray) version: grayVersion, grayVersionName and its package grayUrl.
 */
data class VersionBean(
    val isUpdate: Int? = null,
    val version: Long? = null,
    val versionName: String? = null,
    val content: String? = null,
    val url: String? = null,
    val grayVersion: Long? = null,
    val grayVersionName: String? = null,
    val grayUrl: String? = null,
)
