package lib.listener

import android.view.View
import app.util.SafeClickListener

/**
 * A click listener that passes on one tap of a quick series, to onViewClick.
 */
abstract class OnViewClickListener : SafeClickListener() {
    abstract fun onViewClick(v: View?)

    override fun onSafeClick(view: View?) = onViewClick(view)
}
