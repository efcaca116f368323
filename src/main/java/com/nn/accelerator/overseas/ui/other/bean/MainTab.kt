/*
 * Holds one MainActivity.TabType, fixed when the instance is created.
 */
package com.nn.accelerator.overseas.ui.other.bean

import com.nn.accelerator.overseas.ui.MainActivity

class MainTab(
    val tab: MainActivity.TabType
)
