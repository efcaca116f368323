package com.nn.accelerator.overseas.ui.acc.bean

/**
 * EventBus event: the permission to install packages is missing (main page).
 */
class InstallPermission
