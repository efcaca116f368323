package app.acc.manager

import androidx.fragment.app.Fragment
import app.data.net.api.ApiService
import app.download.DownloadApi
import app.download.DownloadState
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.ui.acc.activity.GameAccActivity
import com.nn.accelerator.overseas.ui.acc.activity.GameSelectActivity
import com.nn.accelerator.overseas.ui.acc.bean.StoragePermission
import com.nn.accelerator.overseas.ui.acc.bean.StoragePermissionLabel
import com.nn.accelerator.overseas.ui.other.activity.PermissionActivity
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean
import org.greenrobot.eventbus.EventBus

/**
 * What the button on a game card of a list does: open the game's page to accelerate it, start its download, or carry
 * its download on from the state it is in.
 */
object ListAccButtonManager {

    /** Opens the game's acceleration page, which starts accelerating. */
    fun accelerate(fragment: Fragment, apiService: ApiService, game: GameBean?) {
        val id = game?.gameBaseId ?: return
        GameAccActivity.start(fragment.requireContext(), id, isToAccelerate = true)
    }

    /** True when the newer version cannot be fetched from the list (the game has no download link). */
    fun needUpgrade(game: GameBean): Boolean = game.downloadUrl.isNullOrEmpty()

    /** Without storage access the page first asks for it (its result starts the download), as the game's page does. */
    fun startDownload(fragment: Fragment, apiService: ApiService, game: GameBean) {
        if (!PermissionActivity.hasAllPermissions(fragment.requireContext(), PermissionActivity.externalStoragePermission)) {
            EventBus.getDefault().post(
                if (fragment.activity is GameSelectActivity) StoragePermissionLabel(game.gameBaseId) else StoragePermission(game.gameBaseId)
            )
            return
        }
        DownloadApi.instance.startDownload(fragment.requireContext(), game.gameBaseId)
    }

    /** Pauses a running download, resumes a paused one, installs a finished one, else starts it. */
    fun downloadOptByState(fragment: Fragment, apiService: ApiService, bean: GameDLBean) {
        val context = fragment.requireContext()
        when (bean.state?.state) {
            DownloadState.WAITING, DownloadState.DOWNLOADING -> DownloadApi.instance.pauseDownload(context, bean.game.gameBaseId)
            DownloadState.PAUSE -> DownloadApi.instance.resumeDownload(context, bean.game.gameBaseId)
            // The installer reads the finished file from the game's own state, as the download manager sets it.
            DownloadState.FINISH -> downloadOptCoroutine(fragment, bean.apply { game.state = state })
            else -> startDownload(fragment, apiService, bean.game)
        }
    }
}
