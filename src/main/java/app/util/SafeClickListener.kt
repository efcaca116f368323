package app.util

import android.os.SystemClock
import android.view.View

/**
 * A click listener that drops a tap arriving within [interval] ms of the last one it passed on. Subclasses handle the
 * tap in onSafeClick or in onNoDoubleClick.
 */
abstract class SafeClickListener(private val interval: Long = 1000L) : View.OnClickListener {
    private var lastClickTime = 0L

    open fun onSafeClick(view: View?) = onNoDoubleClick(view)

    open fun onNoDoubleClick(v: View?) {}

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) return
        lastClickTime = now
        onSafeClick(v)
    }
}
