/*
 * Maps each installed package that the application context's package manager reports, queried with
 * flags 0, to its name.
 */
package com.nn.accelerator.overseas.data.constant.app

import com.nn.accelerator.overseas.base.BaseApplication

/**
 * The packages installed on the device.
 */
object InstalledAppList {

    @JvmStatic
    fun getPackageNames(): List<String> =
        BaseApplication.context.packageManager.getInstalledPackages(0).map { it.packageName }
}
