/*
 * Creates a fresh AppBannerAdapter on every call, never reusing an earlier one.
 */
package com.nn.accelerator.overseas.ui.mine.fragment

import app.ui.adapter.AppBannerAdapter

object MemberBannerAdapterFactory : () -> AppBannerAdapter {
    override fun invoke(): AppBannerAdapter {
        return AppBannerAdapter()
    }
}
