/*
 * Runs a blocking GET over HttpURLConnection and returns the body as a single UTF-8 string, or
 * null if anything fails.
 */
package app.data.net.adapter

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

object HttpUrlConn {

    /**
     * 发送GET请求，url中需要将参数也传过去
     */
    fun doGet(urlStr: String?): String? {
        // A null or empty URL returns null without opening a connection.
        if (urlStr.isNullOrEmpty()) {
            return null
        }
        val sb = StringBuilder()
        var url: URL? = null
        var `is`: InputStream? = null
        var reader: BufferedReader? = null
        var conn: HttpURLConnection? = null
        try {
            url = URL(urlStr)
            conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            `is` = conn.inputStream
            reader = BufferedReader(InputStreamReader(`is`, "UTF-8"))
            var line: String? = ""
            // readLine drops line terminators, so the body "a\nb" comes back as "ab".
            while (null != reader.readLine().also { line = it }) {
                sb.append(line)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            try {
                if (conn != null) conn.disconnect()
                `is`?.close()
                reader?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return sb.toString()
    }
}
