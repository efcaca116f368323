/*
 * Starts two sibling coroutines in the given scope: one loads the game into the shared cell, and
 * the other reloads the help list.
 */
package com.nn.accelerator.overseas.ui.acc.activity

import com.nn.accelerator.overseas.data.db.table.GameBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GameAccLoadGameScope(
    private val gameRef: Ref.ObjectRef<GameBean>,
    private val activity: GameAccActivity,
) {
    fun launchIn(scope: CoroutineScope): Job {
        scope.launch {
            GameAccLoadGameCoroutine(gameRef, activity).load()
        }
        // The returned Job covers only the refresh, and the two coroutines run with no set order
        // between them.
        return scope.launch {
            GameAccRefreshCoroutine(activity).refresh()
        }
    }
}
