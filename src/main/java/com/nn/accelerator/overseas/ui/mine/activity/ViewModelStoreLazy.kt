/*
 * Function object giving the activity's ViewModelStore, read from the activity only when invoked,
 * not at construction.
 */
package com.nn.accelerator.overseas.ui.mine.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// ActivityViewModelStore Provider：延迟获取 ViewModelStore
internal class ViewModelStoreLazy(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
