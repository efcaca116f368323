/*
 * Requests the game list for location "5" and returns the areas of its first record, or null when
 * the response, its data or its records are missing.
 */
package app.acc.repository

import com.nn.accelerator.overseas.data.net.http.NResponse
import com.nn.accelerator.overseas.ui.acc.bean.AreaDTOS
import com.nn.accelerator.overseas.ui.acc.bean.GameRepo
import app.data.net.adapter.Api

suspend fun AccRepository.areaListCoroutine(): List<AreaDTOS>? {
    var params = HashMap<String, Any?>()
    params["location"] = "5"
    params["platform"] = 2
    params["appType"] = "1"
    val gameRepo:NResponse<GameRepo>? = Api.getInstance().getGameRepo(params)
    val  records = gameRepo?.retData?.records
    if (records.isNullOrEmpty()) {
        return null
    }
    // Only the first record's areas are used; any other records are ignored.
    return records[0].areaDTOS
}
