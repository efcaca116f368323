/*
 * After payment, queries the order status, refreshes membership on success and shows a success or
 * fail PayStateDialog.
 */
package com.nn.accelerator.overseas.ui.mine.activity

import app.pay.dialog.PayStateDialog

suspend fun PayStateCoroutine(
    loading: Boolean,
    activity: MemberCenterActivity,
    payResultDialog: PayStateDialog?
) {
    // 1. 控制全局 loading 是否显示
    if (loading) {
        activity.showLoading()
    }

    // 2. 查询订单状态
    val orderStatus = activity.mineViewModel.queryOrderStatus()
    // Dismissed after every query, even when loading was false.
    activity.dismissLoading()

    // A null result or any other status takes the fail path.
    if (orderStatus?.status == 2) { // 2 订单支付成功
        activity.initMemberStatus()

        // 优先更新已存在的 dialog
        if (payResultDialog?.isShowing == true) {
            payResultDialog.switchType(PayStateDialog.UiType.SUCCESS)
        } else {
            PayStateDialog(activity)
                .switchType(PayStateDialog.UiType.SUCCESS)
                .show()
        }
    } else {
        if (payResultDialog?.isShowing == true) {
            payResultDialog.switchType(PayStateDialog.UiType.FAIL)
        } else {
            PayStateDialog(activity)
                .switchType(PayStateDialog.UiType.FAIL)
                .show()
        }
    }
}
