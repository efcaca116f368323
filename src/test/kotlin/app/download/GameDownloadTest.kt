package app.download

import android.os.Looper
import app.acc.repository.AccViewModel
import app.data.net.adapter.Api
import app.mine.repository.MineViewModel
import app.util.GameFileHelper
import com.nn.accelerator.overseas.data.db.AppDatabase
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import com.nn.accelerator.overseas.ui.other.download.NNDownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import stubs.server.BackendStub
import java.io.File
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A game's download as the list buttons start it: DownloadApi -> NNDownloadService ->
 * NNDownloadManager -> DownloadRun, against the backend stand-in's game file.
 */
@RunWith(RobolectricTestRunner::class)
class GameDownloadTest {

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
    private val states = CopyOnWriteArrayList<DownloadInfo>()

    /** Logged in, with the recommended games loaded (stored on the device), as the app's pages leave it. */
    @Before
    fun loginAndLoadGames() = runBlocking {
        val factory = ViewModelFactories.provideFactory(app)
        val mine = factory.create(MineViewModel::class.java)
        mine.clickGetVer("13900001111", "86")
        mine.registerLogin("13900001111", BackendStub.lastSmsCode("13900001111")!!, "86")
        // The screens observe the user; the download manager reads it from there.
        ViewModelFactories.getMineRepository(app).user.observeForever { }
        factory.create(AccViewModel::class.java).loadLocalAndRecommendGames()
        waitFor { ViewModelFactories.getMineRepository(app).isLogin() }
        // The device's storage has room (Robolectric reports no free blocks unless told).
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1_000_000, 500_000, 500_000)
        DownloadApi.instance.addDownloadStateListener(object : DownloadStateListener {
            override fun onDownloadStateChanged(downloadInfo: DownloadInfo, isRecent: Boolean) {
                states += downloadInfo.copy()
            }
        })
    }

    private val service by lazy { Robolectric.buildService(NNDownloadService::class.java).create() }

    /** Hands the commands DownloadApi sent to the service, as the system would. */
    private fun runServiceCommands() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            service.withIntent(intent).startCommand(0, 0)
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; states: $states" }
            runServiceCommands()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The database refuses the main thread. */
    private fun <T> onWorker(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun served(id: String) = URL("${backend.baseUrl}files/games/$id.apk").readBytes()

    private fun finished(id: String) = states.any { it.gameBaseId == id && it.state == DownloadState.FINISH }

    @Test
    fun downloadRunsToFinishWithTheServedBytes() {
        DownloadApi.instance.startDownload(app, "1001")
        waitFor { finished("1001") }

        val record = onWorker { AppDatabase.getInstance(app).downloadDao().loadDownloadInfoById("1001")!! }
        assertEquals(DownloadState.FINISH, record.state)
        val expected = served("1001")
        assertEquals(expected.size.toLong(), record.fileLength)
        assertArrayEquals(expected, File(record.savedPath!!).readBytes())
    }

    @Test
    fun pausedDownloadResumesFromItsOffset() {
        val game = onWorker { AppDatabase.getInstance(app).gameDao().loadGameBeanById("1002")!! }
        val expected = served("1002")
        val path = GameFileHelper.getFilePath(game.gameBaseId, game.versionCode, game.downloadUrl, game.location)!!
        // Paused after the first part: the file holds those bytes and the record says PAUSE.
        val offset = expected.size / 3
        File(path).writeBytes(expected.copyOf(offset))
        onWorker { AppDatabase.getInstance(app).downloadDao().insertRecord(
            DownloadInfo.createNew(game.gameBaseId, game.name, game.downloadUrl, game.packName, game.versionCode,
                game.signature, path, game.appType).apply {
                state = DownloadState.PAUSE
                downloadedLength = offset.toLong()
                fileLength = expected.size.toLong()
            }
        ) }

        DownloadApi.instance.resumeDownload(app, "1002")
        waitFor { finished("1002") }

        // Only the rest was asked for (Range from the offset), so the file is whole, not the
        // first part followed by the whole file.
        assertArrayEquals(expected, File(path).readBytes())
    }
}
