package com.nn.accelerator.overseas.ui.common.event

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap

/**
 * Named app events (FunctionTag names): one callback per name, registered by the screen that reacts
 * and run on the main thread when the event is posted.
 */
class EventManager private constructor() {

    private val callbacks = ConcurrentHashMap<String, EventCallback>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun register(callback: EventCallback) {
        callbacks[callback.tag] = callback
    }

    fun unregister(tag: String) {
        callbacks.remove(tag)
    }

    fun post(tag: String) {
        mainHandler.post { callbacks[tag]?.onEvent() }
    }

    companion object {
        private val manager: EventManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EventManager() }

        @JvmStatic
        fun getInstance(): EventManager = manager
    }
}
