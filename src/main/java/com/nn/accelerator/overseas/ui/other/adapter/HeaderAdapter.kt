/*
 * Puts a fixed title string into its own vlayout section as a single row.
 */
package com.nn.accelerator.overseas.ui.other.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchTitleItemBinding
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

/**
 * One title row of the search page, above the list that follows it.
 */
class HeaderAdapter(private val title: String) : DelegateAdapter.Adapter<HeaderAdapter.Holder>() {

    class Holder(val binding: SearchTitleItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateLayoutHelper() = LinearLayoutHelper()

    /**
     * Always one row, so the title shows even when the section after it is empty.
     */
    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(SearchTitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Binding only sets the text, because the title never changes for this adapter.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.titleText.text = title
    }
}
