/*
 * Hosts the two-page Games pager and links the top background to the app bar scroll. initData
 * builds GamePagerAdapter from two tabs. After the first layout pass it registers
 * AppBarOffsetListener with the measured header height and scroll range. The public methods relay
 * download states and refreshes to the adapter, or open GameSelectActivity.
 */
package com.nn.accelerator.overseas.ui.acc.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import app.acc.repository.AccViewModel
import app.databinding.GameFragmentBinding
import app.locale.SwitchLanguageDialog
import app.mine.repository.MineViewModel
import app.ui.adapter.GamePagerAdapter
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseFragment
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.ui.acc.activity.GameSelectActivity
import com.nn.accelerator.overseas.ui.acc.bean.TabBean
import com.nn.accelerator.overseas.ui.other.activity.DownloadManagerActivity
import com.nn.accelerator.overseas.ui.other.activity.MenuActivity
import com.nn.accelerator.overseas.ui.other.activity.SearchActivity
import kotlin.jvm.internal.Ref

/**
 * The Games tab: page 0 is the user's games with the recommended ones (GameListPage), page 1 all games page by page
 * (GameListManager). Its view models are MainActivity's.
 */
class GameFragment : BaseFragment<GameFragmentBinding>() {

    /**
     * Created lazily on first access, like accViewModel below.
     */
    val mineViewModel: MineViewModel by createViewModelLazy(
        MineViewModel::class, ActivityStoreSupplier1(this), ActivityFactorySupplier1(this)
    )

    val accViewModel: AccViewModel by createViewModelLazy(
        AccViewModel::class, ActivityStoreSupplier2(this), ActivityFactorySupplier2(this)
    )

    /**
     * Stays null until initData runs, so the relay methods do nothing before then.
     */
    private var pagerAdapter: GamePagerAdapter? = null

    override fun dataBinding(inflater: LayoutInflater, container: ViewGroup?): GameFragmentBinding {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_game, container, false)
    }

    override fun initData() {
        // The list order fixes the page indexes: 0 is my games and 1 is all games.
        val tabs = listOf(TabBean(getString(R.string.my_games)), TabBean(getString(R.string.all_games)))
        pagerAdapter = GamePagerAdapter(this, tabs)
        binding.viewPager.adapter = pagerAdapter
        // The top background grows to its full height as the app bar collapses.
        binding.tabAppBar.post {
            // Both values are read inside post, after layout, when they are no longer 0. They are
            // read only once, so a later size change is not measured again here.
            val headerHeight = Ref.IntRef().apply { element = binding.topBackground.height }
            val totalScrollRange = Ref.IntRef().apply { element = binding.tabAppBar.totalScrollRange }
            // Inside the post lambda, this is the fragment, so the listener receives the fragment
            // itself.
            binding.tabAppBar.addOnOffsetChangedListener(AppBarOffsetListener(headerHeight, totalScrollRange, this))
        }
    }

    override fun initListener() {
        binding.userIcon.setOnClickListener { startActivity(Intent(requireContext(), MenuActivity::class.java)) }
        binding.switchLanText.setOnClickListener { SwitchLanguageDialog.show(requireActivity()) }
        binding.searchIcon.setOnClickListener { startActivity(Intent(requireContext(), SearchActivity::class.java)) }
        binding.downloadStaticIcon.setOnClickListener {
            startActivity(Intent(requireContext(), DownloadManagerActivity::class.java))
        }
    }

    fun onDownloadStateChanged(downloadInfo: DownloadInfo, isRecent: Boolean) {
        // Forwards the state so the pages can update the progress of the matching game.
        pagerAdapter?.updateDownloadInfo(downloadInfo, false)
    }

    /** Reloads both lists, e.g. after a game was installed. */
    fun refreshGameList() {
        pagerAdapter?.resumePages()
    }

    /** Opens the games by label. */
    fun gotoLabels() {
        startActivity(Intent(requireContext(), GameSelectActivity::class.java))
    }

    fun onLocalTitleClick() {
        // A click on the title of the local list leads to the same label page as gotoLabels.
        gotoLabels()
    }
}
