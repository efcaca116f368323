package com.nn.accelerator.overseas.ui.other.bean

/**
 * The result of redeeming a CD key: status, the time it gave and an error text.
 */
data class ChangeCDK(
    val status: String? = null,
    val cdkGiftTime: String? = null,
    val errorMsg: String? = null,
)
