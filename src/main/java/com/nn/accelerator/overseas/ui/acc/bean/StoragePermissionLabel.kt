package com.nn.accelerator.overseas.ui.acc.bean

/**
 * EventBus event: the storage permission is missing for the download of this game (game selection
 * page).
 */
data class StoragePermissionLabel(val gameBaseId: String?)
