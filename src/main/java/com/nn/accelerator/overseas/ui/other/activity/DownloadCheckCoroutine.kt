/*
 * Loads every stored download record through the activity's view model and shows one toast when
 * any record is downloading or idle.
 */
package com.nn.accelerator.overseas.ui.other.activity

import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import app.download.DownloadState
import app.widget.ToastUtil

class DownloadCheckCoroutine(private val activity: DownloadManagerActivity) {
    suspend fun run() {

        val list = activity.downloadViewModel.loadAllRecord()

        // A null or empty result skips the check, so no toast appears.
        if (list != null && list!!.isNotEmpty()) {
            val size = list!!.size

            // Show the tip once if any record is still downloading or waiting
            for (i in 0..size - 1) {

                // Each element is cast to DownloadInfo before its state is compared.
                if ((list!!.get(i) as DownloadInfo).state == DownloadState.DOWNLOADING || (list!!.get(i) as DownloadInfo).state == DownloadState.IDLE) {
                    ToastUtil.show(activity.getString(R.string.only_mobile_tips))
                    break
                }

            }

        }


    }
}
