/*
 * Shows one unpaged pull-to-refresh list of games with banners. load runs MineLoadScope inside
 * coroutineScope with Ref holders for the banners and records. It then ends the refresh spinner,
 * converts the records through ButtonActionManager and hands the adapter the games with the
 * banners. Resume and local-game updates reload the same way, while download updates go straight
 * to the adapter. Item taps open the game's acceleration page, and button taps run buttonClick in
 * the fragment's lifecycle scope.
 */
package app.acc.manager

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.GameMinePageBinding
import app.ui.acc.listener.OnAppClickListener
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.ui.acc.activity.GameAccActivity
import com.nn.accelerator.overseas.ui.acc.adapter.GameMineAdapter
import com.nn.accelerator.overseas.ui.acc.bean.BannerBean
import com.nn.accelerator.overseas.ui.acc.bean.LocalGameUpdateParam
import com.nn.accelerator.overseas.ui.acc.fragment.GameFragment
import com.nn.accelerator.overseas.ui.other.bean.GameDLBean
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Page 0 of the Games tab: the games installed here and the recommended ones, under the banners.
 */
class GameListPage(val fragment: GameFragment) : OnAppClickListener {

    /**
     * viewModelHolder is the fragment itself under a second name.
     */
    val viewModelHolder = fragment

    private val binding = GameMinePageBinding.inflate(LayoutInflater.from(fragment.requireContext()))
    private val adapter = GameMineAdapter(fragment, this)

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
        binding.recyclerView.adapter = adapter
        // There is no load-more here: every pull reloads the whole list.
        binding.refreshLayout.setOnRefreshListener { load() }
        load()
    }

    private fun load() {
        fragment.lifecycleScope.launch {
            val banners = Ref.ObjectRef<List<BannerBean>?>()
            val records = Ref.ObjectRef<ArrayList<GameBean>?>()
            // coroutineScope returns only when MineLoadScope and its child coroutines are done, so
            // the holders are read after they finish.
            coroutineScope { with(MineLoadScope(banners, this@GameListPage, records)) { invoke() } }
            binding.refreshLayout.finishRefresh()
            // Null records become an empty list before conversion.
            val games = ButtonActionManager(fragment.requireActivity()).gameBeanToGameDLBean(records.element ?: emptyList())
            adapter.setData(games, banners.element)
        }
    }

    fun pause() {
        // This page has only the refresh spinner to stop.
        binding.refreshLayout.finishRefresh()
    }

    fun resume() = load()

    /**
     * The string list is ignored; the download is forwarded with remove set to false.
     */
    fun updateDownload(info: DownloadInfo, list: List<String>) = updateDownloadInfo(info, false)

    fun updateLocalGame(param: LocalGameUpdateParam) = load()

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
