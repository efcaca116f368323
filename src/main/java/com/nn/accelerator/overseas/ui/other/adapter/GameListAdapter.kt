/*
 * Lists games in one vertical section of a vlayout page. Rows bind the game into the item layout,
 * and a tap opens that game's acceleration page.
 */
package com.nn.accelerator.overseas.ui.other.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemHistoryRecommendBinding
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.ui.acc.activity.GameAccActivity
import com.nn.accelerator.overseas.ui.other.activity.SearchActivity

/**
 * A game list of the search page. type 1 holds search results: opening one of them also saves
 * the typed text to the history. type 2 holds recommended games.
 */
class GameListAdapter(
    private val activity: SearchActivity,
    private var list: List<GameBean>?,
    private val type: Int,
) : DelegateAdapter.Adapter<GameListAdapter.Holder>() {

    /**
     * The holder keeps the binding so that the click listener can read the bound game later.
     */
    class Holder(val binding: ItemHistoryRecommendBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Replaces the list reference without copying it and redraws the whole section.
     */
    fun setData(list: List<GameBean>?) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateLayoutHelper() = LinearLayoutHelper()

    /**
     * A null list counts as zero rows, so onBindViewHolder is never called while the list is null.
     */
    override fun getItemCount() = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(ItemHistoryRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.root.setOnClickListener {
            // The game is read from the binding at tap time, so a listener set once per recycled
            // holder follows whichever row is bound. A holder with no game ignores the tap.
            val game = holder.binding.game ?: return@setOnClickListener
            if (type == 1) {
                activity.addHistory()
            }
            GameAccActivity.start(activity, game.gameBaseId)
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // executePendingBindings applies the new game right away, so a recycled row never shows
        // the previous game for a frame.
        holder.binding.setGame(list!![position])
        holder.binding.executePendingBindings()
    }
}
