/*
 * Singleton function object that creates a new AppBannerAdapter on every call.
 */
package com.nn.accelerator.overseas.ui.mine.activity

import app.ui.adapter.AppBannerAdapter

// 简单的 Banner 适配器工厂（延迟创建）
internal object AppBannerAdapterFactory : () -> AppBannerAdapter {
    override fun invoke(): AppBannerAdapter {
        return AppBannerAdapter()
    }
}
