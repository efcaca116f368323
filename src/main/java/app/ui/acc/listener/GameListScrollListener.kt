/*
 * Callback for a game list's scroll position and whether it has data.
 */
package app.ui.acc.listener

interface GameListScrollListener {
    fun scroll(position: Int, hasData: Boolean)
}
