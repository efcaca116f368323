/*
 * Decides what tapping a game's list button does. Games with location 3 skip version checks and
 * either open their first tip target in a browser or accelerate. Other games compare the installed
 * version code with the server's to choose between accelerating, downloading an upgrade, or
 * showing a store tip. All actions go through ListAccButtonManager with an ApiService built from
 * the fragment's context. Any branch that reaches startDownload or downloadOptByState runs only
 * when the "forbid_download" preference is false.
 */
package app.acc.manager

import androidx.fragment.app.Fragment
import app.data.net.RetrofitProvider
import app.data.net.api.ApiService
import app.download.DownloadState
import app.util.ApkUtils
import app.util.DeviceUtils
import app.util.DialogUtil
import app.util.GameFileHelper
import app.util.SPUtils
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean

suspend fun buttonClick(fragment: Fragment, bean: GameDLBean) {
    val apiService = RetrofitProvider.getRetrofit(fragment.requireContext()).create(ApiService::class.java)
    if (bean.game.location != null && bean.game.location == 3) {
        val tipDTOS = bean.game.tipDTOS
        // Accelerates when there are no tips or the first tip's target is empty; only the first
        // tip is ever consulted.
        if (tipDTOS.isNullOrEmpty() || tipDTOS[0].target.isNullOrEmpty()) {
            ListAccButtonManager.accelerate(fragment, apiService, bean.game)
        } else {
            DeviceUtils.openBrowser(fragment.requireContext(), tipDTOS[0].target)
        }
    } else {
        // Defaults to false, so an unset preference allows downloads.
        val forbidDownload = SPUtils.get("forbid_download", false)
        // A local version code of 0 or less is treated as not installed.
        val localVerCode =
            ApkUtils.getVersionCodeByPackage(fragment.requireContext(), bean.game.packName)
        // A null server version becomes 0, so any installed game falls through to accelerate:
        // local 5 against server 0 fails the upgrade test.
        val serverVerCode = bean.game.versionCode ?: 0L
        // 已下载过
        if (localVerCode > 0) {
            // 有新版本
            if (localVerCode < serverVerCode) {
                // When needUpgrade is true the game accelerates directly; only when it is false
                // does forbid_download choose between accelerating and downloading.
                if (!ListAccButtonManager.needUpgrade(bean.game)) {
                    if (forbidDownload) {
                        ListAccButtonManager.accelerate(fragment, apiService, bean.game)
                    } else {
                        // Matching this expected path against the state's saved path tells whether
                        // the existing download state belongs to the server's current version.
                        val path = GameFileHelper.getFilePath(
                            bean.game.gameBaseId ?: "", bean.game.versionCode,
                            bean.game.downloadUrl, bean.game.location
                        )
                        // 同个版本
                        if (bean.state?.savedPath == path) {
                            // A null state, FAIL or any unlisted state restarts with
                            // startDownload; only the four listed states go to downloadOptByState.
                            when (bean.state?.state) {
                                DownloadState.WAITING, DownloadState.DOWNLOADING,
                                DownloadState.PAUSE, DownloadState.FINISH -> {
                                    ListAccButtonManager.downloadOptByState(fragment, apiService, bean)
                                }
                                DownloadState.FAIL -> {
                                    ListAccButtonManager.startDownload(
                                        fragment, apiService,
                                        bean.game
                                    )
                                }
                                else -> {
                                    ListAccButtonManager.startDownload(
                                        fragment, apiService,
                                        bean.game
                                    )
                                }
                            }
                        } else { // 不同版本
                            // A saved path for another version means the old state is stale, so a
                            // fresh download starts.
                            ListAccButtonManager.startDownload(
                                fragment, apiService,
                                bean.game
                            )
                        }
                    }
                } else {
                    ListAccButtonManager.accelerate(fragment, apiService, bean.game)
                }
            } else { // 最新版或者本地版大于服务器最新版本
                ListAccButtonManager.accelerate(fragment, apiService, bean.game)
            }
        } else { //没下载过
            if (forbidDownload) {
                // With downloads forbidden, only the default channel accelerates an uninstalled
                // game; other channels just show the forbid-download tip.
                if (BaseApplication.channel == BaseApplication.defaultChannel) {
                    ListAccButtonManager.accelerate(fragment, apiService, bean.game)
                } else {
                    DialogUtil.showDialog(
                        fragment.requireContext(),
                        null,
                        fragment.requireContext()
                            .getString(R.string.common_store_forbid_download_tip)
                    )
                }
            } else {
                ListAccButtonManager.downloadOptByState(fragment, apiService, bean)
            }
        }
    }
}
