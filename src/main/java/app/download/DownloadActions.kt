/*
 * String constants naming download commands plus the KEY and GAME_BASE_ID names, each value equal
 * to its own constant name.
 */
package app.download

object DownloadActions {
    const val KEY = "KEY"
    const val START_DOWNLOAD = "START_DOWNLOAD"
    const val PAUSE_DOWNLOAD = "PAUSE_DOWNLOAD"
    const val CONTINUE_DOWNLOAD = "CONTINUE_DOWNLOAD"
    const val DELETE_DOWNLOAD = "DELETE_DOWNLOAD"
    const val STOP_DOWNLOAD_ALL = "STOP_DOWNLOAD_ALL"
    const val PRE_DOWNLOAD = "PRE_DOWNLOAD"
    const val GAME_BASE_ID = "GAME_BASE_ID"
}
