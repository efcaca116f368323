package com.nn.accelerator.overseas.ui.common.download

import android.content.Context
import app.download.DownloadState
import app.util.ApkUtils
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.ui.other.bean.DelDownload
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Checks a finished download against the device: once the game is installed at the downloaded
 * version or newer, or the downloaded file is gone, its file is dropped and its record set back to
 * idle (DelDownload).
 */
class InstallStateChecker private constructor() {

    /** True when the download's state was outdated and DelDownload was posted. */
    fun check(context: Context, state: DownloadInfo?, game: GameBean): Boolean {
        if (state?.state != DownloadState.FINISH) return false
        val file = state.savedPath?.takeIf { it.isNotEmpty() }?.let { File(it) }
        val installed = ApkUtils.getVersionCodeByPackage(context, game.packName)
        return when {
            installed > 0 && installed >= (game.versionCode ?: 0L) -> {
                EventBus.getDefault().post(DelDownload(game.gameBaseId, file))
                true
            }
            file?.exists() != true -> {
                EventBus.getDefault().post(DelDownload(game.gameBaseId, null))
                true
            }
            else -> false
        }
    }

    companion object {
        private val checker by lazy { InstallStateChecker() }

        @JvmStatic
        fun getInstance() = checker
    }
}
