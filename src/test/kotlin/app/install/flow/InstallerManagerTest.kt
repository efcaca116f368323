/*
 * Builds finished-download GameBeans that point at files, hands them to the InstallerManager
 * singleton through addTask, and records every callback in a Recorder. The Recorder is registered
 * before each test and removed after it. After each outcome the Recorder clears isInstallRunning
 * and calls startInstallNextTask, so queued tasks go on as they do on the pages. waitForOutcome
 * runs the main looper until enough outcomes appear. One test unpacks an XAPK with split APKs and
 * an OBB; the other checks the failure messages for a missing file and for an unknown file type.
 */
package app.install.flow

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import app.download.DownloadState
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.ui.other.install.file.getMobileAndroidObbDir
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** A finished download handed to InstallerManager, as the pages do with addTask. */
@RunWith(RobolectricTestRunner::class)
class InstallerManagerTest {

    /**
     * Read through a getter on each use, so each test gets the application Robolectric made for
     * that test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Records what the installer reports, and goes on with the queue after each outcome as the pages do. */
    private class Recorder : InstallerManager.InstallStateCallback() {
        // A copy-on-write list lets waitForOutcome count the events while callbacks append to
        // them, whichever thread the callbacks run on.
        val events = CopyOnWriteArrayList<String>()

        // Clears the running flag before asking for the next task, the order used after each
        // outcome, so startInstallNextTask is not held back by the finished task.
        private fun next() {
            InstallerManager.instance.isInstallRunning = false
            InstallerManager.instance.startInstallNextTask()
        }

        override fun onUnPacking() { events += "unpacking" }
        override fun onInstalling() { events += "installing" }
        // The hand-off to the system installer counts as an outcome, because no installer screen
        // answers in the test; the queue moves on at once.
        override fun onInstallSingleApk(apkInstallIntent: Intent) {
            events += "system installer"
            next()
        }
        override fun onInstallationSuccess(gameBaseId: String?, packageName: String?) {
            events += "installed $gameBaseId $packageName"
            next()
        }
        override fun onInstallationFailed(gameBaseId: String?, errors: Array<String>) {
            // Only the first error text is kept, and the failure test compares it word for word.
            events += "failed $gameBaseId ${errors.first()}"
            next()
        }
    }

    /**
     * JUnit makes a new test instance per test, so each test starts with an empty event list.
     */
    private val recorder = Recorder()

    @Before
    fun register() = InstallerManager.instance.setCallback(recorder)

    @After
    fun unregister() = InstallerManager.instance.removeCallback(recorder)

    /**
     * The finished DownloadInfo carries the file's path, and the id given here comes back in the
     * recorded outcome events.
     */
    private fun finishedGame(id: String, packName: String, file: File) = GameBean(gameBaseId = id, packName = packName).apply {
        state = DownloadInfo(gameBaseId = id, savedPath = file.path, state = DownloadState.FINISH)
    }

    /**
     * Only "installed", "failed" and "system installer" count, not the "unpacking" and
     * "installing" progress events. Each pass idles the main looper so posted callbacks run, then
     * sleeps 10 ms; once 10,000 ms pass, check fails and prints the events so far.
     */
    private fun waitForOutcome(count: Int = 1) {
        val end = System.currentTimeMillis() + 10_000
        while (recorder.events.count { it.startsWith("installed") || it.startsWith("failed") || it == "system installer" } < count) {
            check(System.currentTimeMillis() < end) { "no outcome: ${recorder.events}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun splitApksWithObbInstallThroughOnePackageInstallerSession() {
        // Bytes cycle 0..250, so a truncated or shifted copy of the OBB fails the byte comparison
        // below.
        val obbBytes = ByteArray(3000) { (it % 251).toByte() }
        // The archive's base name, 1001_12, is also the folder under the external cache where the
        // test later expects the unpacked APKs.
        val xapk = File(app.getExternalFilesDir(null), "1001_12.xapk")
        ZipOutputStream(xapk.outputStream()).use { zip ->
            for ((name, bytes) in listOf(
                "manifest.json" to "{}".toByteArray(),
                "base.apk" to ByteArray(2000) { 1 },
                "split_config.arm64_v8a.apk" to ByteArray(1000) { 2 },
                "Android/obb/com.example.skyracer/main.12.com.example.skyracer.obb" to obbBytes,
            )) {
                // Each entry is written whole: an empty manifest, a base APK, an arm64 split and
                // an OBB under Android/obb/<package>/.
                zip.putNextEntry(ZipEntry(name))
                zip.write(bytes)
                zip.closeEntry()
            }
        }
        // The platform reads the package name from the base APK.
        val base = File(app.externalCacheDir, "1001_12/base.apk")
        // This must be registered before addTask, because Robolectric's package manager knows no
        // archive info for that path unless told.
        shadowOf(app.packageManager).setPackageArchiveInfo(base.path, PackageInfo().apply { packageName = "com.example.skyracer" })

        InstallerManager.instance.addTask(finishedGame("1001", "com.example.skyracer", xapk))
        waitForOutcome()

        // The exact list: progress events, then a single success, with no "system installer" event
        // in between.
        assertEquals(listOf("unpacking", "installing", "installed 1001 com.example.skyracer"), recorder.events)
        val obb = File(getMobileAndroidObbDir(), "com.example.skyracer/main.12.com.example.skyracer.obb")
        // The OBB lands in the shared OBB dir, under its package's folder, byte for byte.
        assertArrayEquals(obbBytes, obb.readBytes())
        // Only the two APKs stay in the unpack folder; the manifest and the OBB are not left
        // there.
        assertEquals(setOf("base.apk", "split_config.arm64_v8a.apk"), base.parentFile!!.list()!!.toSet())
        assertFalse(File(getMobileAndroidObbDir(), "base.apk").exists())
    }

    @Test
    fun aMissingOrUnknownFileIsReportedAsFailed() {
        // This path is never created, so the file is missing.
        InstallerManager.instance.addTask(finishedGame("1002", "com.example.castletactics", File(app.filesDir, "gone.apk")))
        waitForOutcome()
        // The .bin extension with ten zero bytes gives a file that exists but has a type the
        // installer does not take.
        val bin = File(app.getExternalFilesDir(null), "1004_1.bin").apply { writeBytes(ByteArray(10)) }
        InstallerManager.instance.addTask(finishedGame("1004", "com.example.webarena", bin))
        // Waits for two outcomes, because the first failure has already been counted.
        waitForOutcome(2)

        assertEquals(
            listOf("failed 1002 The installation file was not found", "failed 1004 This file type cannot be installed"),
            recorder.events,
        )
    }
}
