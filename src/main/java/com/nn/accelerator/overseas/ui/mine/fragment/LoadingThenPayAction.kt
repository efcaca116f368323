package com.nn.accelerator.overseas.ui.mine.fragment

import com.nn.accelerator.overseas.R

class LoadingThenPayAction(
    private val fragment: MemberCenterFragment,
    private val productId: String
) : () -> Unit {
    override fun invoke() {
        // Loading is shown before the purchase is reported again, not after.
        fragment.showLoading(fragment.getString(R.string.check_last_recharge_event))
        fragment.handlePurchase(productId, true)
    }
}
