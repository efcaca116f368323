/*
 * Handles a yes/no retry answer for one product: yes shows a paying message and calls
 * purchaseConsume with that product id, and no dismisses loading.
 */
package com.nn.accelerator.overseas.ui.mine.fragment

import com.nn.accelerator.overseas.R

class PurchaseRetryCallback(
    private val fragment: MemberCenterFragment,
    private val productId: String
) : (Boolean) -> Unit {
    override fun invoke(isRetry: Boolean) {
        if (isRetry) {
            fragment.showLoading(fragment.getString(R.string.paying))
            fragment.purchaseConsume(productId)
        } else {
            fragment.dismissLoading()
        }
    }
}
