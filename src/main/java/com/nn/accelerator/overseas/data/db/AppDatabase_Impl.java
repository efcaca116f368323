/*
 * Opens the app database through a RoomOpenHelper. Its delegate creates the six tables on a new
 * file and drops them when Room rebuilds it. On every open it gives the connection to the base
 * class and starts the invalidation tracker. The drop, the tracker and clearAllTables all walk
 * TABLES, so a table added to createAllTables also belongs there. Each DAO is built on first
 * request and then reused, so all callers of this database share one instance per kind.
 */
package com.nn.accelerator.overseas.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.DownloadDao;
import app.data.dao.DownloadInfoDaoImpl;
import app.data.dao.DownloadManager;
import app.data.dao.FirstLoginDao;
import app.data.dao.FirstLoginDaoImpl;
import app.data.dao.GameDao;
import app.data.dao.GooglePayHistoryDao;
import app.data.dao.GooglePayHistoryDaoImpl;
import app.data.dao.HistoryDao;
import app.data.dao.HistoryDaoImpl;
import app.data.dao.LogInfoDao;
import app.data.dao.LogInfoDaoImpl;

/**
 * The Room implementation of AppDatabase, which Room's builders load by name. It creates the six
 * tables whose columns the DAO implementations bind and read, and hands out one DAO of each kind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // RoomOpenHelper stores this in room_master_table and refuses to open a file holding another
  // value, so it changes with the schema (and the version with it).
  private static final String IDENTITY_HASH = "app-3";

  // Names must match the CREATE TABLE statements exactly, because the tracker watches these names
  // and the drop and delete loops splice them into SQL.
  private static final String[] TABLES = {"games", "download_info", "search_history", "google_pay_history", "first_login_time", "log_info"};

  // Each DAO field is volatile, so a thread that reads it as non-null outside the lock also sees
  // the fully built object.
  private volatile GameDao _gameDao;

  private volatile DownloadDao _downloadDao;

  private volatile HistoryDao _historyDao;

  private volatile GooglePayHistoryDao _googlePayHistoryDao;

  private volatile FirstLoginDao _firstLoginDao;

  private volatile LogInfoDao _logInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 3 is compared with the version stored in the file. On a mismatch,
    // RoomOpenHelper runs migrations or, where the configuration allows, drops and recreates the
    // tables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Non-null entity fields become NOT NULL columns, while nullable ones such as location
        // carry no constraint. A Boolean such as isSelect is kept as an INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `games` (`gameBaseId` TEXT NOT NULL, `location` INTEGER, `backgroundImage` TEXT, `downloadUrl` TEXT, `packName` TEXT, `name` TEXT, `foreignName` TEXT, `gamePic` TEXT, `gameThumb` TEXT, `intro` TEXT, `introUrl` TEXT, `labelDTOS` TEXT, `areaDTOS` TEXT, `tipDTOS` TEXT, `md5` TEXT, `middleImage` TEXT, `signature` TEXT, `gameVersion` TEXT, `versionCode` INTEGER, `score` REAL, `isFree` INTEGER, `subscript` TEXT, `playNum` TEXT, `isStar` INTEGER NOT NULL, `isShowLink` INTEGER NOT NULL, `isReserve` INTEGER NOT NULL, `isUserReserve` INTEGER NOT NULL, `reserveNum` TEXT, `packSize` TEXT, `packUpdateDate` TEXT, `reserveDate` TEXT, `areaId` TEXT, `serverAddr` TEXT, `appType` TEXT, `isSelect` INTEGER NOT NULL, PRIMARY KEY(`gameBaseId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `download_info` (`recordTime` INTEGER NOT NULL, `gameBaseId` TEXT NOT NULL, `gameName` TEXT, `downloadUrl` TEXT, `savedPath` TEXT, `fileLength` INTEGER NOT NULL, `downloadedLength` INTEGER NOT NULL, `percent` INTEGER NOT NULL, `versionCode` INTEGER, `state` INTEGER NOT NULL, `convertError` TEXT, `packageName` TEXT, `formatProgress` TEXT, `formatSpeed` TEXT, `signature` TEXT, `appType` TEXT, PRIMARY KEY(`gameBaseId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`name` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `google_pay_history` (`token` TEXT NOT NULL, `orderNo` TEXT, `productId` TEXT, PRIMARY KEY(`token`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `first_login_time` (`userId` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        // AUTOINCREMENT makes SQLite hand out ids that never repeat, even after the row with the
        // highest id is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `log_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `gameBaseId` TEXT NOT NULL, `gameName` TEXT, `fileLength` TEXT NOT NULL, `message` TEXT NOT NULL, `baseInfo` TEXT NOT NULL, `adBlockCount` INTEGER NOT NULL, `acceleratePackageName` TEXT, `acceleratePackageCount` INTEGER NOT NULL, `downloadCount` INTEGER NOT NULL, `installCount` INTEGER NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Each name becomes, for example, DROP TABLE IF EXISTS `games`. IF EXISTS lets the drop
        // run on a file where some tables were never created.
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the open connection for the base class, then lets the tracker set up its change
        // bookkeeping on it. This runs on every open, not only the first.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // A null configuration.name gives an in-memory database; otherwise the name is the file the
    // factory opens.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers of any of these tables are told when a write through this database touches them.
    return new InvalidationTracker(this, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread. All six DELETEs share one transaction, so if one fails,
    // setTransactionSuccessful is skipped, endTransaction rolls back and no table is emptied.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public GameDao gameDao() {
    // Double-checked locking: the unlocked read returns an existing DAO without taking the lock.
    // The second check inside the lock stops two racing threads from each building one.
    if (_gameDao != null) {
      return _gameDao;
    }
    synchronized(this) {
      if (_gameDao == null) {
        // DownloadManager is the hand-written GameDao of the games table.
        _gameDao = new DownloadManager(this);
      }
      return _gameDao;
    }
  }

  @Override
  public DownloadDao downloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    }
    synchronized(this) {
      if (_downloadDao == null) {
        _downloadDao = new DownloadInfoDaoImpl(this);
      }
      return _downloadDao;
    }
  }

  @Override
  public HistoryDao historyDao() {
    if (_historyDao != null) {
      return _historyDao;
    }
    synchronized(this) {
      if (_historyDao == null) {
        _historyDao = new HistoryDaoImpl(this);
      }
      return _historyDao;
    }
  }

  @Override
  public GooglePayHistoryDao getGooglePayHistoryDao() {
    if (_googlePayHistoryDao != null) {
      return _googlePayHistoryDao;
    }
    synchronized(this) {
      if (_googlePayHistoryDao == null) {
        _googlePayHistoryDao = new GooglePayHistoryDaoImpl(this);
      }
      return _googlePayHistoryDao;
    }
  }

  @Override
  public FirstLoginDao getFirstLoginDao() {
    if (_firstLoginDao != null) {
      return _firstLoginDao;
    }
    synchronized(this) {
      if (_firstLoginDao == null) {
        _firstLoginDao = new FirstLoginDaoImpl(this);
      }
      return _firstLoginDao;
    }
  }

  @Override
  public LogInfoDao getLogInfoDao() {
    if (_logInfoDao != null) {
      return _logInfoDao;
    }
    synchronized(this) {
      if (_logInfoDao == null) {
        _logInfoDao = new LogInfoDaoImpl(this);
      }
      return _logInfoDao;
    }
  }
}
