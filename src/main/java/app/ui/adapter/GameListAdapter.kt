/*
 * Keeps an optional banner row and the game rows in one RecyclerView, and turns adapter positions
 * into game indexes by subtracting bannerCount. setData swaps both banners and games and redraws
 * everything. addData appends a page and reports only the new range. updateDownloadInfo writes a
 * download's state into matching items and redraws just those rows.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GameListItemBinding
import app.databinding.ItemAppListBannerBinding
import app.ui.acc.listener.OnAppClickListener
import app.ui.adapter.holder.AppBannerHolder
import app.ui.adapter.holder.GameListHolder
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.ui.acc.bean.BannerBean
import com.nn.accelerator.overseas.ui.acc.bean.GameBanner
import com.nn.accelerator.overseas.ui.acc.fragment.GameFragment
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean

/**
 * The game list of the Games tab: the banners in the first row when there are any, then one
 * GameListHolder row a game. Pages are added with addData.
 */
class GameListAdapter(
    private val fragment: GameFragment,
    private val onAppClickListener: OnAppClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var banners: List<BannerBean>? = null
    private val list = ArrayList<GameDLBean>()

    /**
     * This is 1 only for a non-empty banner list, and every position is shifted by it: with
     * banners and three games there are four rows, and game index 2 is at position 3.
     */
    private val bannerCount get() = if (banners.isNullOrEmpty()) 0 else 1

    /**
     * The banner row may appear or vanish here as well as the games changing, so the whole list is
     * redrawn.
     */
    fun setData(data: List<GameDLBean>, banners: List<BannerBean>?) {
        this.banners = banners
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun addData(data: List<GameDLBean>) {
        // This is read before addAll grows the list: with a banner and 10 games, adding 5 inserts
        // positions 11 to 15.
        val start = bannerCount + list.size
        list.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    /**
     * Shows a download's new state on the row of its game; remove drops the state.
     */
    fun updateDownloadInfo(downloadInfo: DownloadInfo, remove: Boolean) {
        // The loop does not stop at the first match, so every item with this gameBaseId is
        // updated.
        list.forEachIndexed { index, item ->
            if (item.game.gameBaseId == downloadInfo.gameBaseId) {
                item.state = if (remove) null else downloadInfo
                notifyItemChanged(bannerCount + index)
            }
        }
    }

    override fun getItemCount() = bannerCount + list.size

    /**
     * Only position 0 can be the banner, since bannerCount is never more than 1.
     */
    override fun getItemViewType(position: Int) = if (position < bannerCount) TYPE_BANNER else TYPE_GAME

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_BANNER) {
            AppBannerHolder(fragment, ItemAppListBannerBinding.inflate(inflater, parent, false))
        } else {
            GameListHolder(this, fragment, onAppClickListener, GameListItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AppBannerHolder -> {
                // Each bind comes from new data, so the holder takes the banners again.
                holder.reset()
                holder.setData(GameBanner(banners))
            }
            is GameListHolder -> holder.setData(list[position - bannerCount])
        }
    }

    companion object {
        private const val TYPE_BANNER = 0
        private const val TYPE_GAME = 1
    }
}
