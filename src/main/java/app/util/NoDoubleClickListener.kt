package app.util

import android.view.View

/**
 * A click listener that ignores a second tap within its interval.
 */
abstract class NoDoubleClickListener : SafeClickListener() {
    abstract override fun onNoDoubleClick(v: View?)
}
