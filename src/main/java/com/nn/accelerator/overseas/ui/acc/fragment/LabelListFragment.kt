/*
 * Flattens per-label game lists into one RecyclerView list and keeps the activity's label column
 * in step with it. The activity calls setLabelCount and setGameData, then onDataLoaded builds the
 * rows in label index order, and insertGames later splices in one label's rows by tag. Each game's
 * tag holds its label index as text. The scroll listener reports that tag to
 * GameListScrollListener. selectLabel and onLabelEmpty set selectedTag, so a label the activity
 * already chose is not reported back. Clicks and download states find their row by adapter
 * position or by gameBaseId.
 */
package com.nn.accelerator.overseas.ui.acc.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.acc.manager.buttonClick
import app.databinding.GameSelectItemBinding
import app.databinding.GameTitleItemBinding
import app.databinding.LabelListBinding
import app.ui.acc.listener.GameListScrollListener
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseFragment
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.ui.acc.activity.GameAccActivity
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean
import kotlinx.coroutines.launch

/**
 * The games column of GameSelectActivity: every label's games under a title row, in label order. Scrolling reports
 * the label at the top to the activity; the activity scrolls it to a label's first row.
 */
class LabelListFragment : BaseFragment<LabelListBinding>() {

    /**
     * Set by the activity. While it is null, changes of the top label are not reported.
     */
    private var scrollListener: GameListScrollListener? = null
    /**
     * The number of label indexes onDataLoaded reads. Indexes at or above this count are ignored.
     */
    private var labelCount = 0
    /**
     * Keyed by label index. A missing key or a null list adds no rows.
     */
    private var gameData: Map<Int, List<GameBean>?> = emptyMap()
    /**
     * Shared by the adapter and the scroll listener. Tags must rise from top to bottom, because
     * insertGames finds its insertion point by comparing tags.
     */
    private val rows = ArrayList<GameDLBean>()
    /**
     * Reads rows directly, so every change to rows must be followed by a notify call.
     */
    private val adapter = GamesAdapter()
    /**
     * The tag last reported or set by the activity. A scroll reports only when the top row's tag
     * differs from it.
     */
    private var selectedTag: String? = null

    override fun dataBinding(inflater: LayoutInflater, container: ViewGroup?): LabelListBinding {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_label_list, container, false)
    }

    override fun initData() {
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = adapter
    }

    override fun initListener() {
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Returns -1 when nothing is visible. getOrNull then gives null and the callback
                // returns.
                val first = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val tag = rows.getOrNull(first)?.game?.tag ?: return
                if (tag != selectedTag) {
                    selectedTag = tag
                    // selectedTag is updated before the parse. A tag that is not a number is
                    // therefore skipped once and not retried on the next scroll.
                    scrollListener?.scroll(tag.toIntOrNull() ?: return, rows.isNotEmpty())
                }
            }
        })
    }

    fun setScrollListener(listener: GameListScrollListener) {
        scrollListener = listener
    }

    fun setLabelCount(count: Int) {
        labelCount = count
    }

    /** Takes the games of each label index; may run off the main thread, so the list is built in onDataLoaded. */
    fun setGameData(data: HashMap<Int, List<GameBean>?>) {
        // Copies the map, so later changes to the caller's map do not alter what onDataLoaded
        // reads.
        gameData = HashMap(data)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onDataLoaded() {
        rows.clear()
        for (index in 0 until labelCount) {
            // For example, labelCount 3 with data {0: [a, b], 2: [c]} gives the rows a, b, c.
            // Index 1 adds nothing.
            gameData[index]?.forEach { rows.add(GameDLBean(it, null)) }
        }
        adapter.notifyDataSetChanged()
        // The empty view shows only when no label produced any row.
        binding.includeHeader.root.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Puts a label's rows fetched later in their place among the other labels. */
    @SuppressLint("NotifyDataSetChanged")
    fun insertGames(games: ArrayList<GameBean>, position: Int) {
        val tag = "$position"
        // Rows already tagged for this label are removed first, so inserting the same label again
        // replaces its rows instead of duplicating them.
        rows.removeAll { it.game.tag == tag }
        // Finds the first row whose tag is greater than position. For example, with tags 0, 0, 2,
        // 2 and position 1, the index is 2. When no tag is greater, the rows go at the end. A
        // non-numeric tag counts as 0.
        val at = rows.indexOfFirst { (it.game.tag.toIntOrNull() ?: 0) > position }.let { if (it < 0) rows.size else it }
        rows.addAll(at, games.map { GameDLBean(it, null) })
        adapter.notifyDataSetChanged()
        // Updates the empty view, now that rows may have changed from empty to filled.
        onLabelChecked()
    }

    fun scrollToPosition(position: Int) {
        (binding.listView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    fun selectLabel(tag: String) {
        // Recording the tag here keeps the next scroll from reporting this label back to the
        // activity.
        selectedTag = tag
    }

    /** The label has no games: the list stays as it is and the empty view tells so. */
    fun onLabelEmpty(position: Int) {
        selectedTag = "$position"
    }

    fun showEmpty() {
        binding.includeHeader.root.visibility = View.VISIBLE
    }

    fun onLabelChecked() {
        binding.includeHeader.root.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshGameList() {
        adapter.notifyDataSetChanged()
    }

    fun dispatchDownloadState(downloadInfo: DownloadInfo, isRecent: Boolean) {
        // Every row with the same gameBaseId gets the state, not only the first one.
        rows.forEachIndexed { index, row ->
            if (row.game.gameBaseId == downloadInfo.gameBaseId) {
                row.state = downloadInfo
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Holds either a title binding or a game binding. onBindViewHolder checks which one it is.
     */
    private class RowHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /** Title rows (GameBean.isTitle) and game rows. */
    private inner class GamesAdapter : RecyclerView.Adapter<RowHolder>() {

        override fun getItemCount() = rows.size

        /**
         * Type 1 is a title row and type 0 is a game row. onCreateViewHolder picks the layout from
         * this value.
         */
        override fun getItemViewType(position: Int) = if (rows[position].game.isTitle) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
            val inflater = LayoutInflater.from(parent.context)
            if (viewType == 1) return RowHolder(GameTitleItemBinding.inflate(inflater, parent, false))
            val binding = GameSelectItemBinding.inflate(inflater, parent, false)
            val holder = RowHolder(binding)
            binding.root.setOnClickListener {
                // The position is read at click time, so the click stays correct after later
                // inserts. NO_POSITION (-1) makes getOrNull return null, and the click is ignored.
                val id = rows.getOrNull(holder.bindingAdapterPosition)?.game?.gameBaseId ?: return@setOnClickListener
                GameAccActivity.start(requireContext(), id)
            }
            binding.progressView.setOnClickListener {
                val row = rows.getOrNull(holder.bindingAdapterPosition) ?: return@setOnClickListener
                // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
                // destroyed.
                lifecycleScope.launch { buttonClick(this@LabelListFragment, row) }
            }
            return holder
        }

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val binding = holder.binding
            // A title row binds the GameBean alone. A game row binds the GameDLBean, which carries
            // the download state.
            if (binding is GameTitleItemBinding) binding.setGame(rows[position].game)
            if (binding is GameSelectItemBinding) binding.setGame(rows[position])
            // Applies the bindings at once, so a recycled row never shows the previous game's data
            // for a frame.
            binding.executePendingBindings()
        }
    }
}
