package com.nn.accelerator.overseas.ui.other.bean

/**
 * EventBus event: the WeChat login answered, with the open id or, on failure, a message.
 */
data class WXLoginEvent(val openId: String?, val errMessage: String?)
