/*
 * Declares one callback with no arguments or result, onAllFinished.
 */
package app.locale

interface OnActivityStatusListener {
    fun onAllFinished()
}
