/*
 * A ViewHolder for the recommendation title row. It shows rcv1 only when the app is not in its
 * default mode.
 */
package app.ui.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.ui.acc.fragment.GameFragment

import app.databinding.ItemGameRecTitleBinding
import app.util.gone
import app.util.visible

class RecTitleHolder(private val fragment:GameFragment, private val binding: ItemGameRecTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        // The mode is checked once, when the holder is created, and not on each bind, so a later
        // mode change does not reach existing holders.
        if (BaseApplication.currentMode()==BaseApplication.defaultMode()){
            binding.rcv1.gone()
        }else{
            binding.rcv1.visible()
        }
    }

}
