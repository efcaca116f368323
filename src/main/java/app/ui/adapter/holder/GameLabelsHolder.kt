/*
 * A ViewHolder for the empty-list item in GameFragment's list. Its action button hands navigation
 * back to the fragment.
 */
package app.ui.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.ui.acc.fragment.GameFragment

import app.databinding.GameNoneItemBinding

/**
 * 空页面
 */
class GameLabelsHolder(private val fragment:GameFragment,private val binding:GameNoneItemBinding) :
    RecyclerView.ViewHolder(binding.root),View.OnClickListener{

    init {
        binding.actionButton.setOnClickListener(this)
    }
    override fun onClick(v: View?) {
        // gotoLabels runs only when the clicked view's id is tv_goto_labels; clicks from any other
        // id do nothing.
        when(v?.id){
            R.id.tv_goto_labels ->{
                fragment.gotoLabels()
            }
        }
    }

}
