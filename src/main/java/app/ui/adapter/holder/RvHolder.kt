package app.ui.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The holder of an RvAdapter row; bindHolder shows item t at position.
 */
abstract class RvHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindHolder(t: T, position: Int)
}
