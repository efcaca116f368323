/*
 * Keeps the rows of the app list in its own list: setData replaces them all, addData appends a
 * page, and updateDownloadInfo patches the download state of matching rows. Each row's drawing is
 * left to AppListHolder.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAppListBinding
import app.ui.acc.listener.OnAppClickListener
import app.ui.adapter.holder.AppListHolder
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.ui.acc.fragment.ApplicationFragment
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean

/**
 * The app list of the Apps tab: one AppListHolder row an app. Pages are added with addData.
 */
class AppListAdapter(
    private val fragment: ApplicationFragment,
    private val onAppClickListener: OnAppClickListener,
) : RecyclerView.Adapter<AppListHolder>() {

    private val list = ArrayList<GameDLBean>()

    /**
     * Replacing the whole list needs a full redraw, since no old position can be matched to a new
     * one.
     */
    fun setData(data: List<GameDLBean>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun addData(data: List<GameDLBean>) {
        // The new items go in after the current last one, so only that range is animated and
        // redrawn.
        val start = list.size
        list.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    /**
     * Shows a download's new state on the row of its app; remove drops the state.
     */
    fun updateDownloadInfo(downloadInfo: DownloadInfo, remove: Boolean) {
        // Every row with the download's gameBaseId is updated, not just the first. When no row
        // matches, nothing changes.
        list.forEachIndexed { position, item ->
            if (item.game.gameBaseId == downloadInfo.gameBaseId) {
                item.state = if (remove) null else downloadInfo
                notifyItemChanged(position)
            }
        }
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AppListHolder(
        this, fragment, onAppClickListener,
        ItemAppListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: AppListHolder, position: Int) {
        // The holder gets the row's bean, including the download state that updateDownloadInfo set
        // on it.
        holder.setData(list[position])
    }
}
