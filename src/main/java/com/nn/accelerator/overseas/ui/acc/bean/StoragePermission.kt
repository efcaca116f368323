package com.nn.accelerator.overseas.ui.acc.bean

/**
 * EventBus event: the storage permission is missing for the download of this game (main page).
 */
data class StoragePermission(val gameBaseId: String?)
