/*
 * Function object that reads the activity's defaultViewModelProviderFactory when invoked, so
 * nothing is fetched until the factory is needed.
 */
package com.nn.accelerator.overseas.ui.mine.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// ViewModelFactory Provider：延迟获取 ViewModelProvider.Factory
internal class ViewModelFactoryLazy(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
