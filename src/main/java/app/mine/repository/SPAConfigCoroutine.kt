package app.mine.repository

import app.data.net.adapter.Api
import app.util.SPUtils
import com.google.gson.Gson
import com.nn.accelerator.overseas.data.net.http.ResponseStatus

/**
 * Fetch the SPA configs and cache them with the time (spa_configs, spa_configs_time), which
 * MineRepository.getSPAConfig reads for an hour. A failed fetch caches nothing and gives null.
 */
fun SPAConfigCoroutine() = SuspendAction {
    val response = Api.getInstance().spaConfig()
    val configs = response.retData
    if (response.status == ResponseStatus.SUCCESS && configs != null) {
        SPUtils.put("spa_configs", Gson().toJson(configs))
        SPUtils.put("spa_configs_time", System.currentTimeMillis())
    }
    configs
}
