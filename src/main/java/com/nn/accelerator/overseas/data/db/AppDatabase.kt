/*
 * Holds one process-wide Room database for games, downloads, history, Google Pay history,
 * first-login and log tables, and exposes the user DAO from a separate UserDatabase. getInstance
 * builds the database once, and building it also fills userDatabase, so userDao works only after
 * getInstance has been called.
 */
package com.nn.accelerator.overseas.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.dao.DownloadDao
import app.data.dao.FirstLoginDao
import app.data.dao.GameDao
import app.data.dao.GooglePayHistoryDao
import app.data.dao.HistoryDao
import app.data.dao.LogInfoDao
import app.data.dao.UserDao
import app.util.EnvTool
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.data.db.table.FirstLoginBean
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.data.db.table.GooglePayHistoryBean
import com.nn.accelerator.overseas.data.db.table.HistoryBean
import com.nn.accelerator.overseas.data.db.table.LogInfo

@Database(
    entities = [
        GameBean::class,
        DownloadInfo::class,
        HistoryBean::class,
        GooglePayHistoryBean::class,
        FirstLoginBean::class, LogInfo::class
    ],
    version = 3
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun gameDao(): GameDao
    abstract fun downloadDao(): DownloadDao
    abstract fun historyDao(): HistoryDao
    abstract val googlePayHistoryDao: GooglePayHistoryDao
    // The user DAO lives in a separate database
    val userDao: UserDao get() = userDatabase!!.getUserDao()
    abstract val firstLoginDao: FirstLoginDao

    abstract val logInfoDao: LogInfoDao

    companion object {

        /**
         * Assigned only inside buildDatabase, under the lock in getInstance.
         */
        @Volatile
        private var userDatabase: UserDatabase? = null

        private fun buildDatabase(context: Context): AppDatabase {
            // Must run before any userDao read. userDao dereferences userDatabase with !! and
            // throws while it is null.
            initUserDatabase(context)
            // Each EnvTool.getEnv() value gets its own database file. No migrations are
            // registered, so when the version (now 3) changes, Room drops and recreates the tables
            // and their data is lost.
            return Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java, "app_${EnvTool.getEnv()}.db"
            ).addMigrations(
            ).fallbackToDestructiveMigration().build()
        }

        private fun initUserDatabase(context: Context){
            userDatabase = UserDatabase.getInstance(context)

        }


        @Volatile
        private var appDatabase: AppDatabase? = null
        fun getInstance(context: Context): AppDatabase {
            // Double-checked locking. The unlocked read is the fast path, and the second null
            // check inside synchronized stops two threads from both building the database.
            return appDatabase ?: synchronized(this) {
                appDatabase ?: buildDatabase(context).also { appDatabase = it }
            }
        }
    }

}
