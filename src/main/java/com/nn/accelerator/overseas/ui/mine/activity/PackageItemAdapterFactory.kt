/*
 * Singleton function object returning a new PackageItemAdapter each time it is invoked.
 */
package com.nn.accelerator.overseas.ui.mine.activity

import app.country.adapter.PackageItemAdapter

// 简单的套餐卡片 Adapter 工厂（延迟创建）
internal object PackageItemAdapterFactory : () -> PackageItemAdapter {
    override fun invoke(): PackageItemAdapter {
        return PackageItemAdapter()
    }
}
