package com.nn.accelerator.overseas.ui.common.event

/** What runs when the event named [tag] is posted to EventManager. */
abstract class EventCallback(val tag: String) {
    abstract fun onEvent()
}
