/*
 * Invoked with a retry flag: true consumes the stored purchase token again through the activity,
 * and false only dismisses loading.
 */
package com.nn.accelerator.overseas.ui.mine.activity

// 用于支付流程中的重试回调（尝试重新消费）
internal class RetryCallback(
    private val activity: MemberCenterActivity,
    private val purchaseToken: String
) : (Boolean) -> Unit {

    override fun invoke(shouldRetry: Boolean) {
        if (shouldRetry) {
            activity.purchaseConsume(purchaseToken)
        } else {
            // 不再重试，关闭 loading
            activity.dismissLoading()
        }
    }
}
