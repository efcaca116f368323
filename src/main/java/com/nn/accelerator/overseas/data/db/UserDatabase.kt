/*
 * One UserDatabase is built lazily, on the file user.db and from the application context, so an
 * activity context passed in is not retained.
 */
package com.nn.accelerator.overseas.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.dao.UserDao
import com.nn.accelerator.overseas.data.db.table.UserBean

/**
 * The logged-in user lives in its own database file, apart from AppDatabase.
 */
@Database(entities = [UserBean::class], version = 1)
abstract class UserDatabase : RoomDatabase() {

    abstract fun getUserDao(): UserDao

    fun userDao(): UserDao = getUserDao()

    companion object {
        @Volatile
        private var instance: UserDatabase? = null

        fun getInstance(context: Context): UserDatabase {
            return instance ?: synchronized(this) {
                // A version change with no migration wipes the file, so the stored user is lost
                // instead of the open failing.
                instance ?: Room.databaseBuilder(context.applicationContext, UserDatabase::class.java, "user.db")
                    .fallbackToDestructiveMigration().build().also { instance = it }
            }
        }
    }
}
