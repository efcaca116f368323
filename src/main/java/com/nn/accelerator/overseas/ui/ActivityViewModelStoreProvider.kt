/*
 * Function object that returns the activity's ViewModelStore whenever it is invoked.
 */
package com.nn.accelerator.overseas.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
