package com.nn.accelerator.overseas.ui.other.bean

/**
 * EventBus event: the user logged in for the first time on this device.
 */
class FirstLogin
