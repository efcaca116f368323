package app.acc.repository

import android.content.pm.PackageInfo
import app.data.net.adapter.Api
import com.nn.accelerator.overseas.ui.mine.activity.AccountTestSupport
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendStub

/**
 * The games of a label as GameSelectActivity loads them: the labels, then one label's games; the Games tab's pages: My
 * games holds the games installed here with the recommended ones, All games the others.
 */
@RunWith(RobolectricTestRunner::class)
class AccViewModelTest {
    private lateinit var backend: BackendStub

    @Before
    fun start() {
        backend = BackendStub(0)
        Api.setBaseUrl(backend.baseUrl)
    }

    @After
    fun stop() = backend.close()

    @Test
    fun loadsTheGamesOfALabel() = runBlocking {
        val vm = ViewModelFactories.provideFactory(RuntimeEnvironment.getApplication()).create(AccViewModel::class.java)
        val labels = vm.getLabelRepoList()!!
        val strategy = labels.first { it.gameLabel == "Strategy" }

        val games = vm.gameListByLabelId(strategy.gameLabelId!!, 2, null)!!.records!!

        assertEquals(setOf("1002", "1003"), games.map { it.gameBaseId }.toSet())
        assertTrue(games.all { it.name!!.isNotEmpty() })
    }

    @Test
    fun myGamesListsTheInstalledGamesAndAllGamesLeavesThemOut() {
        // Castle Tactics (1002) is recommended, Puzzle Garden (1003) is not; Sky Racer (1001) is recommended, not installed.
        val app = RuntimeEnvironment.getApplication()
        for (name in listOf("com.example.castletactics", "com.example.puzzlegarden")) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = name })
        }
        val vm = ViewModelFactories.provideFactory(app).create(AccViewModel::class.java)

        val mine = runBlocking { vm.loadLocalAndRecommendGames() }
        assertEquals(listOf("1002", "1003"), mine.filter { it.isLocal }.map { it.gameBaseId })
        assertEquals(listOf("1001"), mine.filter { !it.isLocal }.map { it.gameBaseId })
        assertEquals(listOf("1001", "1004"), runBlocking { vm.gameList(1) }!!.records!!.map { it.gameBaseId })
    }

    /** The Apps tab's page is stored, so an app's acceleration page and its download find the app by its id. */
    @Test
    fun anAppOfTheAppsPageIsFoundByItsId() = runBlocking {
        val vm = ViewModelFactories.provideFactory(RuntimeEnvironment.getApplication()).create(AccViewModel::class.java)
        assertTrue(vm.appList(1, true)!!.records!!.any { it.gameBaseId == "2002" })

        assertEquals("Music Box", vm.gameSearchByGameId("2002")!!.name)
    }

    /** The node that the sniffing chose is the one the game page's ping task reports on. */
    @Test
    fun thePingTaskReportsTheChosenNode() = runBlocking {
        val vm = ViewModelFactories.provideFactory(RuntimeEnvironment.getApplication()).create(AccViewModel::class.java)
        val nodes = vm.getAccNodeAndRule("1002-hk").retData!!.speedNodeList!!
        val chosen = nodes[vm.sniffingNode(nodes)]

        vm.startPingTask()
        AccountTestSupport.waitUntil("the node's reading") { vm.accelerateInfo.value != null }
        vm.cancelPingTask()
        assertEquals(chosen.proxyPort, vm.accelerateInfo.value!!.proxyPort)
        assertTrue(vm.accelerateInfo.value!!.networkDelay!!.toInt() >= 0)
    }
}
