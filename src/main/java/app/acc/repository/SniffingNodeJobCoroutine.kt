/*
 * Runs one ping for the node at index i of the list.
 */
package app.acc.repository

import com.nn.accelerator.overseas.ui.acc.bean.AccelerateNode

fun AccRepository.sniffingNodeJobCoroutine(
    serverList: List<AccelerateNode>,
    i: Int,
) {
    sniffingPing(serverList[i])
}
