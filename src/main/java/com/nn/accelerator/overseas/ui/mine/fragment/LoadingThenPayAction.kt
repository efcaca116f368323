package com.nn.accelerator.overseas.ui.mine.fragment

class LoadingThenPayAction(
    private val fragment: MemberCenterFragment,
    private val productId: String
) : () -> Unit {
    override fun invoke() {
        // State is reset before the purchase starts, not after.
        fragment.resetState()
        fragment.handlePurchase(productId, true)
    }
}
