/*
 * Runs the fragment's checkPayState each time this action is invoked.
 */
package com.nn.accelerator.overseas.ui.mine.fragment

class DismissLoadingAction(
    private val fragment: MemberCenterFragment
) : () -> Unit {
    override fun invoke() {
        fragment.checkPayState()
    }
}
