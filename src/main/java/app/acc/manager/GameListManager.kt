/*
 * Drives a paged pull-to-refresh game list with banners above it. load runs GameListLoadScope
 * inside coroutineScope and passes it this manager plus Ref holders for the banners, page number
 * and records. It reads those holders back once the scope has finished, then replaces or extends
 * the list. mode is set before the coroutine starts and is copied into requestMode, so a later
 * load cannot change how this result is applied. Item taps open the game's acceleration page, and
 * button taps run buttonClick in the fragment's lifecycle scope.
 */
package app.acc.manager

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.GameListPageBinding
import app.ui.acc.listener.OnAppClickListener
import app.ui.adapter.GameListAdapter
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.ui.acc.activity.GameAccActivity
import com.nn.accelerator.overseas.ui.acc.bean.BannerBean
import com.nn.accelerator.overseas.ui.acc.bean.LocalGameUpdateParam
import com.nn.accelerator.overseas.ui.acc.fragment.GameFragment
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Page 1 of the Games tab: all games, 20 a page; pulling down reloads page 1 with the banners (mode 1), pulling up
 * loads the next page (mode 2).
 */
class GameListManager(val fragment: GameFragment) : OnAppClickListener {

    /**
     * viewModelHolder is the fragment itself, exposed under a second name.
     */
    val viewModelHolder = fragment
    /**
     * Mode 1 means a first-page reload with banners; mode 2 means an appended page.
     */
    var mode = 1
    var current = 0
    var pages = 0

    private val binding = GameListPageBinding.inflate(LayoutInflater.from(fragment.requireContext()))
    private val adapter = GameListAdapter(fragment, this)

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { load(1) }
        // Fetches page current + 1 only while current is below pages. With both still at their
        // initial 0, this just ends the load-more animation.
        binding.refreshLayout.setOnLoadMoreListener { if (current < pages) load(current + 1) else it.finishLoadMore() }
        binding.emptyLayout.actionButton.setOnClickListener { load(1) }
        load(1)
    }

    private fun load(pageNo: Int) {
        // For example, load(1) sets mode 1 and load(3) sets mode 2.
        mode = if (pageNo == 1) 1 else 2
        // Captured here because mode is a shared field. A pull-down started while this request is
        // in flight sets mode to 1, which would otherwise make this appended page replace the
        // list.
        val requestMode = mode
        fragment.lifecycleScope.launch {
            val banners = Ref.ObjectRef<List<BannerBean>?>()
            // The page holder starts at the requested page number.
            val page = Ref.IntRef().apply { element = pageNo }
            val records = Ref.ObjectRef<ArrayList<GameBean>?>()
            // coroutineScope returns only after the load scope and any children it launched are
            // done, so the holders below are read after that work ends.
            coroutineScope { with(GameListLoadScope(this@GameListManager, banners, page, records)) { invoke() } }
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // Null records count as an empty page.
            val games = ButtonActionManager(fragment.requireActivity()).gameBeanToGameDLBean(records.element ?: emptyList())
            // Banners are passed only when the list is replaced; appended pages carry none.
            if (requestMode == 1) adapter.setData(games, banners.element) else adapter.addData(games)
            binding.emptyLayout.root.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
    }

    fun pause() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    fun resume() = load(1)

    fun updateDownload(info: DownloadInfo, list: List<String>) = updateDownloadInfo(info, false)

    fun updateLocalGame(param: LocalGameUpdateParam) = load(1)

    fun updateDownloadInfo(downloadInfo: DownloadInfo, remove: Boolean) = adapter.updateDownloadInfo(downloadInfo, remove)

    override fun onItemClick(bean: GameBean) {
        GameAccActivity.start(fragment.requireContext(), bean.gameBaseId ?: return)
    }

    override fun onActionClick(bean: GameDLBean) {
        fragment.lifecycleScope.launch { buttonClick(fragment, bean) }
    }

    val rootView: View
        get() = binding.root
}
