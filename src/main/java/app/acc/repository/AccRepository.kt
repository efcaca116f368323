/*
 * Keeps the acceleration screens' shared state and sends their network and database work to
 * background dispatchers. Most suspend methods switch to Dispatchers.IO, call the Api singleton or
 * a DAO, and return either the whole NResponse or its retData. Live state is published through
 * MutableLiveData from background threads with postValue: accelerateInfo carries the measured
 * node, gameNode carries per-game elapsed timers and hotSearch carries search defaults.
 * sniffingNode pings the candidate nodes and picks the fastest, and startPingTask re-measures the
 * last saved node every five seconds until cancelPingTask. Step timings go into a concurrent map
 * that getAccNodeAndRule clears first.
 */
package app.acc.repository

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.nn.accelerator.overseas.base.BaseApplication
import app.data.constant.ApiConstants
import app.data.constant.LocationInfo
import com.nn.accelerator.overseas.data.db.AppDatabase
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.data.db.table.HistoryBean
import app.data.net.adapter.Api
import com.nn.accelerator.overseas.data.net.http.NResponse
import app.net.wx.WxApiClient
import com.nn.accelerator.overseas.data.net.http.ResponseStatus
import com.nn.accelerator.overseas.ui.acc.bean.AccNodeAndRuleBean
import com.nn.accelerator.overseas.ui.acc.bean.AccelerateNode
import com.nn.accelerator.overseas.ui.acc.bean.AreaDTOS
import com.nn.accelerator.overseas.ui.acc.bean.BannerBean
import com.nn.accelerator.overseas.ui.acc.bean.GameAllRepo
import com.nn.accelerator.overseas.ui.acc.bean.GameDomain
import com.nn.accelerator.overseas.ui.acc.bean.GameNode
import com.nn.accelerator.overseas.ui.acc.bean.GameRepo
import com.nn.accelerator.overseas.ui.acc.bean.GeoNodeBean
import com.nn.accelerator.overseas.ui.acc.bean.LabelBean
import com.nn.accelerator.overseas.ui.other.bean.GameSearchDefaultBean
import com.nn.accelerator.overseas.ui.other.bean.GameSearchResultBean
import app.util.LogUtils
import app.util.SPUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Response
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * 加速仓库
 */
class AccRepository private constructor(private val database: AppDatabase) {

    /**
     * Exposes the same database instance that the repository's DAO calls use.
     */
    internal fun getDatabase(): AppDatabase = database

    /**
     * 当前加速信息
     */
    var accelerateInfo = MutableLiveData<AccelerateNode>()

    /**
     * 嗅探节点
     */
    var sniffedNode: AccelerateNode? = null

    /**
     * 正在加速的游戏
     */
    val gameNode = MutableLiveData<GameNode>()

    /**
     * 热门搜索记录
     */
    val hotSearch: MutableLiveData<GameSearchDefaultBean> by lazy { MutableLiveData<GameSearchDefaultBean>() }

    /**
     * Holds the disposable of the periodic ping started by startPingTask. ping also treats a
     * non-null value as the signal that its results may still be posted.
     */
    private var subscribe: Disposable? = null
    /**
     * Holds the games being accelerated, keyed by gameId and kept in insertion order. Each
     * GameNode owns its own timer disposable.
     */
    private val alreadyGameList = linkedMapOf<String, GameNode>()
    /**
     * Uses a concurrent map because durations are written from IO threads. The keys in use are
     * accNode, accelerate, geoInfo and sniffing.
     */
    private val accTimeDurationMap = ConcurrentHashMap<String, Long>()

    private fun saveAccNodeTimeDuration(duration: Long) {
        accTimeDurationMap["accNode"] = duration
    }

    /**
     * 保存加速日志
     */
    fun saveAccelerateLogs(logs: String?) {
        // Skips null or empty text, so no blank entries are appended.
        if (logs.isNullOrEmpty()) return
        val sharedPreferences = BaseApplication.context.getSharedPreferences("accelerate_log", Context.MODE_PRIVATE)
        // Appends every entry to one preference string with a newline before it. Because the first
        // read returns "", the stored log starts with a newline.
        val log1: String = sharedPreferences.getString("accelerate_log_key", "") ?: ""
        val builder: StringBuffer = StringBuffer(log1)
            .append("\n")
            .append(logs)
        sharedPreferences.edit().putString("accelerate_log_key", builder.toString()).apply()
    }

    fun saveAccTimeDuration(duration: Long) {
        accTimeDurationMap["accelerate"] = duration
    }

    private fun saveDnsCacheTimeDuration(duration: Long) {
        // Writes this duration to SPUtils instead of accTimeDurationMap, so clearAccLogs does not
        // reset it.
        SPUtils.put("dnsCacheDuration", duration)
    }

    private fun saveGeoInfoTimeDuration(duration: Long) {
        accTimeDurationMap["geoInfo"] = duration
    }

    private fun clearAccLogs() {
        // Clears only the in-memory durations. The DNS cache duration stored in preferences is
        // left as it is.
        accTimeDurationMap.clear()
    }

    internal fun saveSniffingTimeDuration(duration: Long) {
        accTimeDurationMap["sniffing"] = duration
    }

    private fun getAccNodeTimeDuration(): String {
        // Converts milliseconds to seconds with three decimals: 1234 ms becomes "1.234", and a
        // missing entry becomes "0.000".
        return String.format("%.3f", (accTimeDurationMap["accNode"] ?: 0L).toFloat() / 1000.0f)
    }

    /**
     * ping 节点，解析稳定性与延迟后更新加速信息
     */
    private fun ping(node: AccelerateNode) {
        try {
            // Runs the system ping three times and reads all of its output before destroying the
            // process. The call blocks, so it belongs on a background thread.
            val process = Runtime.getRuntime().exec("/system/bin/ping -c 3 " + node.proxyIp)
            var log = try {
                process.inputStream.bufferedReader().use {
                    it.readText()
                }
            } finally {
                process.destroy()
            }
            // 根据丢包率计算稳定性
            if (log.isNotEmpty() && log.contains("received") && log.contains("%")) {
                // Skips the 8 characters of "received" and the following ", ". For "3 received, 0%
                // packet loss" this leaves "0". For "3 received, +1 errors, 33% packet loss" the
                // comma step below leaves "33". stability is 100 minus the loss percentage.
                var str = log.substring(log.indexOf("received") + 10, log.indexOf("%"))

                if (str.contains(",")) {
                    str = str.substring(str.indexOf(",") + 2)
                }
                try {
                    node.stability = (100 - str.toInt()).toString()
                } catch (e: Exception) {
                    // Treats an unparsable loss value as full stability.
                    node.stability = "100"
                }
            }
            // 取平均延迟
            if (log.contains("min/avg/max/mdev")) {
                if (log.length > log.indexOf("min/avg/max/mdev") + 19) {
                    // Skips "min/avg/max/mdev = ", which is 19 characters. From
                    // "12.3/15.6/20.1/3.2 ms" the second field "15.6" is truncated to the delay
                    // "15".
                    log = log.substring(log.indexOf("min/avg/max/mdev") + 19)
                    val split = log.split("/")
                    val strings = split.dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (strings.isNotEmpty() && strings[1].length < 10) {
                        log = strings[1].toFloat().toInt().toString()
                        node.networkDelay = log
                        node.comprehensiveUp = calculationUp(log)
                    }
                }

            }
            // Posts only while the ping task is active, so a run that finishes after
            // cancelPingTask publishes nothing. Missing values are filled first: stability "0", a
            // random 10–29 ms delay and a score of "86".
            if (subscribe != null) {
                if (node.stability.isNullOrEmpty())
                    node.stability = "0"
                if (node.networkDelay.isNullOrEmpty()) {
                    node.networkDelay = randomDelay()
                }
                if (node.comprehensiveUp.isNullOrEmpty()) {
                    node.comprehensiveUp = "86"
                }
                accelerateInfo.postValue(node)
            }
        } catch (e: Exception) {
            // Swallows every failure, including a failed exec or a number parse error, so the
            // periodic task keeps running.
            LogUtils.log(e.message ?: "")
        }
    }

    /**
     * 嗅探时 ping 单个节点并记录延迟
     */
    internal fun sniffingPing(item: AccelerateNode) {
        try {
            // Uses the same three-packet ping and average-delay parsing as ping, but only updates
            // the item. Nothing is posted here.
            val process = Runtime.getRuntime().exec("/system/bin/ping -c 3 " + item.proxyIp)
            var log = try {
                process.inputStream.bufferedReader().use {
                    it.readText()
                }
            } finally {
                process.destroy()
            }
            if (log.isNotEmpty() && log.contains("min/avg/max/mdev")
                && log.length > log.indexOf("min/avg/max/mdev") + 19
            ) {
                log = log.substring(log.indexOf("min/avg/max/mdev") + 19)
                val split = log.split("/")
                val strings = split.dropLastWhile { it.isEmpty() }.toTypedArray()
                if (strings.size > 1 && strings[1].length < 10) {
                    log = strings[1].toFloat().toInt().toString()
                    item.networkDelay = log
                    item.comprehensiveUp = calculationUp(log)
                }
            }
            // Logs whatever networkDelay the item holds, which may be null or a value set earlier
            // if parsing failed.
            saveAccelerateLogs("ping：" + item.proxyIp + "   " + item.networkDelay + " ms")
        } catch (e: Exception) {
            LogUtils.log(e.message ?: "")
        }
    }

    /**
     * Returns a string between "10" and "29". The generator is seeded with the current time in
     * milliseconds.
     */
    private fun randomDelay() = (Random(System.currentTimeMillis()).nextInt(20) + 10).toString()

    /**
     * Gives the restored node immediate placeholder values so observers see a node before the
     * first real ping finishes.
     */
    private fun randomPing(node: AccelerateNode) {
        val ping = randomDelay()
        node.comprehensiveUp = calculationUp(ping)
        node.networkDelay = ping
        node.stability = "0"
        LogUtils.log("randomPing. $node")
        accelerateInfo.postValue(node)
    }

    /**
     * Maps a delay to a score band with random jitter. For example, "45" falls in the ≥30 band and
     * yields 81–90, a negative delay gives "100" and an empty string gives "80". A non-numeric
     * string makes toInt throw.
     */
    private fun calculationUp(delay: String): String {
        return if (TextUtils.isEmpty(delay)) "80" else {
            val pingInt: Int = delay.toInt()
            if (pingInt >= 100) {
                (72 + 10 * Math.random()).toInt().toString()
            } else if (pingInt >= 60) {
                (77 + 10 * Math.random()).toInt().toString()
            } else if (pingInt >= 30) {
                (81 + 10 * Math.random()).toInt().toString()
            } else if (pingInt >= 10) {
                (85 + 10 * Math.random()).toInt().toString()
            } else if (pingInt >= 0) {
                (90 + 10 * Math.random()).toInt().toString()
            } else {
                (100).toString()
            }
        }
    }

    /**
     * 查询APP列表
     */
    suspend fun appList(appType: Int, pageNo: Int, pageSize: Int = 20): NResponse<GameRepo>? {
        return withContext(Dispatchers.IO) {//调用耗时资源
            val client = Api.getInstance()
            val response =
                client.appList(appType, pageNo, pageSize)
            response
        }
    }

    /**
     * 查询本地游戏列表
     */
    suspend fun loadLocalGames(appType: Int): ArrayList<GameBean> {
        // loadLocalGamesCoroutine fills this list on the IO dispatcher, and the list is returned
        // once that work has finished.
        val list = arrayListOf<GameBean>()

        withContext(Dispatchers.IO) {
            loadLocalGamesCoroutine(appType, list)
        }
        return list
    }

    /**
     * 查询游戏列表
     */
    suspend fun gameListByLabelId(
        labelId: String,
        platform: Int,
        plateId: Int?
    ): NResponse<GameRepo>? {

        return withContext(Dispatchers.IO) {//调用耗时资源
            val client = Api.getInstance()
            val response =
                client.gameListByLabelId(labelId, platform, plateId)

            response
        }

    }

    suspend fun loadGameBeanByPackageName(packageName: String): GameBean? {
        return withContext(Dispatchers.IO) {
            val gameBean = database.gameDao().loadGameBeanByPackageName(packageName)
            gameBean
        }
    }

    suspend fun getGeoNodeMap(game: GameBean? = null): NResponse<Map<String, GeoNodeBean>> {
        // Is assigned inside the IO block. withContext returns only after that block completes, so
        // the read below is always initialized.
        lateinit var result: NResponse<Map<String, GeoNodeBean>>
        withContext(Dispatchers.IO) {//调用耗时资源
            val start = System.currentTimeMillis()
            val client = Api.getInstance()
            result = client.getGeoNodeMap()
            // Records how long the geo node request took, measured around the network call only.
            saveGeoInfoTimeDuration(System.currentTimeMillis() - start)
        }
        return result
    }

    suspend fun checkChannelForbidDownload(): String? {
        return withContext(Dispatchers.IO) {
            val client = Api.getInstance()
            val response = client.checkChannelForbidDownload()
            response.retData
        }
    }

    /// 获取本机所在地域信息
    suspend fun getLocationByIP(): String? {
        var str = ""
        withContext(Dispatchers.IO) {
            // A setting (system property nn.location.url); by default the backend's own /json answers.
            val server = System.getProperty("nn.location.url") ?: "${ApiConstants.BASEURL}json/?lang=zh-CN"
            try {
                val response: Response<JsonObject> = WxApiClient.createService()
                    .getLocalSource(server)
                    .execute()
                // Stores the raw response body in the acceleration log before it is parsed.
                saveAccelerateLogs("测试IP原始返回：\n" + response.body())

                val retObj = JSONObject(response.body().toString())
                val status = retObj.optString("status")
                // Updates LocationInfo only when the response status is "success". Otherwise the
                // previous location values stay.
                if (status == "success") {
                    LocationInfo.countryName = retObj.optString("country")
                    LocationInfo.regionName = retObj.optString("regionName")
                    LocationInfo.cityName = retObj.optString("city")
                    LocationInfo.ipAddress = retObj.optString("query")
                    val ip = retObj.optString("query")
                    str = "摘要：\nip:" + ip + " 当前IP地域信息:" + LocationInfo.countryName + " " + LocationInfo.regionName + " " + LocationInfo.cityName
                    LogUtils.log(str)
                    saveAccelerateLogs(str)
                } else {
                    str = "测试IP失败：\n获取当前IP地域信息返回:$response"
                    LogUtils.log(str)
                    saveAccelerateLogs(str)
                }
            } catch (e: Exception) {
                str = "测试IP失败：\n$e"
                LogUtils.log(str)
                saveAccelerateLogs(str)
            }
        }

        return str

    }

    suspend fun areaList(): List<AreaDTOS>? {
        return withContext(Dispatchers.IO) {//调用耗时资源
            val client = Api.getInstance()
            val response = client.getAreaList()
            response.retData
        }
    }

    suspend fun gameReport(content: String): NResponse<String> {
        return withContext(Dispatchers.IO) {//调用耗时资源
            val client = Api.getInstance()
            val response = client.reportPackName(content)
            response
        }
    }

    suspend fun upgrade(packageName: String): NResponse<String> {
        return withContext(Dispatchers.IO) {//调用耗时资源
            val client = Api.getInstance()
            client.upgrade(packageName)
        }
    }

    suspend fun labelList(): NResponse<List<LabelBean>?> {
        return withContext(Dispatchers.IO) {//调用耗时资源
            val client = Api.getInstance()
            client.labelList()
        }
    }

    suspend fun labelRepoList(platform: Int): NResponse<List<GameAllRepo>?> {
        return withContext(Dispatchers.IO) {//调用耗时资源
            val client = Api.getInstance()
            client.labelRepoList(platform)
        }
    }

    /**
     * 获取节点地址与规则
     */
    suspend fun getAccNodeAndRule(
        gameId: String,
        game: GameBean? = null
    ): NResponse<AccNodeAndRuleBean> {
        // Clears all in-memory durations so the timings collected afterwards belong to this
        // acceleration attempt.
        clearAccLogs()
        lateinit var response: NResponse<AccNodeAndRuleBean>
        withContext(Dispatchers.IO) {//调用耗时资源
            val start = System.currentTimeMillis()
            val client = Api.getInstance()
            response = client.getAccNodeAndRule(gameId)
            // Records the node request's round-trip time, which getAccNodeTimeDuration reports in
            // seconds.
            saveAccNodeTimeDuration(System.currentTimeMillis() - start)
        }
        return response
    }

    suspend fun getGameDomains(gameId: String, game: GameBean? = null): List<GameDomain>? {
        var result: List<GameDomain>? = null
        withContext(Dispatchers.IO) {//调用耗时资源
            val start = System.currentTimeMillis()
            val client = Api.getInstance()
            result = client.getGameDomains(gameId).retData
            // Measures the domain request and stores its duration in preferences as the DNS cache
            // duration.
            saveDnsCacheTimeDuration(System.currentTimeMillis() - start)
        }
        return result
    }

    /**
     * 清空保存最后被加速的节点
     */
    fun clearAccelerateNodes() {
        // Removes the node that startPingTask would otherwise restore. With nothing stored, that
        // method returns without pinging.
        SPUtils.put("lastAccNode", null)
    }

    /**
     * 清空当前加速信息
     */
    fun clearMemoryData() {
        // Uses setValue, which LiveData allows only on the main thread.
        accelerateInfo.value = null
    }

    /**
     * 添加游戏
     */
    fun addGameNode(packName: String, gameName: String, iconUrl: String, gameId: String) {
        // Ignores duplicates, so a second add keeps the existing node and its running timer.
        if (alreadyGameList.containsKey(gameId)) {
            return
        }
        alreadyGameList[gameId] = GameNode(packName, gameName, iconUrl, gameId)
        LogUtils.log("alreadyGameList addGameNode=" + alreadyGameList.size)
    }

    /**
     * 清空游戏
     */
    fun clearAlreadyGameList() {
        // Stops each timer, blanks its count and posts the node so observers see it stopped before
        // the map is emptied.
        for (entry in alreadyGameList.entries) {
            val node = entry.value
            node.disposable?.dispose()
            node.disposable = null
            node.countTime = ""
            gameNode.postValue(node)
        }
        alreadyGameList.clear()
        LogUtils.log("alreadyGameList clearAlreadyGameList=" + alreadyGameList.size)
    }

    /**
     * 移除[areaId]对应的游戏，返回游戏列表是否已清空
     */
    fun removeGameNode(areaId: String): Boolean {
        // Returns false when nothing is tracked. It returns true only when this removal leaves the
        // map empty.
        if (alreadyGameList.isEmpty()) {
            return false
        }
        val iterator = alreadyGameList.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // Compares against gameId, since the keys and gameId values are the same IDs.
            if (entry.value.gameId.equals(areaId)) {
                entry.value.countTime = ""
                gameNode.postValue(entry.value)
                entry.value.disposable?.dispose()
                entry.value.disposable = null
                iterator.remove()
            }
        }
        return alreadyGameList.isEmpty()
    }

    /**
     * 计时器[初始化]
     */
    fun startAccumulationTimer(areaId: String, initSeconds: Long) {
        // Looks up the node by map key, which is the gameId used in addGameNode. An unknown ID
        // does nothing.
        val node = alreadyGameList[areaId] ?: return
        // Disposes any previous timer so a node never has two intervals updating its count.
        if (node.disposable != null) {
            node.disposable?.dispose()
        }
        // Emits 0 at once and then once per second. With initSeconds = 100 the posted countTime
        // values are "100", "101" and so on.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Saves the disposable on the node so removeGameNode and clearAlreadyGameList
                    // can stop this timer.
                    node.disposable = d
                }

                override fun onNext(t: Long) {
                    node.countTime = (initSeconds + t).toString()
                    gameNode.postValue(node)
                }

                // Ignores errors, so a failed timer simply stops updating.
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * 恢复最后加速的节点，并定时 ping
     */
    fun startPingTask() {
        // Reads the last accelerated node as JSON from preferences. An empty string means there is
        // nothing to restore.
        val lastAccNode = SPUtils.get("lastAccNode", "")
        if (lastAccNode.isEmpty()) {
            return
        }
        // Malformed JSON makes Gson throw out of this method.
        val node = Gson().fromJson(lastAccNode, AccelerateNode::class.java)
        if (node != null) {
            randomPing(node)
            // Cancels any earlier task before assigning a new one, so only one ping loop runs at a
            // time.
            cancelPingTask()
            // Starts a ping right away and then every 5 seconds. Each tick blocks an IO thread for
            // the length of a three-packet ping.
            subscribe = Observable.interval(0L, 5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { ping(node) }
                .subscribe()
        }
    }

    fun cancelPingTask() {
        // Clearing the field also stops any ping already in progress from posting, because ping
        // checks it.
        subscribe?.dispose()
        subscribe = null
    }

    /**
     * 是否为游戏正在运行
     */
    fun isGameRunning2(packName: String?): Boolean {
        if (packName == null) {
            return false
        }
        LogUtils.log("alreadyGameList isGameRunning2=" + alreadyGameList.size)
        // Scans every tracked game by package name, since the map is keyed by gameId.
        for (key in alreadyGameList.keys) {
            val node = alreadyGameList[key]
            if (node?.packName == packName) {
                return true
            }
        }
        return false
    }

    /**
     * 嗅探节点
     *
     * @param it 节点集合
     */
    suspend fun sniffingNode(it: List<AccelerateNode>): Int {
        var curIndex = 0
        withContext(Dispatchers.IO) {//调用耗时资源
            val start = System.currentTimeMillis()
            // Tracks the lowest delay. The strict comparison keeps the earliest node on ties, so
            // delays 40, 25, 25 select index 1.
            var minDelay = Int.MAX_VALUE
            for (index in it.indices) {
                // Pings the nodes one after another, so the total time grows with the number of
                // nodes.
                sniffingPing(it[index])
                // Skips nodes whose delay is missing or not an integer. If every node is skipped,
                // index 0 is chosen.
                val delay = it[index].networkDelay?.toIntOrNull() ?: continue
                if (delay < minDelay) {
                    minDelay = delay
                    curIndex = index
                }
            }
            saveSniffingTimeDuration(System.currentTimeMillis() - start)
        }
        // Requires a non-empty list, because an empty one makes the it[curIndex] read throw.
        sniffedNode = it[curIndex]
        saveAccelerateLogs("select result：" + it[curIndex].proxyIp)
        return curIndex
    }

    suspend fun getBanner(bannerType: String): List<BannerBean>? {
        return withContext(Dispatchers.IO) {
            val client = Api.getInstance()
            client.getBanner(bannerType).retData
        }
    }

    /**
     * 添加搜索- 到历史
     */
    suspend fun addHistory(content: String) {
        withContext(Dispatchers.Default) {
            addHistoryCoroutine(content)
        }
    }

    /**
     * 热门搜索 历史记录/推荐
     */
    suspend fun hotSearch() {
        withContext(Dispatchers.IO) {
            // 首先查询历史记录(10条)
            val historyList = getHistory()
            // Keeps only the first 10 history entries by clearing the tail in place. The cast
            // requires the DAO to return an ArrayList.
            if (historyList.size > 10) {
                (historyList as ArrayList<HistoryBean>).subList(10, historyList.size).clear()
            }
            // 然后 查询推荐游戏列表
            val client = Api.getInstance()
            val response = client.getHotGames()
            val recommendedList = response.retData
            if (recommendedList != null) {
                // Caches the recommended games in the database so later lookups by ID or package
                // name can find them.
                database.gameDao()
                    .insertAll(recommendedList)
            }

            // Publishes the history and recommendations together as the single value behind
            // hotSearch.
            val data = GameSearchDefaultBean(historyList, response.retData)
            hotSearch.postValue(data)
        }
    }

    /**
     * 热门搜索 历史记录
     */
    private suspend fun getHistory(): List<HistoryBean> {
        return withContext(Dispatchers.Default) {
            // Loads history through the DAO with argument 0. The DAO decides the order and the
            // limit.
            database.historyDao().loadHistory(0)
        }
    }

    /**
     * 清空搜索历史
     */
    suspend fun deleteHistory() {
        withContext(Dispatchers.Default) {
            database.historyDao().deleteAll()
            // Updates the cached search defaults so observers drop the history without a new
            // request.
            val bean = hotSearch.value
            bean?.let {
                bean.historyList = null
                hotSearch.postValue(bean)
            }
        }
    }

    /**
     * 根据游戏名字查询
     */
    suspend fun gameSearchByName(searchKey: String): GameSearchResultBean? {
        return withContext(Dispatchers.IO) {//调用耗时资源
            val client = Api.getInstance()
            client.gameSearchByName(searchKey).retData
        }
    }

    /**
     * 获取推荐列表
     */
    suspend fun recommendGame(): ArrayList<GameBean> {
        val list = arrayListOf<GameBean>()

        withContext(Dispatchers.IO) {
            val client = Api.getInstance()
            val response = client.getRecommendGames()
            // Caches and returns games only on a successful, non-empty response. Otherwise the
            // result is an empty list.
            if (response.status == ResponseStatus.SUCCESS) {
                if (!response.retData.isNullOrEmpty()) {
                    database.gameDao().insertAll(response.retData!!)
                    list.addAll(response.retData!!)
                }
            }
            list
        }
        return list
    }

    suspend fun gameSearchByGameId(gameBaseId: String): GameBean? {
        return withContext(Dispatchers.IO) {//调用耗时资源
            database.gameDao().loadGameBeanById(gameBaseId)
        }
    }

    companion object {
        @Volatile
        private var instance: AccRepository? = null

        @JvmStatic
        fun getInstance(database: AppDatabase): AccRepository {
            // Uses double-checked locking on a volatile field. The database from the first call is
            // kept, and later arguments are ignored.
            return instance ?: synchronized(this) {
                instance ?: AccRepository(database).also { instance = it }
            }
        }
    }
}
