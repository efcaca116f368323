package com.nn.accelerator.overseas.ui.other.bean

/**
 * What a tracked message reports.
 */
enum class TrackType {
    SPA
}
