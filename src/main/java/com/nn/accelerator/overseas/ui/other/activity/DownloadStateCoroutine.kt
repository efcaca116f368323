/*
 * Suspend step that hands the game of a given GameDLBean to the activity's installGame.
 */
package com.nn.accelerator.overseas.ui.other.activity

import com.nn.accelerator.overseas.ui.other.bean.GameDLBean

class DownloadStateCoroutine(private val activity: DownloadManagerActivity, private val bean: GameDLBean) {

    suspend fun run() {
        activity.installGame(bean.game)
    }
}
