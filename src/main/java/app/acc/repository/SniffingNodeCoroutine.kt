/*
 * Pings every candidate node at the same time, then picks the node with the lowest networkDelay,
 * stores its index in nodeIndex, and saves the elapsed time and that node as JSON under
 * "lastAccNode".
 */
package app.acc.repository

import com.google.gson.Gson
import com.nn.accelerator.overseas.ui.acc.bean.AccelerateNode
import app.util.SPUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

// nodeIndex is shared with the caller and receives the index of the fastest node
suspend fun AccRepository.sniffingNodeCoroutine(
    serverList: List<AccelerateNode>,
    nodeIndex: Ref.IntRef,
) {
    val ips = arrayListOf<String?>()
    serverList.forEach {
        ips.add(it.proxyIp)
    }
    saveAccelerateLogs("sniffing ping：$ips")
    val preTime = System.currentTimeMillis()
    // 创建所有任务并启动
    coroutineScope {
        serverList.indices.map { i ->
            async {
                sniffingNodeJobCoroutine(serverList, i)
            }
        }.awaitAll()
    }

    // Node 0 sets the starting minimum, and nodeIndex keeps the caller's value unless a later node
    // is strictly faster; nodes with a null delay are skipped. For example, delays 80, null and 50
    // give a minimum of 50 and index 2.
    var min = serverList[0].networkDelay?.toInt() ?: Int.MAX_VALUE
    if (serverList.size > 1) {
        for (i in 1..serverList.lastIndex) {
            val delay = serverList[i].networkDelay ?: continue
            if (min > delay.toInt()) {
                min = delay.toInt()
                nodeIndex.element = i
            }
        }
    }
    val duration = System.currentTimeMillis() - preTime
    saveSniffingTimeDuration(duration)
    SPUtils.put("lastAccNode", Gson().toJson(
        serverList[nodeIndex.element]))
}
