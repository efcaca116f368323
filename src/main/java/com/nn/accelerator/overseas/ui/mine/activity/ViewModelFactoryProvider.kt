/*
 * Function object that hands back the activity's default ViewModelProvider.Factory, looked up each
 * time it is invoked.
 */
package com.nn.accelerator.overseas.ui.mine.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// 获取 ViewModelProvider.Factory（默认）
internal class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
