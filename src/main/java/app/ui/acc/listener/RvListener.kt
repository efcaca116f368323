package app.ui.acc.listener

/**
 * Item taps of an RvAdapter: value is the id of the tapped view, position the item's adapter
 * position.
 */
interface RvListener {
    fun onItemClick(value: Int, position: Int)
}
