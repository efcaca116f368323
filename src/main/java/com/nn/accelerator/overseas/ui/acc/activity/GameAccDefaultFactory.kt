/*
 * Yields the activity's default ViewModelProvider.Factory whenever invoked, fetching it from the
 * activity on each call rather than caching it.
 */
package com.nn.accelerator.overseas.ui.acc.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class GameAccDefaultFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
