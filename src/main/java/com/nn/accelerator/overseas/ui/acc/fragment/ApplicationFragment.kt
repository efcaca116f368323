/*
 * Hosts the two-page app-acceleration pager and relays calls to it. The activity calls the public
 * methods, and each one hands the work to ApplicationPagerAdapter, which owns the pages. The
 * adapter exists only after initData, so any relay called earlier finds pagerAdapter null and does
 * nothing, and isRequestingAccelerator then answers false. The header icons open the menu, search
 * and download manager screens and the language dialog.
 */
package com.nn.accelerator.overseas.ui.acc.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import app.acc.repository.AccViewModel
import app.databinding.FragmentApplicationBinding
import app.locale.SwitchLanguageDialog
import app.mine.repository.MineViewModel
import app.ui.adapter.ApplicationPagerAdapter
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseFragment
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.ui.acc.bean.TabBean
import com.nn.accelerator.overseas.ui.other.activity.DownloadManagerActivity
import com.nn.accelerator.overseas.ui.other.activity.MenuActivity
import com.nn.accelerator.overseas.ui.other.activity.SearchActivity

/**
 * The Apps tab: page 0 connects the app acceleration of a region (AppConnectManager), page 1 lists the apps
 * (ApplicationSettingsPage). MainActivity hands it the VPN callbacks, download states and the VPN permission result.
 * Its view models are MainActivity's.
 */
class ApplicationFragment : BaseFragment<FragmentApplicationBinding>() {

    /**
     * Created lazily on first access. Pages reach it through getUserViewModel.
     */
    val mineViewModel: MineViewModel by createViewModelLazy(
        MineViewModel::class, ActivityStoreSupplier1(this), ActivityFactorySupplier1(this)
    )

    /**
     * Pages reach it through getRepository. Like mineViewModel, it is created on first access.
     */
    val accViewModel: AccViewModel by createViewModelLazy(
        AccViewModel::class, ActivityStoreSupplier2(this), ActivityFactorySupplier2(this)
    )

    /**
     * Stays null until initData runs. Every relay below uses a safe call, so a call made before
     * then is silently dropped.
     */
    private var pagerAdapter: ApplicationPagerAdapter? = null

    override fun dataBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentApplicationBinding {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_application, container, false)
    }

    override fun initData() {
        // The list order fixes the page indexes: index 0 is the acceleration page and index 1 is
        // the app list. getCurrentPageIndex returns these same numbers.
        val tabs = listOf(TabBean(getString(R.string.acc)), TabBean(getString(R.string.tab_app)))
        pagerAdapter = ApplicationPagerAdapter(this, tabs)
        binding.viewPager.adapter = pagerAdapter
    }

    override fun initListener() {
        binding.userIcon.setOnClickListener { startActivity(Intent(requireContext(), MenuActivity::class.java)) }
        binding.switchLanText.setOnClickListener { SwitchLanguageDialog.show(requireActivity()) }
        binding.searchIcon.setOnClickListener { startActivity(Intent(requireContext(), SearchActivity::class.java)) }
        binding.downloadStaticIcon.setOnClickListener {
            startActivity(Intent(requireContext(), DownloadManagerActivity::class.java))
        }
    }

    fun getRepository() = accViewModel

    fun getUserViewModel() = mineViewModel

    /**
     * Returns 0 while the connect page shows and 1 while the app list shows, following the tab
     * order built in initData.
     */
    fun getCurrentPageIndex() = binding.viewPager.currentItem

    fun onDownloadStateChanged(downloadInfo: DownloadInfo, isRecent: Boolean) {
        // Passes the download state on so the app page can update the matching row.
        pagerAdapter?.updateDownloadInfo(downloadInfo, false)
    }

    fun refreshGameList() {
        // Asks the adapter to reload the app settings list, for example after an install or
        // uninstall.
        pagerAdapter?.refreshSettings()
    }

    /** True while the connect page is requesting acceleration. */
    fun isRequestingAccelerator() = pagerAdapter?.isRequestingAccelerator() ?: false

    fun handleActivityResult(result: ActivityResult) {
        // The result goes to the adapter unchanged, and the adapter decides which page handles it.
        pagerAdapter?.dispatchActivityResult(result)
    }

    /**
     * This and the VPN callbacks below pass each event straight to the adapter in the order the
     * activity receives them. The fragment keeps no VPN state of its own.
     */
    fun onVpnIdle() {
        pagerAdapter?.onVpnIdle()
    }

    fun onVpnRunning() {
        pagerAdapter?.onVpnRunning()
    }

    fun onVpnStartSuccess() {
        pagerAdapter?.onVpnStartSuccess()
    }

    fun onVpnStartFailure(errMsg: String) {
        pagerAdapter?.onVpnStartFailure(errMsg)
    }

    fun onPreVpnStopped() {
        pagerAdapter?.onPreVpnStopped()
    }

    fun onVpnStopSuccess() {
        pagerAdapter?.onVpnStopSuccess()
    }
}
