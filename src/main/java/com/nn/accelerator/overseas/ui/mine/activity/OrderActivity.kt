/*
 * Shows the user's orders in a screen whose layout switches between loading, content, empty and
 * error through the binding's state number. Setup, pull-to-refresh and the empty layout's retry
 * button all call one load routine. That routine reads a session type from one view model, fetches
 * orders for it through another inside the lifecycle coroutine scope, then sets the state and the
 * adapter's list.
 */
package com.nn.accelerator.overseas.ui.mine.activity

import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseActivity
import com.nn.accelerator.overseas.data.net.http.NResponse
import com.nn.accelerator.overseas.data.net.http.ResponseStatus
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import app.mine.repository.MineViewModel
import com.nn.accelerator.overseas.data.vm.other.OtherViewModel
import app.databinding.ActivityOrderBinding
import com.nn.accelerator.overseas.ui.mine.adapter.OrderPagingAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.launch

class OrderActivity : BaseActivity<ActivityOrderBinding>() {
    private val listAdapter = OrderPagingAdapter()

    // 相关ViewModel的延时加载
    private val mineViewMode: MineViewModel by viewModels { ViewModelFactories.provideFactory(this) }

    private val otherViewModel: OtherViewModel by viewModels { ViewModelFactories.provideFactory(this) }

    override fun isUseToolbar() = true

    override fun initData() {
        binding.rvOrder.adapter = listAdapter

        // 1: loading
        binding.state = 1

        loadData()
    }

    override fun initListener() {
        // Pull-to-refresh does not set the loading state, so the current list stays visible while
        // it reloads.
        binding.srl.setOnRefreshListener(::onRefresh)

        /* 布局主动刷新 */
        binding.layoutEmpty.retry.setOnClickListener(::onRetryClick)
    }

    override fun dataBinding() =
        DataBindingUtil.setContentView<ActivityOrderBinding>(this, R.layout.activity_order)

    private fun onRefresh(it: RefreshLayout) = loadData()

    private fun onRetryClick(v: View) {
        binding.state = 1

        loadData()
    }

    private fun loadData() {
        val orderType = mineViewMode.getSessionType()

        lifecycleScope.launch {
            val result: NResponse<*> = otherViewModel.fetchOrders(orderType)

            if (result.status == ResponseStatus.SUCCESS) {
                // A null retData counts as empty, so it leads to state 2, not an error.
                val data = result.retData as List<*>?

                // 0: content, 2: empty, 3: error
                if (!data.isNullOrEmpty()) {
                    binding.state = 0
                    listAdapter.setData(data)
                } else {
                    binding.state = 2
                }
            } else {
                // Any status other than SUCCESS shows state 3, and retData is not read.
                binding.state = 3
            }

            // This runs on every outcome, so the refresh spinner always stops.
            binding.srl.finishRefresh()
        }
    }
}
