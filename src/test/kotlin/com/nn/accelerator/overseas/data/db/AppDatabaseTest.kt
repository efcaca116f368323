/*
 * Checks the Room database's download, game and search-history tables against an in-memory
 * database. The database is built fresh before each test and closed after it, so no test sees
 * another's rows.
 */
package com.nn.accelerator.overseas.data.db

import androidx.room.Room
import app.download.DownloadState
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.data.db.table.HistoryBean
import com.nn.accelerator.overseas.ui.acc.bean.AreaDTOS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // The DAOs are called straight from the test thread, which Room refuses for queries
        // without this.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    @Test
    fun downloadRecordIsStoredAndRunningTasksArePausedOnReset() {
        val dao = db.downloadDao()
        val info = DownloadInfo.createNew("7", "Game", "http://h/g.apk", "com.g", 12L, "sig", "/sd/g.apk", "1")
        info.state = DownloadState.DOWNLOADING
        info.fileLength = 2048
        dao.insertRecord(info)
        dao.insertRecord(DownloadInfo(gameBaseId = "8", state = DownloadState.FINISH))
        // The round trip compares every field the record's equality covers, state and file length
        // included.
        assertEquals(info, dao.loadDownloadInfoById("7"))

        // Only the running record changes: DOWNLOADING becomes PAUSE while the finished one stays
        // FINISH, as the next two checks show.
        dao.resetAllDownloadingState()
        assertEquals(DownloadState.PAUSE, dao.loadDownloadInfoById("7")!!.state)
        assertEquals(DownloadState.FINISH, dao.loadDownloadInfoById("8")!!.state)
        dao.deleteRecords(listOf("7", "8"))
        assertTrue(dao.loadAllRecord()!!.isEmpty())
    }

    @Test
    fun gameIsStoredWithItsAreasAndFoundByIdAndPackage() {
        val game = GameBean(gameBaseId = "3", location = 1, packName = "com.g", name = "G", score = 4.5f,
            areaDTOS = listOf(AreaDTOS("31", "HK")))
        game.isSelect = true
        db.gameDao().insertAll(listOf(game))

        val stored = db.gameDao().loadGameBeanById("3")!!
        assertEquals(game, stored)
        // The selection flag set after construction is stored and read back too.
        assertTrue(stored.isSelect)
        assertEquals("31", stored.areaDTOS!![0].gameId)
        assertEquals(game, db.gameDao().loadGameBeanByPackageName("com.g"))
        assertEquals(listOf(game), db.gameDao().loadGms(listOf("3")))
        // Game "3" is returned by loadGms but not by loadRealGameByIds, so the two queries split
        // stored games by some field and this game falls only in the first.
        assertTrue(db.gameDao().loadRealGameByIds(listOf("3")).isEmpty())
    }

    @Test
    fun searchHistoryListsNewestFirstAndIsCleared() {
        val dao = db.historyDao()
        dao.insert(HistoryBean("a", 1))
        dao.insert(HistoryBean("b", 2))
        dao.insert(HistoryBean("a", 3))
        // Inserting "a" again with 3 leaves one "a", ahead of "b" with 2: each name is listed
        // once, newest first by that number.
        assertEquals(listOf("a", "b"), dao.loadHistory(0).map { it.name })

        dao.deleteAll()
        assertTrue(dao.loadHistory(0).isEmpty())
    }
}
