package com.nn.accelerator.overseas.ui.mine.bean

/**
 * Where an uploaded file can be fetched: remoteIp + filePath.
 */
data class UploadFileResult(
    val remoteIp: String? = null,
    val filePath: String? = null,
)
