/*
 * Queries the current order's status once and reports the result in a pay-state dialog. Loading,
 * when requested, shows before the suspend query; status 2 calls initMemberStatus and shows
 * success, and any other value shows failure.
 */
package com.nn.accelerator.overseas.ui.mine.fragment

import com.nn.accelerator.overseas.ui.mine.bean.OrderStatus
import app.pay.dialog.PayStateDialog

class PayStateCheckTask(
    private val showLoading: Boolean,
    private val fragment: MemberCenterFragment,
    private val dialog: PayStateDialog?
) {
    suspend operator fun invoke() {
        if (showLoading) {
            fragment.showLoading()
        }

        val status: OrderStatus? = fragment.mineViewModel.checkCurOrderStatus()
        // Loading is dismissed whether or not this task showed it, and before any dialog appears.
        fragment.dismissLoading()

        // Status 2 means the payment went through
        if (status?.status == 2) {
            fragment.initMemberStatus()

            // An open dialog passed in is switched in place; otherwise a new one is built and
            // shown.
            if (dialog != null && dialog.isShowing) {
                dialog.switchType(PayStateDialog.UiType.SUCCESS)
            } else {
                PayStateDialog(fragment.requireContext())
                    .switchType(PayStateDialog.UiType.SUCCESS)
                    .show()
            }
        } else {
            // A null result lands here too, since status?.status is then null, not 2.
            if (dialog != null && dialog.isShowing) {
                dialog.switchType(PayStateDialog.UiType.FAIL)
            } else {
                PayStateDialog(fragment.requireContext())
                    .switchType(PayStateDialog.UiType.FAIL)
                    .show()
            }
        }
    }
}
