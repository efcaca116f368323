package app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a horizontal list: space between neighbouring items, start before the first item
 * and end after the last one.
 */
class SpaceItemDecoration(private val space: Int, private val start: Int, private val end: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = if (position == 0) start else space
        outRect.right = if (position == state.itemCount - 1) end else 0
    }
}
