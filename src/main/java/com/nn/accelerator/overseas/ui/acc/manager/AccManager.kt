package com.nn.accelerator.overseas.ui.acc.manager

import app.util.ApkUtils

/**
 * Acceleration state shared by the Games tab: whether its app bar is expanded and whether a tunnel runs.
 */
object AccManager {
    var isExpanded = false

    val isAccelerating: Boolean
        get() = ApkUtils.isVpnProcessRunning()
}
