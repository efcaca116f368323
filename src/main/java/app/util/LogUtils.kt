package app.util

import android.text.TextUtils
import e.k.a.a
import e.k.a.j_2
import e.k.a.l
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

object LogUtils {
    var enabled = false

    fun log(msg: Any?) {
        if (enabled) {
            printLog("", msg?.toString())
        }
    }

    fun logWithTag(tag: String, msg: Any?) {
        if (enabled) {
            printLog(tag, msg?.toString())
        }
    }

    /**
     * Synchronized because each call configures j_2, writes, then calls j_2.b; concurrent calls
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
            val settings: l =
                l.k().e(false).c(0)
                    .d(3)
                    .f(tag).a()
            var isJson = false
            // Only a top-level JSON object or array counts as JSON. A bare string, a number or
            // unparseable text is printed as plain text.
            try {
                val `object` = JSONTokener(msg).nextValue()
                if (`object` is JSONObject) {
                    isJson = true
                } else if (`object` is JSONArray) {
                    isJson = true
                }
            } catch (e: Exception) {
                // 解析失败时按普通文本输出
            }
            j_2.a(a(settings))
            // 非JSON或过长的内容按普通日志输出，其余按JSON格式输出
            if (!isJson) {
                j_2.d(msg)
            } else if (msg.length > 4000) {
                j_2.d(msg)
            } else {
                j_2.h(msg)
            }
            j_2.b()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
