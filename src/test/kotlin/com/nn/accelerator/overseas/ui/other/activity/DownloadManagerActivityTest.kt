/*
 * Tests DownloadManagerActivity against a BackendStub shared by the class and the app's Room
 * database. A finished download is seeded as a real file plus a DownloadInfo record in the FINISH
 * state. The tests then open the page and install one download from its row, pause and resume a
 * live download, and delete one download together with its file. Before each test the FileProvider
 * path cache is cleared and the recommended games are loaded, so gameDao can resolve ids such as
 * 1001. The waitFor helper pumps main-looper work, database calls go through onWorker, and close
 * tears down any page that was opened.
 */
package com.nn.accelerator.overseas.ui.other.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.acc.repository.AccViewModel
import app.data.net.adapter.Api
import app.databinding.GameDownloadItemBinding2
import app.download.DownloadApi
import app.download.DownloadState
import app.install.flow.InstallerManager
import app.ui.download.binding.GameDMAdapter
import app.util.GameFileHelper
import com.nn.accelerator.overseas.Phone
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.data.db.AppDatabase
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendStub
import java.io.File

/** The download manager opened on finished downloads: install one from its row, delete one with its file. */
@RunWith(RobolectricTestRunner::class)
class DownloadManagerActivityTest {

    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStub(0)
            Api.setBaseUrl(backend.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The recommended games are stored on the device, as the app's pages leave them. */
    @Before
    fun loadGames() = runBlocking {
        // FileProvider keeps the folders of the first test that used it; each test here has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        ViewModelFactories.provideFactory(app).create(AccViewModel::class.java).loadLocalAndRecommendGames()
        Unit
    }

    /**
     * Runs the block on Dispatchers.IO and blocks the caller until it returns, so DAO calls leave
     * the main thread while the test still reads their results in order.
     */
    private fun <T> onWorker(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** A download of the game that has finished: its file and its FINISH record. */
    private fun finishedDownload(id: String): File {
        val game = onWorker { AppDatabase.getInstance(app).gameDao().loadGameBeanById(id)!! }
        // The file is written at the path GameFileHelper derives from the game's base id, version
        // code, download URL and location. The record inserted below points at the same path.
        val file = File(GameFileHelper.getFilePath(game.gameBaseId, game.versionCode, game.downloadUrl, game.location)!!)
        // Each of the 4096 bytes is set from its index. The record's fileLength and
        // downloadedLength use the same 4096, so the download reads as complete.
        file.writeBytes(ByteArray(4096) { it.toByte() })
        onWorker {
            AppDatabase.getInstance(app).downloadDao().insertRecord(
                DownloadInfo.createNew(id, game.name, game.downloadUrl, game.packName, game.versionCode, game.signature,
                    file.path, game.appType).apply {
                    state = DownloadState.FINISH
                    fileLength = 4096
                    downloadedLength = 4096
                    percent = 100
                }
            )
        }
        return file
    }

    /**
     * Kept so close can take the page through pause, stop and destroy. It stays null in a test
     * that never calls open, such as the pause test, which starts its page through Phone.
     */
    private var page: ActivityController<DownloadManagerActivity>? = null

    private fun open() = Robolectric.buildActivity(DownloadManagerActivity::class.java).setup().also { page = it }.get()

    @After
    fun close() {
        page?.pause()?.stop()?.destroy()
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls for up to 10 seconds and idles the main looper on each round so posted main-thread
        // work runs. On timeout, check throws IllegalStateException.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun DownloadManagerActivity.list(): RecyclerView = binding.dmRecyclerView

    private fun DownloadManagerActivity.adapter() = list().adapter as GameDMAdapter

    /**
     * A header row (itemType -1) becomes "# " plus its name, and any other row becomes its game's
     * base id. For example, a header titled with a count of 1 followed by game 1001 reads as ["#
     * <title>(1)", "1001"].
     */
    private fun DownloadManagerActivity.rows() = adapter().currentList.map { if (it.itemType == -1) "# ${it.game.name}" else it.game.gameBaseId }

    private fun DownloadManagerActivity.row(id: String): GameDownloadItemBinding2 {
        // RecyclerView creates view holders only after measure and layout, so the list is laid out
        // at 1080x1920 before the holder at the id's adapter position is looked up.
        list().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list().layout(0, 0, 1080, 1920)
        val holder = list().findViewHolderForAdapterPosition(adapter().getPositionById(id)) as GameDMAdapter.DMViewHolder
        return holder.binding as GameDownloadItemBinding2
    }

    @Test
    fun installingAFinishedDownloadFromItsRowMovesItToTheInstalledGames() {
        finishedDownload("1001")
        // Grants the install-unknown-apps permission in the shadow package manager before the row
        // is tapped.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val activity = open()
        waitFor { activity.rows() == listOf("# ${app.getString(R.string.dl_download_success)}(1)", "1001") }

        activity.row("1001").progressView.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val installer = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_VIEW, installer.action)
        // The system installer puts the game on the device and returns.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.skyracer"
            longVersionCode = 12
        })
        // The result goes back with the same intent that was taken from the started-activity
        // queue.
        shadowOf(activity).receiveResult(installer, Activity.RESULT_OK, null)

        waitFor { activity.rows() == listOf("# ${app.getString(R.string.dl_install_already)}(1)", "1001") }
        // Confirming the success dialog lets the installer take the next game.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_action).performClick()
        waitFor { !InstallerManager.instance.isInstallRunning }
    }

    /** A download paused from its row keeps what it has; resumed, it goes on from there (a Range request) and ends. */
    @Test
    fun aDownloadPausedFromItsRowResumesWhereItStoppedAndEnds() {
        AccountTestSupport.logIn("13900004444")
        // A lambda, so each call reads the current record from the database again.
        val record = { onWorker { AppDatabase.getInstance(app).downloadDao().loadDownloadInfoById("1001") } }
        val phone = Phone()
        phone.start(Intent(app, DownloadManagerActivity::class.java))
        DownloadApi.instance.startDownload(phone.top!!, "1001")
        fun until(done: () -> Boolean) {
            // Runs up to 300 rounds of phone.settle(50). The final check then fails with the last
            // state it saw.
            for (i in 0 until 300) if (done()) return else phone.settle(50)
            check(done()) { "timed out: ${record()?.state}" }
        }
        until { record()?.state == DownloadState.DOWNLOADING && record()!!.downloadedLength > 0 }

        phone.tap("@id/game_dm_btn_progress")
        until { record()?.state == DownloadState.PAUSE }
        val kept = record()!!.downloadedLength
        // A second tap within a second is taken for a double tap.
        phone.settle(1000)
        // An unchanged length after the wait shows that the pause really stopped the writing.
        assertEquals(kept, record()!!.downloadedLength)
        phone.tap("@id/game_dm_btn_progress")
        until { record()?.state == DownloadState.DOWNLOADING && record()!!.downloadedLength > 0 }
        // The resumed download continues from the length it stored, so it never falls below kept.
        assertTrue(record()!!.downloadedLength >= kept)
        until { record()?.state == DownloadState.FINISH }
        phone.close()

        // The length is checked on the saved file itself, not only on the database record.
        assertEquals(262144L, File(record()!!.savedPath!!).length())
    }

    @Test
    fun deletingATaskRemovesItsRowAndItsFile() {
        val file = finishedDownload("1002")
        val activity = open()
        waitFor { "1002" in activity.rows() }

        // The right header button, select-all and delete are clicked in that order, then the
        // confirm dialog's positive button carries out the deletion.
        activity.binding.dmTvRight.performClick()
        activity.binding.dmTvAllSelect.performClick()
        activity.binding.dmTvDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_btn).performClick()

        waitFor { "1002" !in activity.rows() }
        assertFalse(file.exists())
        // A null from the DAO shows that the record row was removed, not just hidden from the
        // list.
        assertNull(onWorker { AppDatabase.getInstance(app).downloadDao().loadDownloadInfoById("1002") })
        // With no rows left, the page says so.
        val empty = activity.binding.includeSearch.root
        waitFor { empty.visibility == View.VISIBLE }
        // Exactly one view inside the empty layout must show the no-download-record text.
        val words = ArrayList<View>().also { empty.findViewsWithText(it, app.getString(R.string.no_download_record), View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, words.size)
    }
}
