package com.nn.accelerator.overseas.ui.other.activity

import androidx.activity.ComponentActivity
import app.download.DownloadApi
import app.install.flow.InstallerManager
import core.app.base.common.feature.manager.install.file.deleteApksCacheDir
import app.util.DeviceUtils
import com.nn.accelerator.overseas.ui.other.bean.DownloadEvent
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean
import java.io.File
import kotlinx.coroutines.sync.withLock
import org.greenrobot.eventbus.EventBus

class DownloadManagerActivity {
    internal class ActivityFactoryProvider(
        private val activity: ComponentActivity
    ) : () -> androidx.lifecycle.ViewModelProvider.Factory {
        /**
         * Reads the activity's factory each time it is invoked, not once at construction.
         */
        override fun invoke() = activity.defaultViewModelProviderFactory
    }

    internal class ActivityStoreProvider(
        private val activity: ComponentActivity
    ) : () -> androidx.lifecycle.ViewModelStore {
        override fun invoke() = activity.viewModelStore
    }

    /**
     * Clears the running flag first, then starts the next install task; the four actions below do
     * the same.
     */
    internal object ResetInstallStateAction : () -> Unit {
        override fun invoke() {
            val instance = InstallerManager.getInstance()
            instance.setInstallRunning(false)
            instance.startInstallNextTask()
        }
    }

    internal object ShowSuccessResetAction : () -> Unit {
        override fun invoke() {
            val instance = InstallerManager.getInstance()
            instance.setInstallRunning(false)
            instance.startInstallNextTask()
        }
    }

    internal object ShowSuccessRetryAction : () -> Unit {
        override fun invoke() {
            val instance = InstallerManager.getInstance()
            instance.setInstallRunning(false)
            instance.startInstallNextTask()
        }
    }

    internal object ShowSuccessFinishAction : () -> Unit {
        override fun invoke() {
            val instance = InstallerManager.getInstance()
            instance.setInstallRunning(false)
            instance.startInstallNextTask()
        }
    }

    internal object ResetDownloadStateAction : () -> Unit {
        override fun invoke() {
            val instance = InstallerManager.getInstance()
            instance.setInstallRunning(false)
            instance.startInstallNextTask()
        }
    }

    internal class SecondaryFactoryProvider(
        private val activity: ComponentActivity
    ) : () -> androidx.lifecycle.ViewModelProvider.Factory {
        override fun invoke() = activity.defaultViewModelProviderFactory
    }

    internal class SecondaryStoreProvider(
        private val activity: ComponentActivity
    ) : () -> androidx.lifecycle.ViewModelStore {
        override fun invoke() = activity.viewModelStore
    }

    internal inner class DismissAndRefreshAction : () -> Unit {
        override fun invoke() {
            // Unlike the other actions, this clears the flag without starting the next install
            // task.
            InstallerManager.getInstance().setInstallRunning(false)
            DeviceUtils.openDevelopmentSettings(this@DownloadManagerActivity)
        }
    }

    // Removes the selected tasks with their saved files and caches, then notifies listeners.
    private class DeleteTaskCoroutine(
        private val list: List<GameDLBean>,
        private val activity: DownloadManagerActivity
    ) {
        /**
         * Each selected item's id is always dropped; its saved file and cache are handled only
         * when state and savedPath are non-null and the path is non-empty.
         */
        suspend fun execute() {
            val filesToDrop = mutableListOf<String>()
            val idsToDrop = mutableListOf<String>()
            for (item in list) {
                idsToDrop.add(item.game.gameBaseId)
                item.state?.savedPath?.let { path ->
                    if (path.isNotEmpty()) {
                        val apkFile = File(path)
                        // The cache name is taken from the file before the file is deleted, and is
                        // used only after deleteDownloads has run.
                        filesToDrop.add(apkFile.nameWithoutExtension)
                        apkFile.delete()
                    }
                }
            }
            for (id in idsToDrop) {
                DownloadApi.instance.startDownload(activity, id)
            }
            activity.downloadViewModel.deleteDownloads(idsToDrop)
            for (name in filesToDrop) {
                activity.applicationContext.deleteApksCacheDir(name)
            }
            // Listeners are notified 300 ms after the cleanup calls return.
            kotlinx.coroutines.delay(300)
            // The event lists every dropped id, including those that had no saved file.
            EventBus.getDefault().post(DownloadEvent(null, idsToDrop))
        }
    }

    private class LockedRefreshCoroutine(
        private val activity: DownloadManagerActivity
    ) {
        suspend fun execute() {
            // Reloads only while holding the activity's mutex, so this waits for any other holder
            // of that lock to finish.
            activity.mutex.withLock {
                activity.reloadData()
            }
        }
    }

    private inner class ResetAndRelaunchAction : () -> Unit {
        override fun invoke() {
            InstallerManager.getInstance().setInstallRunning(false)
            // The next install task starts only after relaunch returns.
            this@DownloadManagerActivity.relaunch()
            InstallerManager.getInstance().startInstallNextTask()
        }
    }
}
