/*
 * Shows a pull-to-refresh list of apps that loads pages from the fragment's accViewModel, with an
 * empty view whose button retries. Each load runs in the fragment's lifecycle scope and ends any
 * refresh or load-more spinner. It then stores the page counters it got back and converts the
 * records through ButtonActionManager. Page 1 replaces the list and later pages are appended to
 * it. The current and pages fields, shared by load and the load-more listener, decide whether
 * another page is fetched.
 */
package app.acc.manager

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.PageAppListBinding
import app.ui.acc.listener.OnAppClickListener
import app.ui.adapter.AppListAdapter
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.ui.acc.activity.GameAccActivity
import com.nn.accelerator.overseas.ui.acc.bean.LocalGameUpdateParam
import com.nn.accelerator.overseas.ui.acc.fragment.ApplicationFragment
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean
import kotlinx.coroutines.launch

/**
 * Page 1 of the Apps tab: the apps that can be accelerated, 20 a page, the ones installed here first.
 */
class ApplicationSettingsPage(val fragment: ApplicationFragment) : OnAppClickListener {

    private val binding = PageAppListBinding.inflate(LayoutInflater.from(fragment.requireContext()))
    private val adapter = AppListAdapter(fragment, this)
    /**
     * current is the last page number returned and pages is the total number of pages. Both stay 0
     * until a load returns a result, so a load-more before that only stops the spinner, since 0 <
     * 0 is false.
     */
    private var current = 0
    private var pages = 0

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { load(1) }
        // With current 2 and pages 3 this fetches page 3; at current 3 it only finishes the
        // load-more animation.
        binding.refreshLayout.setOnLoadMoreListener { if (current < pages) load(current + 1) else it.finishLoadMore() }
        binding.includeEmpty.actionButton.setOnClickListener { load(1) }
        // The first page is requested as soon as the object is constructed.
        load(1)
    }

    private fun load(pageNo: Int) {
        fragment.lifecycleScope.launch {
            // The second argument is true only when page 1 is requested.
            val repo = fragment.accViewModel.appList(pageNo, pageNo == 1)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // On a null result the counters keep their old values and the page counts as empty:
            // page 1 then clears the list, and a later page appends nothing.
            if (repo != null) {
                current = repo.current
                pages = repo.pages
            }
            val apps = ButtonActionManager(fragment.requireActivity()).gameBeanToGameDLBean(repo?.records ?: emptyList())
            if (pageNo == 1) adapter.setData(apps) else adapter.addData(apps)
            // This is checked after the adapter update, so the empty view reflects the whole list
            // and not only this page.
            binding.includeEmpty.root.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
    }

    fun pause() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    fun refresh() = load(1)

    /**
     * The log list is ignored; the download state is forwarded with remove set to false.
     */
    fun updateDownload(download: DownloadInfo, log: List<String>) = updateDownloadInfo(download, false)

    fun updateLocalGame(param: LocalGameUpdateParam) = load(1)

    fun updateDownloadInfo(downloadInfo: DownloadInfo, remove: Boolean) = adapter.updateDownloadInfo(downloadInfo, remove)

    override fun onItemClick(bean: GameBean) {
        // A game without a gameBaseId is ignored.
        GameAccActivity.start(fragment.requireContext(), bean.gameBaseId ?: return)
    }

    override fun onActionClick(bean: GameDLBean) {
        fragment.lifecycleScope.launch { buttonClick(fragment, bean) }
    }

    val rootView: View
        get() = binding.root
}
