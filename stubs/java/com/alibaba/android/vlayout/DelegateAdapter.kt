// Stand-in for vlayout's DelegateAdapter (com.alibaba.android.vlayout; the served build needs the old support library).
package com.alibaba.android.vlayout

import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows its sub-adapters one after the other in one RecyclerView, each laid out by its own
 * LayoutHelper through the VirtualLayoutManager. The joining is done by androidx's ConcatAdapter.
 */
class DelegateAdapter(layoutManager: VirtualLayoutManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** An adapter for one part of the list. */
    abstract class Adapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
        abstract fun onCreateLayoutHelper(): LayoutHelper
    }

    private val concat = ConcatAdapter()
    private val helpers = HashMap<Adapter<*>, LayoutHelper>()

    init {
        layoutManager.delegateAdapter = this
        concat.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
                notifyItemRangeChanged(positionStart, itemCount)
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
                notifyItemRangeChanged(positionStart, itemCount, payload)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
                notifyItemRangeInserted(positionStart, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
                notifyItemRangeRemoved(positionStart, itemCount)
            // A moved range is passed on as a whole data-set change in this stub, so no move
            // animation runs and every visible row is rebound, unlike vlayout's DelegateAdapter,
            // which forwards the move as notifyItemMoved shifted by the sub-adapter's start
            // position.
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
                notifyDataSetChanged()
        })
    }

    /** Replaces the sub-adapters with adapters, in that order. */
    fun setAdapters(adapters: List<Adapter<*>>?) {
        concat.adapters.toList().forEach { concat.removeAdapter(it) }
        helpers.clear()
        adapters?.forEach {
            helpers[it] = it.onCreateLayoutHelper()
            concat.addAdapter(it)
        }
    }

    internal fun findLayoutHelper(position: Int): LayoutHelper? {
        var start = 0
        for (adapter in concat.adapters) {
            val count = adapter.itemCount
            if (position < start + count) return helpers[adapter]
            start += count
        }
        return null
    }

    override fun getItemCount() = concat.itemCount

    override fun getItemViewType(position: Int) = concat.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = concat.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        concat.onBindViewHolder(holder, position)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = concat.onViewRecycled(holder)

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder) = concat.onFailedToRecycleView(holder)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) = concat.onViewAttachedToWindow(holder)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = concat.onViewDetachedFromWindow(holder)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) = concat.onAttachedToRecyclerView(recyclerView)

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) =
        concat.onDetachedFromRecyclerView(recyclerView)
}
