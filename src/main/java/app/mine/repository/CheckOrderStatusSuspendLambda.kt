/*
 * Polls an order's status until it completes or the retries run out, then yields its data or null.
 */
package app.mine.repository

import app.data.net.adapter.Api
import com.nn.accelerator.overseas.data.net.http.ResponseStatus
import kotlinx.coroutines.delay

val checkOrderStatusSuspendLambda = { orderNo: String ->
    suspend poll@{
        var retry = 0
        // At most 20 checks with 6 s waits, so about 120 s before null.
        while (retry < 20) {
            retry++
            val response = Api.getInstance().checkOrderStatus(orderNo)
            // Only retData.status 2 on a successful response ends polling.
            if (response.status == ResponseStatus.SUCCESS && response.retData?.status == 2) {
                return@poll response.retData
            }
            delay(6000)
        }
        null
    }
}
