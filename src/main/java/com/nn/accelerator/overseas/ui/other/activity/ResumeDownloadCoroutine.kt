/*
 * Suspend step that only asks the activity to reload its data.
 */
package com.nn.accelerator.overseas.ui.other.activity

class ResumeDownloadCoroutine(private val activity: DownloadManagerActivity) {

    suspend fun run() {
        activity.reloadData()
    }
}
