/*
 * Builds a new PackageItemAdapter on each invoke; the singleton object keeps no state.
 */
package com.nn.accelerator.overseas.ui.mine.fragment

import app.country.adapter.PackageItemAdapter

object PackageItemAdapterFactory : () -> PackageItemAdapter {
    override fun invoke(): PackageItemAdapter {
        return PackageItemAdapter()
    }
}
