/*
 * Reloads the help adapter's data for the activity's game id, and throws if that id is null.
 */
package com.nn.accelerator.overseas.ui.acc.activity

class GameAccRefreshCoroutine(
    private val activity: GameAccActivity,
) {
    fun refresh() {
        activity.helpsAdapter.loadData(activity.gameBaseId!!)
    }
}
