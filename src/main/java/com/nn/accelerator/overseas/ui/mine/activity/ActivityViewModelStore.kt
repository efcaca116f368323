/*
 * Function object that returns the wrapped activity's ViewModelStore on each call, reading it at
 * invocation time.
 */
package com.nn.accelerator.overseas.ui.mine.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 活动级 ViewModel 存储提供者
 * 用于获取 ComponentActivity 的 ViewModelStore
 */
internal class ActivityViewModelStore(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
