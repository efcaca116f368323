package app.util

import android.content.Context
import app.mine.repository.MineViewModel

/**
 * What follows a game's acceleration stop.
 */
object AccStopHelper {

    /** Sends the session's app and engine logs, as the Apps tab does when its acceleration stops. */
    fun onAccStopped(context: Context, mineViewModel: MineViewModel) {
        LogUploadManager.upload(context, mineViewModel)
    }
}
