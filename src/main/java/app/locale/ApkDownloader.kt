/*
 * Streams the URL into the file on the calling thread, sending a progress callback only when the
 * whole percent changes.
 */
package app.locale

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads an APK to [savePath] when run, telling [callback] (state, progress, message): 1 with the percent while it
 * runs, 2 when the file is complete, -1 with the reason when it fails.
 */
class ApkDownloader(
    private val url: String,
    private val savePath: String,
    private val callback: (state: Int, progress: Int, msg: String) -> Unit
) : Runnable {
    override fun run() {
        var connection: HttpURLConnection? = null
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            // Any status outside 2xx ends the run with -1 and the code, and no file is written.
            if (connection.responseCode !in 200..299) {
                callback(-1, 0, "HTTP ${connection.responseCode}")
                return
            }
            // contentLengthLong is -1 when the server sends no length; then every progress report
            // is 0 until the final 2.
            val total = connection.contentLengthLong
            var done = 0L
            var lastPercent = -1
            connection.inputStream.use { input ->
                FileOutputStream(File(savePath)).use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        // Example: with total 2,000,000 and done 1,000,000, this gives 50.
                        // Multiplying before dividing keeps the whole percent.
                        val percent = if (total > 0) (done * 100 / total).toInt() else 0
                        // Reporting only on a change limits progress callbacks to 101 when the
                        // length is known, and to one when it isn't.
                        if (percent != lastPercent) {
                            lastPercent = percent
                            callback(1, percent, "")
                        }
                    }
                }
            }
            // Sent only after both streams are closed, so the file is complete when state 2
            // arrives.
            callback(2, 100, "")
        } catch (e: Exception) {
            callback(-1, 0, e.message ?: e.toString())
        } finally {
            connection?.disconnect()
        }
    }
}
