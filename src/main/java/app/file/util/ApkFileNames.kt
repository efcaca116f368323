package app.file.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * File-name extension of a package file, and two small helpers of the install and order pages:
 * running on the main thread, copying text to the clipboard.
 */
object ApkFileNames {

    private val mainHandler = Handler(Looper.getMainLooper())

    /** The text after the last dot of [fileName], or null when it has none ("a.xapk" gives "xapk"). */
    @JvmStatic
    fun getExtension(fileName: String?): String? {
        val dot = fileName?.lastIndexOf('.') ?: -1
        return if (dot < 0 || dot == fileName!!.length - 1) null else fileName.substring(dot + 1)
    }

    /** Runs [runnable] on the main thread, after what is already queued there. */
    @JvmStatic
    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    @JvmStatic
    fun copyText(context: Context, text: String?) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText(null, text ?: ""))
    }
}
