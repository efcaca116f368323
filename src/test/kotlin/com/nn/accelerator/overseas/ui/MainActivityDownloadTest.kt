/*
 * Drives the main screen's game downloads under Robolectric against one local backend that is
 * started for the whole class. The first test logs in and starts MainActivity in a Phone. It then
 * closes the update offer, opens the Games tab and taps a card's progress button, and polls the
 * download table until game "1001" reaches FINISH. The second test seeds a finished download
 * record and a matching 4096-byte file, and queues the game with InstallerManager. It answers the
 * resulting ACTION_VIEW install request with RESULT_OK and waits for the file to be deleted and
 * the record reset to IDLE.
 */
package com.nn.accelerator.overseas.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import app.acc.repository.AccViewModel
import app.data.net.adapter.Api
import app.download.DownloadState
import app.install.flow.InstallerManager
import app.prefs.PrefsHelper
import app.util.GameFileHelper
import com.nn.accelerator.overseas.Phone
import com.nn.accelerator.overseas.data.db.AppDatabase
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport
import com.nn.accelerator.overseas.ui.other.activity.UpdateActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendStub
import java.io.File

/** The main page's downloads: a game card's download from its button, and a finished one installed. */
@RunWith(RobolectricTestRunner::class)
class MainActivityDownloadTest {

    companion object {
        /**
         * Shared by both tests; it is set in startBackend before any test runs.
         */
        private lateinit var backend: BackendStub

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Port 0 lets the system pick a free port, and Api is pointed at it so every request
            // made in this class reaches it.
            backend = BackendStub(0)
            Api.setBaseUrl(backend.baseUrl)
        }

        /**
         * Runs once after the last test, so the tests must not close the backend themselves.
         */
        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }

    /**
     * A getter, so each use reads the application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs the block on an IO thread and blocks the caller until it returns, so database reads
     * stay off the main looper's thread.
     */
    private fun <T> onWorker(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Polls for up to 10 000 ms of wall time and fails with "timed out" through check's
     * IllegalStateException.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Idling the main looper runs posted callbacks, and the short sleep gives background
            // threads time to move on.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Lets the phone run until [done] holds. */
    private fun Phone.settleUntil(done: () -> Boolean) {
        // Makes at most 300 calls of settle(100), returning as soon as the condition holds.
        for (i in 0 until 300) if (done()) return else settle(100)
        // The failure message names the top activity's class and the visible texts, to show where
        // the flow stopped.
        check(done()) { "timed out on ${top?.javaClass?.simpleName}: ${texts()}" }
    }

    @Test
    fun aGameCardsDownloadAsksForStorageAccessThenRunsToItsEnd() {
        // The update offer shows whichever test ran first.
        PrefsHelper.clearAll()
        // Logs in before the phone starts, so the main screen opens with a session.
        AccountTestSupport.logIn("13900002222")
        val phone = Phone()
        phone.start(Intent(app, MainActivity::class.java))
        // The stand-in offers a newer version: close the offer.
        phone.settleUntil { phone.top is UpdateActivity && phone.dialogs().isNotEmpty() }
        phone.back()
        phone.settleUntil { phone.top is MainActivity }
        phone.tap("Games")
        // find throws while the button is absent, and runCatching turns that into a condition to
        // wait on.
        phone.settleUntil { runCatching { phone.find("@id/game_dm_btn_progress") }.isSuccess }

        // The phone's user allows the storage access the card asks for.
        phone.tap("@id/game_dm_btn_progress")
        // A missing record gives null, which the safe call turns into a false result, so the wait
        // goes on until the record exists and reaches FINISH.
        phone.settleUntil { onWorker { AppDatabase.getInstance(app).downloadDao().loadDownloadInfoById("1001") }?.state == DownloadState.FINISH }
        phone.close()
    }

    @Test
    fun theInstalledGamesDownloadDropsItsFileAndIsSetBackToIdle() {
        // Fills the local game cache, so gameDao can return "1001" below.
        runBlocking { ViewModelFactories.provideFactory(app).create(AccViewModel::class.java).loadLocalAndRecommendGames() }
        val dao = AppDatabase.getInstance(app).downloadDao()
        // The !! fails the test at once if the cache lacks the game.
        val game = onWorker { AppDatabase.getInstance(app).gameDao().loadGameBeanById("1001")!! }
        val file = File(GameFileHelper.getFilePath(game.gameBaseId, game.versionCode, game.downloadUrl, game.location)!!)
        // The 4096 bytes match fileLength and downloadedLength below, so the file and the record
        // agree that the download is complete.
        file.writeBytes(ByteArray(4096))
        game.state = DownloadInfo.createNew(game.gameBaseId, game.name, game.downloadUrl, game.packName, game.versionCode,
            game.signature, file.path, game.appType).apply {
            state = DownloadState.FINISH
            fileLength = 4096
            downloadedLength = 4096
        }
        // The record is inserted off the main thread, through onWorker.
        onWorker { dao.insertRecord(game.state!!) }
        // Lets the app's request to install packages pass the system check.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        InstallerManager.instance.addTask(game)
        var installer: Intent? = null
        waitFor {
            // Each call takes the next started intent. The ?: keeps an earlier ACTION_VIEW match,
            // so a later non-matching or null entry does not wipe it out.
            installer = shadowOf(main).nextStartedActivityForResult?.intent?.takeIf { it.action == Intent.ACTION_VIEW } ?: installer
            installer != null
        }
        // The system installer puts the game on the device and returns.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = game.packName
            // A null versionCode fails here through !!.
            longVersionCode = game.versionCode!!
        })
        // Hands RESULT_OK back to MainActivity for the installer intent, as the system does once
        // an install finishes.
        shadowOf(main).receiveResult(installer!!, Activity.RESULT_OK, null)

        // Both conditions must hold together: the file is gone and the record is back to IDLE.
        waitFor { !file.exists() && onWorker { dao.loadDownloadInfoById("1001") }?.state == DownloadState.IDLE }
        assertEquals(0L, onWorker { dao.loadDownloadInfoById("1001") }!!.downloadedLength)
    }
}
