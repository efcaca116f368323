/*
 * Wraps the local-games title row and forwards taps on its tv_labels view to
 * GameFragment.onLocalTitleClick; the listener is set once in init, so reusing the holder needs no
 * further setup.
 */
package app.ui.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nn.accelerator.overseas.R
import app.databinding.GameLocalTitleItemBinding as ItemGameLocalTitleBinding
import com.nn.accelerator.overseas.ui.acc.fragment.GameFragment

class GameLocTitleHolder(private val fragment: GameFragment, private val binding: ItemGameLocalTitleBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    init {
        binding.tvLabels.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_labels -> {
                fragment.onLocalTitleClick()
            }
        }
    }
}
