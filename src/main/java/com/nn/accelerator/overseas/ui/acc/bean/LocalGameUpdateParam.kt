package com.nn.accelerator.overseas.ui.acc.bean

/**
 * type: 0 accelerated, 1 installed, 2 removed.
 */
data class LocalGameUpdateParam(val packName: String, val type: Int)
