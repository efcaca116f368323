/*
 * Room access to the games table: beans are inserted or updated with replacement, all rows are
 * observed as LiveData, and single or filtered lookups run by gameBaseId, package name or
 * location.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.nn.accelerator.overseas.data.db.table.GameBean

@Dao
interface GameDao {
    /**
     * REPLACE overwrites any stored row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg game: GameBean)

    @Delete
    fun delete(game: GameBean)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateAll(vararg game: GameBean)

    @Query("SELECT * FROM games")
    fun getGames(): LiveData<List<GameBean>>

    @Query("SELECT * FROM games WHERE games.gameBaseId = :gameBaseId")
    fun loadGameBeanById(gameBaseId: String): GameBean?

    @Query("SELECT DISTINCT * FROM games WHERE (games.location == 1 OR games.location == 2) AND games.gameBaseId IN (:gameBaseIds)")
    fun loadGms(gameBaseIds: List<String>): List<GameBean>

    /**
     * If several rows share a packName, Room returns only the first one found.
     */
    @Query("SELECT * FROM games WHERE games.packName = :packageName")
    fun loadGameBeanByPackageName(packageName: String): GameBean?

    @Query("DELETE FROM games")
    fun clearAll()

    /**
     * Runs the same statement as clearAll, so either call empties the whole table.
     */
    @Query("DELETE FROM games")
    fun clear()

    /**
     * List form of the vararg insertAll, with the same replace-on-conflict rule.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(games: List<GameBean>)

    /**
     * Only rows with location 4 among the given ids are returned; an empty id list returns an
     * empty list.
     */
    @Query("SELECT DISTINCT * FROM games WHERE (games.location = 4) AND games.gameBaseId IN (:gameBaseIds)")
    fun loadRealGameByIds(gameBaseIds: List<String>): List<GameBean>

    companion object {
        private const val TAG = "GameDao"
    }
}
