/*
 * Looks up a game by the activity's game id and writes the result into a shared reference cell.
 */
package com.nn.accelerator.overseas.ui.acc.activity

import com.nn.accelerator.overseas.data.db.table.GameBean
import kotlin.jvm.internal.Ref

class GameAccLoadGameCoroutine(
    private val gameRef: Ref.ObjectRef<GameBean>,
    private val activity: GameAccActivity,
) {
    suspend fun load() {
        // The !! throws if gameBaseId is still null.
        gameRef.element = activity.accViewModel.gameSearchByGameId(activity.gameBaseId!!)
    }
}
