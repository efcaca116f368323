/*
 * Produces a ViewModelStore by calling the owner producer on every invoke and reading that owner's
 * store, so nothing is cached here.
 */
package com.nn.accelerator.overseas.ui.mine.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MineStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
