/*
 * Sends broadcasts limited to one package, carrying an int under "key" and optional text under
 * "content". The two public methods differ only in the action, which targets either service or UI
 * receivers. Send failures are caught and printed, so callers never receive an exception.
 */
package app.acc.manager

import android.content.Context
import android.content.Intent
import app.util.LogUtils

/**
 * 发送消息类
 */
object MessageUtil {

    private fun sendMessage(ctx: Context, action: String, what: Int, content: String? = null) {
        try {
            val intent = Intent().apply {
                this.action = action
                setPackage("com.nn.accelerator.overseas")
                //外层包名

                putExtra("key", what)
                putExtra("packageName","")
                // A null content leaves the extra out entirely, so receivers must allow it to be
                // missing.
                if (null != content) {
                    putExtra("content", content)
                }
            }
            ctx.sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun sendMsg2Service(ctx: Context, what: Int, content: String? = null) {
       sendMessage(ctx, "com.nn.libacc.action.service", what, content)
    }


    fun sendMsg2UI(ctx: Context, what: Int, content: String? = null) {
        LogUtils.log("sendMsg2UI what=$what")
        sendMessage(ctx, "com.nn.libacc.action.UI", what, content)
    }
}
