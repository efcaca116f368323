/*
 * Opens the file named in the configuration through a RoomOpenHelper. Its delegate creates the
 * single users table on a new file. On each open it gives the connection to the base class and
 * starts the invalidation tracker on it. The drop, the tracker and clearAllTables all name users
 * directly. The one UserDao is built on first request and reused.
 */
package com.nn.accelerator.overseas.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.UserDao;
import app.data.dao.UserDaoImpl;

/**
 * The Room implementation of UserDatabase, which Room.databaseBuilder loads by name. It creates
 * the users table and hands out UserDaoImpl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
  private volatile UserDao _userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches version = 1 on UserDatabase. Because the builder falls back to
    // destructive migration, a mismatch drops and recreates users.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`userId` INTEGER NOT NULL, `token` TEXT, `userUrl` TEXT, `telNum` TEXT, `nickName` TEXT, `nnNumber` TEXT, `countryCode` TEXT, `email` TEXT, `userType` TEXT, `sex` TEXT, `birthday` TEXT, `regionCode` TEXT, `isLimitFree` INTEGER, `createTime` TEXT, `updaeTime` TEXT, `localTimeStamp` INTEGER, `provinceId` INTEGER, `cityId` INTEGER, `provinceName` TEXT, `cityName` TEXT, `userUrlNn` TEXT, `signature` TEXT, `avatar` TEXT, PRIMARY KEY(`userId`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Room calls this for a destructive rebuild, before createAllTables runs again.
        db.execSQL("DROP TABLE IF EXISTS `users`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // RoomOpenHelper stores this in room_master_table and refuses to open a file holding another
  // value, so it changes with the schema (and the version with it).
  private static final String IDENTITY_HASH = "users-1";

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "users");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread. The DELETE runs inside a transaction, which rolls back if it
    // fails because setTransactionSuccessful is then skipped.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `users`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public UserDao getUserDao() {
    // The unlocked read serves the common case where the DAO already exists. The locked read stops
    // two threads from each building a UserDaoImpl.
    if (_userDao != null) {
      return _userDao;
    }
    synchronized(this) {
      if (_userDao == null) {
        _userDao = new UserDaoImpl(this);
      }
      return _userDao;
    }
  }
}
