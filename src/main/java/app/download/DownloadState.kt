package app.download

/**
 * Stored by ordinal (Converters), so the order is part of the schema: download_info's
 * resetAllDownloadingState turns WAITING (1) and DOWNLOADING (2) into PAUSE (3).
 */
enum class DownloadState {
    IDLE,
    WAITING,
    DOWNLOADING,
    PAUSE,
    FAIL,
    FINISH
}
