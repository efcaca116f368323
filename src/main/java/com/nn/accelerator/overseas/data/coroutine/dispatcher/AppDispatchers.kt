package com.nn.accelerator.overseas.data.coroutine.dispatcher

import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers that the app's coroutines run on.
 */
object AppDispatchers {
    val ioDispatcher = Dispatchers.IO
    val main = Dispatchers.Main
    val mainImmediate = Dispatchers.Main.immediate
}
