/*
 * Each row shows one label's text and icon, highlighted when its position equals checkedPosition.
 * A tap only reports the position. The highlight moves when setCheckedPosition is called, which
 * redraws the old and new rows.
 */
package com.nn.accelerator.overseas.ui.acc.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import app.databinding.ItemLabelBinding
import app.ui.acc.listener.RvListener
import app.ui.adapter.RvAdapter
import app.ui.adapter.holder.RvHolder
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.ui.acc.bean.LabelBean

/**
 * The label column of the game selection page. One label is checked at a time; a tap is passed
 * to the listener, which decides whether to check it.
 */
class LabelAdapter(context: Context, private val list: List<LabelBean>, listener: RvListener) :
    RvAdapter<LabelBean>(context, listener) {

    /**
     * Row 0 starts checked; with an empty list this points at no row.
     */
    private var checkedPosition = 0

    fun setCheckedPosition(position: Int) {
        if (position == checkedPosition) return
        val old = checkedPosition
        checkedPosition = position
        // Both rows rebind so that bindHolder recolours them. For example, moving from 0 to 3
        // clears row 0 and highlights row 3.
        notifyItemChanged(old)
        notifyItemChanged(position)
    }

    override fun getItemCount() = list.size

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewDataBinding =
        ItemLabelBinding.inflate(mInflater, parent, false)

    override fun getHolder(binding: ViewDataBinding, viewType: Int): RvHolder<LabelBean> =
        LabelHolder(binding as ItemLabelBinding)

    override fun onBindViewHolder(holder: RvHolder<LabelBean>, position: Int) {
        holder.bindHolder(list[position], position)
    }

    private inner class LabelHolder(private val binding: ItemLabelBinding) :
        RvHolder<LabelBean>(binding.root) {

        init {
            binding.container.setOnClickListener {
                // The position is read at tap time. It can be NO_POSITION (-1) while the row is
                // being removed or the data is changing.
                mListener?.onItemClick(it.id, bindingAdapterPosition)
            }
        }

        override fun bindHolder(t: LabelBean, position: Int) {
            binding.setLabel(t)
            binding.executePendingBindings()
            binding.icon.setImage(t.imgUrl)
            // Selection and text colour are set on every bind because holders are recycled and
            // would otherwise keep a previous row's look.
            val checked = position == checkedPosition
            binding.container.isSelected = checked
            binding.textView.setTextColor(
                ContextCompat.getColor(mContext, if (checked) R.color.common_20C5CE else R.color.common_333333)
            )
        }
    }
}
