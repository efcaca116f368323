package com.nn.accelerator.overseas.ui.acc.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GameLocalTitleItemBinding
import app.databinding.GameNoneItemBinding
import app.databinding.ItemAppListBannerBinding
import app.databinding.ItemGameLocalListBinding
import app.databinding.ItemGameRecTitleBinding
import app.ui.acc.listener.OnAppClickListener
import app.ui.adapter.holder.AppBannerHolder
import app.ui.adapter.holder.GameLabelsHolder
import app.ui.adapter.holder.GameLocTitleHolder
import app.ui.adapter.holder.GameLocalListHolder
import app.ui.adapter.holder.RecTitleHolder
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.ui.acc.bean.BannerBean
import com.nn.accelerator.overseas.ui.acc.bean.GameBanner
import com.nn.accelerator.overseas.ui.acc.fragment.GameFragment
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean

/**
 * The "mine" page of the Games tab, top to bottom: the banners (when there are any), the title of
 * the games installed here, those games or an empty row leading to the labels, then the title of
 * the recommended games and those games.
 */
class GameMineAdapter(
    private val fragment: GameFragment,
    private val onAppClickListener: OnAppClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var banners: List<BannerBean>? = null

    /** Each row's view type, with its game for TYPE_GAME rows. */
    private val rows = ArrayList<Pair<Int, GameDLBean?>>()

    fun setData(games: List<GameDLBean>, banners: List<BannerBean>?) {
        this.banners = banners
        rows.clear()
        if (!banners.isNullOrEmpty()) rows.add(TYPE_BANNER to null)
        val (local, recommend) = games.partition { it.game.isLocal }
        rows.add(TYPE_LOCAL_TITLE to null)
        if (local.isEmpty()) rows.add(TYPE_NONE to null) else local.forEach { rows.add(TYPE_GAME to it) }
        if (recommend.isNotEmpty()) {
            rows.add(TYPE_REC_TITLE to null)
            recommend.forEach { rows.add(TYPE_GAME to it) }
        }
        notifyDataSetChanged()
    }

    /**
     * Shows a download's new state on the row of its game; remove drops the state.
     */
    fun updateDownloadInfo(downloadInfo: DownloadInfo, remove: Boolean) {
        rows.forEachIndexed { position, (_, item) ->
            if (item != null && item.game.gameBaseId == downloadInfo.gameBaseId) {
                item.state = if (remove) null else downloadInfo
                notifyItemChanged(position)
            }
        }
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = rows[position].first

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_BANNER -> AppBannerHolder(fragment, ItemAppListBannerBinding.inflate(inflater, parent, false))
            TYPE_LOCAL_TITLE -> GameLocTitleHolder(fragment, GameLocalTitleItemBinding.inflate(inflater, parent, false))
            TYPE_NONE -> GameLabelsHolder(fragment, GameNoneItemBinding.inflate(inflater, parent, false))
            TYPE_REC_TITLE -> RecTitleHolder(fragment, ItemGameRecTitleBinding.inflate(inflater, parent, false))
            else -> GameLocalListHolder(
                this, fragment, onAppClickListener,
                ItemGameLocalListBinding.inflate(inflater, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AppBannerHolder -> {
                // Each bind comes from new data, so the holder takes the banners again.
                holder.reset()
                holder.setData(GameBanner(banners))
            }
            is GameLocalListHolder -> holder.setData(rows[position].second!!)
        }
    }

    companion object {
        private const val TYPE_BANNER = 0
        private const val TYPE_LOCAL_TITLE = 1
        private const val TYPE_NONE = 2
        private const val TYPE_REC_TITLE = 3
        private const val TYPE_GAME = 4
    }
}
