/*
 * Gates debug logging behind a flag and sends each message through the Logger library, using its
 * JSON formatting when the text parses as a JSON object or array. Both public entry points turn
 * the message into a string and hand it to one synchronized writer. That writer builds a fresh
 * format strategy for each call, installs an adapter, logs, and then removes every adapter. Any
 * failure inside the writer is caught and its stack trace printed instead of being thrown.
 */
package app.util

import android.text.TextUtils
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

object LogUtils {
    /**
     * Off by default; while false, both entry points return before calling toString on the
     * message.
     */
    var enabled = false

    @JvmStatic
    fun log(msg: Any?) {
        if (enabled) {
            printLog("", msg?.toString())
        }
    }

    @JvmStatic
    fun logWithTag(tag: String, msg: Any?) {
        if (enabled) {
            printLog(tag, msg?.toString())
        }
    }

    /**
     * Synchronized because each call adds a log adapter, writes, then clears the adapters; concurrent calls
     * would otherwise interleave those steps.
     */
    @Synchronized
    private fun printLog(tag: String?, msgIn: String?) {
        try {
            var tag = tag
            var msg = msgIn
            if (TextUtils.isEmpty(tag)) {
                tag = "ACME-LOG"
            }
            if (msg == null) {
                msg = "null"
            }
            val settings: PrettyFormatStrategy =
                PrettyFormatStrategy.newBuilder().showThreadInfo(false).methodCount(0)
                    .methodOffset(3)
                    .tag(tag).build()
            var isJson = false
            try {
                // nextValue reads only the first value, so "123" gives a number and stays plain
                // text, while "{...}" gives a JSONObject.
                val `object` = JSONTokener(msg).nextValue()
                if (`object` is JSONObject) {
                    isJson = true
                } else if (`object` is JSONArray) {
                    isJson = true
                }
            } catch (e: Exception) {
                // 解析失败时按普通文本输出
            }
            Logger.addLogAdapter(AndroidLogAdapter(settings))
            // 非JSON或过长的内容按普通日志输出，其余按JSON格式输出
            if (!isJson) {
                Logger.d(msg)
            } else if (msg.length > 4000) {
                Logger.d(msg)
            } else {
                Logger.json(msg)
            }
            // Clearing after each write stops adapters piling up across calls, which would print
            // one message once per adapter.
            Logger.clearLogAdapters()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
