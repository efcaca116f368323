/*
 * Wraps AccRepository for the acceleration screens: most members pass calls and the repository's
 * shared state objects straight through, while a few add their own logic. That logic merges
 * recommended games with locally known ones, orders or filters paged game lists against local
 * games, keeps per-package last-use times in SPUtils, and turns node sniffing into a returned
 * index. Whether local games are consulted depends on whether the current process is the main
 * process. Fire-and-forget work runs in viewModelScope, so it is cancelled when the ViewModel is
 * cleared.
 */
package app.acc.repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.data.net.http.NResponse
import com.nn.accelerator.overseas.ui.acc.bean.AccNodeAndRuleBean
import com.nn.accelerator.overseas.ui.acc.bean.AccelerateNode
import com.nn.accelerator.overseas.ui.acc.bean.BannerBean
import com.nn.accelerator.overseas.ui.acc.bean.GameAllRepo
import com.nn.accelerator.overseas.ui.acc.bean.GameRepo
import com.nn.accelerator.overseas.ui.acc.bean.GeoNodeBean

import com.nn.accelerator.overseas.data.coroutine.dispatcher.AppDispatchers
import app.util.SPUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class AccViewModel constructor(private val repository: AccRepository) : ViewModel() {
    /**
     * These fields hold the same objects the repository holds, so changes made by repository calls
     * are visible here.
     */
    val gameNode = repository.gameNode

    val accelerateInfo = repository.accelerateInfo

    val hotSearch = repository.hotSearch

    // The names the game page calls these by.
    val gameNodeData = gameNode

    val accelerateNodeData = accelerateInfo

    private suspend fun gameRecommendList() = repository.recommendGame()

    suspend fun getGeoNodeMap(game: GameBean? = null): NResponse<Map<String, GeoNodeBean>> =
        repository.getGeoNodeMap(game)

    suspend fun getLabelRepoList(): List<GameAllRepo>? {
        val response = repository.labelRepoList(2)
        // A failed call, a null success flag and an empty list all return null, so callers cannot
        // tell these cases apart.
        return if (response.success == true && !response.retData.isNullOrEmpty()) {
            response.retData
        } else {
            null
        }
    }

    fun getLocationByIP() {
        // Runs on AppDispatchers.ioDispatcher rather than the scope's default dispatcher.
        viewModelScope.launch(AppDispatchers.ioDispatcher) {
            repository.getLocationByIP()
        }
    }

    fun refreshHotSearch() {
        // The result is dropped here; the launch runs on viewModelScope's default dispatcher.
        viewModelScope.launch {
            repository.hotSearch()
        }
    }

    fun isGameRunning(packName: String?) = repository.isGameRunning2(packName)

    suspend fun loadGameBeanByPackageName(packageName: String) = repository.loadGameBeanByPackageName(packageName)

    // 本地和推荐的游戏列表
    suspend fun loadLocalAndRecommendGames(): ArrayList<GameBean> {
        // In the main process no local games are loaded, so every recommended game ends up with
        // isLocal false.
        val localGames = if (BaseApplication.currentProcessName() == BaseApplication.mainProcessName()) {
            ArrayList<GameBean>()
        } else {
            repository.loadLocalGames(2)
        }
        lateinit var localAndRecommendGames: Map<String, GameBean>
        var recommendGames: List<GameBean>? = null
        withContext(Dispatchers.Default) {
            // toMap keeps the last pair for a repeated key, so two local games with the same
            // gameBaseId collapse into the later one.
            localAndRecommendGames = localGames.map { it.gameBaseId to it }.toMap()
            recommendGames = gameRecommendList()
            recommendGames?.forEach {
                // A recommended game that matches a local one takes the local sort and sortTime,
                // so the local ordering data carries over.
                val localGame = localAndRecommendGames[it.gameBaseId]
                localGame?.let { local ->
                    it.sort = local.sort
                    it.sortTime = local.sortTime
                }
                it.isLocal = localGame != null
            }
        }
        return ArrayList<GameBean>().apply {
            recommendGames?.forEach {
                this.add(it)
            }
            // The local games that are not recommended are listed too.
            localAndRecommendGames.values.filter { local -> none { it.gameBaseId == local.gameBaseId } }.forEach {
                it.isLocal = true
                this.add(it)
            }
        }
    }

    fun removeGameNode(areaId: String) = repository.removeGameNode(areaId)

    @Synchronized
    fun removeLocalGameLastUseTime(packName: String) {
        val data = SPUtils
        // The map is read, changed and written back as a whole, so @Synchronized keeps two calls
        // on this instance from losing each other's edit; nothing is written when the package was
        // absent.
        val jsonData = data.get("localGameLastUseTime", mutableMapOf<String, String>())
        if (jsonData.remove(packName) != null) {
            data.put("localGameLastUseTime", jsonData)
        }
    }

    fun saveAccTimeDuration(accTime: Long) = repository.saveAccTimeDuration(accTime)

    fun saveAccelerateLogs(logs: String?) = repository.saveAccelerateLogs(logs)

    @Synchronized
    fun saveLocalGameLastUseTime(packName: String) {
        val data = SPUtils
        val jsonData = data.get("localGameLastUseTime", mutableMapOf<String, String>())
        // The value is the current epoch-millis time stored as a string, replacing any earlier
        // entry for the package.
        jsonData[packName] = System.currentTimeMillis().toString()
        data.put("localGameLastUseTime", jsonData)
    }

    /** Pings the nodes, keeps the fastest as the last accelerated node (which the ping task reads) and returns its index. */
    suspend fun sniffingNode(it: List<AccelerateNode>): Int {
        // The repository writes the chosen index into this ref; if it never sets it, the method
        // returns 0.
        val nodeIndex = Ref.IntRef()
        withContext(Dispatchers.IO) { repository.sniffingNodeCoroutine(it, nodeIndex) }
        return nodeIndex.element
    }

    fun startAccumulationTimer(gameId: String, initSeconds: Long) {
        repository.startAccumulationTimer(gameId, initSeconds)
    }

    fun startPingTask() {
        repository.startPingTask()
    }

    suspend fun reportGame(packageName: String) = repository.upgrade(packageName)

    fun addGameNode(
        packName: String, gameName: String, iconUrl: String, gameId: String
    ) = repository.addGameNode(packName, gameName, iconUrl, gameId)

    fun addHistory(content: String) {
        viewModelScope.launch {
            repository.addHistory(content)
        }
    }

    suspend fun appList(pageNo: Int, locFirst: Boolean = false): GameRepo? {
        // The page's apps are stored too, so their download and acceleration pages find them.
        val gameRepo = withContext(Dispatchers.IO) { repository.appListCoroutine(pageNo, 20, 1) }?.retData
        // In the main process every record is flagged local and the server order is kept.
        return if (BaseApplication.currentProcessName() == BaseApplication.mainProcessName()) {
            gameRepo?.records?.forEach {
                it.isLocal = true // 如果是独立的 主 进程的话,则全部视为本地
            }
            gameRepo
        } else {
            val allGameList = gameRepo?.records
            // Ordering applies only when locFirst is set and the page has records; with no local
            // games the page is returned unchanged.
            if (locFirst && !allGameList.isNullOrEmpty()) {
                val tempSortLocalGame: ArrayList<GameBean> = ArrayList() // 本地可加速的游戏集合
                val localGameList = repository.loadLocalGames(1)
                if (!localGameList.isNullOrEmpty()) {
                    val localGameAsArrays = ArrayList<GameBean>() // 本地已安装的游戏
                    val otherAsArrays = ArrayList<GameBean>() // 其他的游戏
                    // 按照本地已经安装的游戏进行排序
                    allGameList.forEach { thirdGame ->
                        for (localGame in localGameList) {
                            if (thirdGame.gameBaseId == localGame.gameBaseId) {
                                thirdGame.isLocal = true // 本地安装包
                                break
                            }
                        }
                        if (thirdGame.isLocal) {
                            localGameAsArrays.add(thirdGame)
                        } else {
                            otherAsArrays.add(thirdGame)
                        }
                    }
                    tempSortLocalGame.addAll(localGameAsArrays)
                    tempSortLocalGame.addAll(otherAsArrays)
                    gameRepo?.records = tempSortLocalGame
                }
            }
            gameRepo
        }
    }

    suspend fun areaList() = repository.areaList()

    fun cancelPingTask() = repository.cancelPingTask()

    suspend fun checkChannelForbidDownload() = repository.checkChannelForbidDownload()

    fun clearAccelerateNodes() = repository.clearAccelerateNodes()

    fun clearAlreadyGameList() = repository.clearAlreadyGameList()

    fun clearMemoryData() = repository.clearMemoryData()

    fun deleteHistory() {
        viewModelScope.launch {
            repository.deleteHistory()
        }
    }

    suspend fun gameList(pageNo: Int): GameRepo? {
        // The page's games are stored too, so their download and acceleration pages find them.
        val gameRepo = withContext(Dispatchers.IO) { repository.appListCoroutine(pageNo, 20, 2) }?.retData
        val allGameList = gameRepo?.records
        // 过滤掉本地已安装的游戏
        if (BaseApplication.currentProcessName() != BaseApplication.mainProcessName() && !allGameList.isNullOrEmpty()) {
            val localGameList = repository.loadLocalGames(2)
            if (!localGameList.isNullOrEmpty()) {
                val filterGameList = ArrayList<GameBean>()
                allGameList.forEach { thirdGame ->
                    if (localGameList.none { it.gameBaseId == thirdGame.gameBaseId }) {
                        filterGameList.add(thirdGame)
                    }
                }
                gameRepo?.records = filterGameList
            }
        }
        return gameRepo
    }

    suspend fun gameListByLabelId(labelId: String, platform: Int, plateId: Int?): GameRepo? {
        val response = repository.gameListByLabelId(labelId, platform, plateId)
        // A null response gives a null repo; records is read off retData and assigned back to the
        // same object.
        val records = (response?.retData as GameRepo?)?.records
        val repo = response?.retData as GameRepo?
        repo?.records = records
        return repo
    }

    suspend fun gameReport(content: String) = repository.gameReport(content)

    suspend fun gameSearchByGameId(gameBaseId: String) = repository.gameSearchByGameId(gameBaseId)

    suspend fun gameSearchByName(searchKey: String) = repository.gameSearchByName(searchKey)

    suspend fun getAccNodeAndRule(gameId: String, game: GameBean? = null): NResponse<AccNodeAndRuleBean> {
        return repository.getAccNodeAndRule(gameId, game)
    }

    suspend fun getBanner(bannerType: String): List<BannerBean>? {
        // This never returns null: a null repository result gives an empty list.
        return ArrayList<BannerBean>().apply {
            repository.getBanner(bannerType)?.let { addAll(it) }
        }
    }

    suspend fun getGameDomains(gameId: String, game: GameBean? = null) =
        repository.getGameDomains(gameId, game)

    /**
     * This returns the same result as gameSearchByGameId.
     */
    suspend fun getGame(gameBaseId: String) = gameSearchByGameId(gameBaseId)

    /** Ask the backend to update the game of this package. */
    suspend fun tellUpgrade(packName: String) = reportGame(packName)

    /**
     * This is the same call as cancelPingTask, under the name other callers use.
     */
    fun clearPingTaskRunnable() = cancelPingTask()

    suspend fun getBanners(bannerType: String) = getBanner(bannerType)
}
