package com.nn.accelerator.overseas.ui.acc.bean

/**
 * EventBus event: the permission to install packages is missing (game selection page).
 */
class InstallPermissionLabel
