/*
 * Puts the whole search history into a single vlayout row and fills a flex layout with one chip
 * per term each time that row is bound. Chip taps and the delete icon call back into
 * SearchActivity.
 */
package com.nn.accelerator.overseas.ui.other.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSearchHistoryBinding
import app.databinding.SearchFlexItemBinding
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.nn.accelerator.overseas.data.db.table.HistoryBean
import com.nn.accelerator.overseas.ui.other.activity.SearchActivity

/**
 * The search history block: one row of term chips, shown only when there is history. A chip
 * searches its term again; the delete icon asks to clear the history.
 */
class HistoryAdapter(
    private val activity: SearchActivity,
    private var list: List<HistoryBean>?,
) : DelegateAdapter.Adapter<HistoryAdapter.Holder>() {

    class Holder(val binding: ItemSearchHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    fun setData(list: List<HistoryBean>?) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateLayoutHelper() = LinearLayoutHelper()

    /**
     * A null or empty list gives zero rows, which hides the block together with its delete icon.
     */
    override fun getItemCount() = if (list.isNullOrEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The delete action doesn't depend on position, so its listener is set once when the
        // holder is made.
        binding.deleteIcon.setOnClickListener { activity.deleteHistory() }
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val flex = holder.binding.flexLayout
        // The holder is reused on each notifyDataSetChanged, so the old chips are removed first to
        // keep them from piling up.
        flex.removeAllViews()
        list?.forEach { bean ->
            val chip = SearchFlexItemBinding.inflate(LayoutInflater.from(flex.context), flex, false)
            chip.textView.text = bean.name
            // Each chip passes its own term to clickSearch. Duplicate terms in the list become
            // separate chips.
            chip.textView.setOnClickListener { activity.clickSearch(bean.name) }
            flex.addView(chip.root)
        }
    }
}
