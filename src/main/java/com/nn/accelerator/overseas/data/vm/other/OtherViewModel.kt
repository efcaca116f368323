package com.nn.accelerator.overseas.data.vm.other

import androidx.lifecycle.ViewModel
import app.data.net.adapter.Api
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The order history. */
class OtherViewModel : ViewModel() {

    /** The user's orders of the type, newest first. */
    suspend fun fetchOrders(orderType: String) = withContext(Dispatchers.IO) {
        Api.getInstance().orders(orderType)
    }
}
