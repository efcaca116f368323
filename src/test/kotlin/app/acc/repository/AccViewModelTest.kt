package app.acc.repository

import app.data.net.adapter.Api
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
import stubs.server.BackendStub

/** The games of a label as GameSelectActivity loads them: the labels, then one label's games. */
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
}
