/*
 * Holds a loading footer row whose root layout starts hidden; callers switch it between GONE and
 * VISIBLE to hide or show it.
 */
package app.ui.adapter.holder2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FootLoadingBinding as ItemFootLoadingBinding

class FootHolder(private val binding: ItemFootLoadingBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        hide()
    }

    fun hide() {
        binding.rootLayout.visibility = View.GONE
    }

    fun showLoading() {
        binding.rootLayout.visibility = View.VISIBLE
    }
}
