/*
 * Stores and reads game records in the SQLite table games through Room, as the implementation
 * behind GameDao. The constructor prepares statement helpers against the shared RoomDatabase: an
 * insert-or-replace adapter, a delete adapter and an update adapter, each binding GameBean fields
 * to positional parameters, plus one shared delete-everything statement. Every write method runs
 * inside a begin, mark-successful, end transaction block, so a throw part-way rolls the whole
 * batch back. The read methods run a SELECT, find each column's index by name, rebuild a GameBean
 * per row and close their cursor afterwards. Three list fields pass through the Converters
 * instance as strings on the way in and are rebuilt from strings on the way out, and the selection
 * flag is stored as 0 or 1 and applied by setter after the bean is built.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nn.accelerator.overseas.data.db.table.GameBean;
import com.nn.accelerator.overseas.ui.acc.bean.AreaDTOS;
import com.nn.accelerator.overseas.ui.acc.bean.BannerBean;
import com.nn.accelerator.overseas.ui.acc.bean.LabelDTOS;
import com.nn.accelerator.overseas.ui.other.bean.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Warnings for unchecked and deprecated calls are silenced for the whole class. The class holds no
 * mutable state of its own beyond the adapters and shared statement made once in the constructor,
 * so one instance can serve many calls as long as the RoomDatabase allows them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadManager implements GameDao {
  // The database every statement and query here runs against. It supplies the transaction calls,
  // the query helper used through DBUtil and the invalidation tracker that drives the LiveData
  // returned by getGames.
  private final RoomDatabase __db;

  // One converter instance shared by the insert and update bindings and by all four readers. It
  // turns the labelDTOS, areaDTOS and tipDTOS lists into strings for columns 12 to 14, and the
  // readers hand it the stored string, or null for a NULL column, to get a list back.
  private final Converters converters = new Converters();

  // Writes beans with INSERT OR REPLACE, so a bean that collides on a unique column with a stored
  // row takes that row's place instead of failing. Both insertAll overloads share it.
  private final EntityInsertionAdapter<GameBean> __insertionAdapterOfGameBean;

  // Removes one row per bean, matched only by gameBaseId; the other fields of the bean passed in
  // play no part in which row goes.
  private final EntityDeletionOrUpdateAdapter<GameBean> __deletionAdapterOfGameBean;

  // Rewrites every column of a stored row from a bean, matching the row by gameBaseId. It binds 36
  // parameters: the 35 column values followed by the key for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<GameBean> __updateAdapterOfGameBean;

  // One reusable DELETE statement used by both clearAll and clear. Callers must acquire it before
  // use and release it afterwards so the next caller can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Builds all adapters eagerly from the database given; no statement is compiled or run until a
  // DAO method is first called. Passing the same RoomDatabase each adapter uses keeps them on the
  // same connection and transaction rules.
  public DownloadManager(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter pairs the SQL below with a bind method; the adapter compiles the SQL
    // and calls bind once for each bean it writes.
    this.__insertionAdapterOfGameBean = new EntityInsertionAdapter<GameBean>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the parameter numbers used in bind: gameBaseId is 1, isSelect is
        // 35. Adding or moving a column means changing the list, the count of question marks and
        // every bind index together.
        return "INSERT OR REPLACE INTO `games` (`gameBaseId`,`location`,`backgroundImage`,`downloadUrl`,`packName`,`name`,`foreignName`,`gamePic`,`gameThumb`,`intro`,`introUrl`,`labelDTOS`,`areaDTOS`,`tipDTOS`,`md5`,`middleImage`,`signature`,`gameVersion`,`versionCode`,`score`,`isFree`,`subscript`,`playNum`,`isStar`,`isShowLink`,`isReserve`,`isUserReserve`,`reserveNum`,`packSize`,`packUpdateDate`,`reserveDate`,`areaId`,`serverAddr`,`appType`,`isSelect`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one bean into the 35 parameters. Boxed fields that may be null bind SQL NULL; the
      // four flags at 24 to 27 are bound without a null check, and the boolean at 35 is turned
      // into 1 or 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, GameBean value) {
        if (value.getGameBaseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGameBaseId());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(2);
        } else {
          // location is a boxed integer but is bound with bindLong, so the stored value is an
          // integer column value, e.g. 2 is stored as 2 and later read back with getInt.
          stmt.bindLong(2, value.getLocation());
        }
        if (value.getBackgroundImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBackgroundImage());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownloadUrl());
        }
        if (value.getPackName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPackName());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getForeignName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getForeignName());
        }
        if (value.getGamePic() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGamePic());
        }
        if (value.getGameThumb() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGameThumb());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIntro());
        }
        if (value.getIntroUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIntroUrl());
        }
        // The converter's string form of the label list goes into column 12; if it returns null
        // the column is stored as NULL, and the readers pass that null straight back to the
        // restore call.
        final String _tmp = converters.saveLabelDTOS(value.getLabelDTOS());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        final String _tmp_1 = converters.saveAreaDTOS(value.getAreaDTOS());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        // tipDTOS is written through the converter method for banner beans, and the readers
        // rebuild it through the matching restore method, so both sides must keep using that same
        // pair.
        final String _tmp_2 = converters.saveBannerBean(value.getTipDTOS());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
        if (value.getMd5() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMd5());
        }
        if (value.getMiddleImage() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMiddleImage());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSignature());
        }
        if (value.getGameVersion() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getGameVersion());
        }
        if (value.getVersionCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getVersionCode());
        }
        // score is bound as a double here and read back with getFloat in the readers, so a value
        // that a float cannot hold exactly comes back rounded to float precision.
        if (value.getScore() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getScore());
        }
        // isFree is a nullable integer rather than a boolean, so it is stored as a whole number or
        // NULL and read back as an Integer.
        if (value.isFree() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.isFree());
        }
        if (value.getSubscript() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSubscript());
        }
        if (value.getPlayNum() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPlayNum());
        }
        // These four flags come from getters returning primitive ints, so there is no null branch
        // and a value is always bound.
        stmt.bindLong(24, value.isStar());
        stmt.bindLong(25, value.isShowLink());
        stmt.bindLong(26, value.isReserve());
        stmt.bindLong(27, value.isUserReserve());
        if (value.getReserveNum() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getReserveNum());
        }
        if (value.getPackSize() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPackSize());
        }
        if (value.getPackUpdateDate() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPackUpdateDate());
        }
        if (value.getReserveDate() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getReserveDate());
        }
        if (value.getAreaId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getAreaId());
        }
        if (value.getServerAddr() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getServerAddr());
        }
        if (value.getAppType() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getAppType());
        }
        // The selection flag is stored as 1 for true and 0 for false; the readers turn any
        // non-zero value back into true.
        final int _tmp_3 = value.isSelect() ? 1 : 0;
        stmt.bindLong(35, _tmp_3);
      }
    };
    // The delete adapter needs only the key, so its bind fills a single parameter.
    this.__deletionAdapterOfGameBean = new EntityDeletionOrUpdateAdapter<GameBean>(__db) {
      @Override
      public String createQuery() {
        // A bean whose gameBaseId is null binds NULL here, and in SQL a comparison with NULL is
        // never true, so such a bean deletes nothing.
        return "DELETE FROM `games` WHERE `gameBaseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameBean value) {
        if (value.getGameBaseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGameBaseId());
        }
      }
    };
    // The update adapter reuses the same field-by-field binding as the insert adapter, then adds
    // the key once more at position 36 for the WHERE clause.
    this.__updateAdapterOfGameBean = new EntityDeletionOrUpdateAdapter<GameBean>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE means that if the new values clash with a unique constraint on another
        // row, that other row is deleted so the update can go ahead. Setting gameBaseId to the
        // value it is matched on leaves the key of the row unchanged.
        return "UPDATE OR REPLACE `games` SET `gameBaseId` = ?,`location` = ?,`backgroundImage` = ?,`downloadUrl` = ?,`packName` = ?,`name` = ?,`foreignName` = ?,`gamePic` = ?,`gameThumb` = ?,`intro` = ?,`introUrl` = ?,`labelDTOS` = ?,`areaDTOS` = ?,`tipDTOS` = ?,`md5` = ?,`middleImage` = ?,`signature` = ?,`gameVersion` = ?,`versionCode` = ?,`score` = ?,`isFree` = ?,`subscript` = ?,`playNum` = ?,`isStar` = ?,`isShowLink` = ?,`isReserve` = ?,`isUserReserve` = ?,`reserveNum` = ?,`packSize` = ?,`packUpdateDate` = ?,`reserveDate` = ?,`areaId` = ?,`serverAddr` = ?,`appType` = ?,`isSelect` = ? WHERE `gameBaseId` = ?";
      }

      // Parameters 1 to 35 must follow the SET list order exactly, and parameter 36 must stay the
      // last one because it feeds WHERE.
      @Override
      public void bind(SupportSQLiteStatement stmt, GameBean value) {
        if (value.getGameBaseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGameBaseId());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLocation());
        }
        if (value.getBackgroundImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBackgroundImage());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownloadUrl());
        }
        if (value.getPackName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPackName());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getForeignName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getForeignName());
        }
        if (value.getGamePic() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGamePic());
        }
        if (value.getGameThumb() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGameThumb());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIntro());
        }
        if (value.getIntroUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIntroUrl());
        }
        final String _tmp = converters.saveLabelDTOS(value.getLabelDTOS());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        final String _tmp_1 = converters.saveAreaDTOS(value.getAreaDTOS());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        final String _tmp_2 = converters.saveBannerBean(value.getTipDTOS());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
        if (value.getMd5() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMd5());
        }
        if (value.getMiddleImage() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMiddleImage());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSignature());
        }
        if (value.getGameVersion() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getGameVersion());
        }
        if (value.getVersionCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getVersionCode());
        }
        if (value.getScore() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getScore());
        }
        if (value.isFree() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.isFree());
        }
        if (value.getSubscript() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSubscript());
        }
        if (value.getPlayNum() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPlayNum());
        }
        stmt.bindLong(24, value.isStar());
        stmt.bindLong(25, value.isShowLink());
        stmt.bindLong(26, value.isReserve());
        stmt.bindLong(27, value.isUserReserve());
        if (value.getReserveNum() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getReserveNum());
        }
        if (value.getPackSize() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPackSize());
        }
        if (value.getPackUpdateDate() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPackUpdateDate());
        }
        if (value.getReserveDate() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getReserveDate());
        }
        if (value.getAreaId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getAreaId());
        }
        if (value.getServerAddr() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getServerAddr());
        }
        if (value.getAppType() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getAppType());
        }
        final int _tmp_3 = value.isSelect() ? 1 : 0;
        stmt.bindLong(35, _tmp_3);
        // Position 36 repeats the bean's own gameBaseId, so a bean updates only the row that
        // already has its key; when no stored row has that key the statement changes nothing.
        if (value.getGameBaseId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getGameBaseId());
        }
      }
    };
    // The shared statement is built lazily by Room from createQuery the first time it is acquired
    // and then reused by later acquire calls.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so running it empties the games table entirely.
        final String _query = "DELETE FROM games";
        return _query;
      }
    };
  }

  // Inserts or replaces every bean given as arguments in one transaction. For example, passing
  // three beans runs three inserts; if the third throws, the first two are rolled back as well.
  @Override
  public void insertAll(final GameBean... gameBeans) {
    // Refuses to run while a suspending transaction is open on this thread, which would otherwise
    // mix blocking and suspending transaction handling on one connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and runs its insert statement once for each bean in the array.
      __insertionAdapterOfGameBean.insert(gameBeans);
      // Marking success must come after the last insert; if any insert throws, this line is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the inserts succeeded, so the transaction is always closed and
      // committed only when marked successful.
      __db.endTransaction();
    }
  }

  // Deletes the single row whose gameBaseId equals that of the bean passed in, inside its own
  // transaction.
  @Override
  public void delete(GameBean gameBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows were removed, but the count is not passed on to the caller,
      // so a bean with no stored row is silently ignored.
      __deletionAdapterOfGameBean.handle(gameBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each given bean's stored row in one transaction; either all updates are kept or none
  // are if one throws.
  @Override
  public void updateAll(final GameBean... gameBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per bean; beans whose key matches no row change
      // nothing and raise no error.
      __updateAdapterOfGameBean.handleMultiple(gameBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the games table in a transaction using the shared delete statement.
  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction starts, and released only in the finally block
    // below, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of deleted rows; the value is dropped here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is returned only once the transaction
      // using it has closed.
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  // Returns an observable list of every stored game rather than querying at once. The query runs
  // on Room's executor when the LiveData is observed and again each time the invalidation tracker
  // reports a change to the games table.
  @Override
  public LiveData<List<GameBean>> getGames() {
    // No WHERE and no ORDER BY, so all rows are returned in whatever order SQLite yields them.
    final String _sql = "SELECT * FROM games";
    // The pooled query is acquired once here and reused for every refresh of the LiveData; it is
    // not released after each run but in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what the tracker watches: any insert, update or delete on games
    // through this database makes observers get a fresh list. The false flag runs the callable
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"games"}, false, new Callable<List<GameBean>>() {
      // Called for each refresh; each call opens a new cursor, builds a new list and closes the
      // cursor again, so observers never share a list between refreshes.
      @Override
      public List<GameBean> call() throws Exception {
        // The false argument asks for no copy of the cursor and null means no cancellation signal
        // is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looking each column up by name means the SELECT * column order does not matter; if a
          // column is missing from the table, the lookup throws instead of reading a wrong column.
          final int _cursorIndexOfGameBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameBaseId");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfForeignName = CursorUtil.getColumnIndexOrThrow(_cursor, "foreignName");
          final int _cursorIndexOfGamePic = CursorUtil.getColumnIndexOrThrow(_cursor, "gamePic");
          final int _cursorIndexOfGameThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "gameThumb");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfIntroUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "introUrl");
          final int _cursorIndexOfLabelDTOS = CursorUtil.getColumnIndexOrThrow(_cursor, "labelDTOS");
          final int _cursorIndexOfAreaDTOS = CursorUtil.getColumnIndexOrThrow(_cursor, "areaDTOS");
          final int _cursorIndexOfTipDTOS = CursorUtil.getColumnIndexOrThrow(_cursor, "tipDTOS");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfMiddleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "middleImage");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfGameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "gameVersion");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
          final int _cursorIndexOfSubscript = CursorUtil.getColumnIndexOrThrow(_cursor, "subscript");
          final int _cursorIndexOfPlayNum = CursorUtil.getColumnIndexOrThrow(_cursor, "playNum");
          final int _cursorIndexOfIsStar = CursorUtil.getColumnIndexOrThrow(_cursor, "isStar");
          final int _cursorIndexOfIsShowLink = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowLink");
          final int _cursorIndexOfIsReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "isReserve");
          final int _cursorIndexOfIsUserReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserReserve");
          final int _cursorIndexOfReserveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "reserveNum");
          final int _cursorIndexOfPackSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packSize");
          final int _cursorIndexOfPackUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "packUpdateDate");
          final int _cursorIndexOfReserveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reserveDate");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
          final int _cursorIndexOfServerAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "serverAddr");
          final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
          final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
          // The list is sized to the row count up front; with an empty table the count is 0 and an
          // empty list is returned, never null.
          final List<GameBean> _result = new ArrayList<GameBean>(_cursor.getCount());
          // A fresh cursor sits before its first row, so the first moveToNext lands on row one and
          // the loop ends after the last row.
          while(_cursor.moveToNext()) {
            final GameBean _item;
            final String _tmpGameBaseId;
            // Each nullable column is checked with isNull first so a stored NULL becomes a Java
            // null instead of a default such as 0 or an empty value.
            if (_cursor.isNull(_cursorIndexOfGameBaseId)) {
              _tmpGameBaseId = null;
            } else {
              _tmpGameBaseId = _cursor.getString(_cursorIndexOfGameBaseId);
            }
            final Integer _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              // The nullable integer columns are boxed into Integer so NULL can stay null;
              // location, for example, reads 1 as Integer 1 and NULL as null.
              _tmpLocation = _cursor.getInt(_cursorIndexOfLocation);
            }
            final String _tmpBackgroundImage;
            if (_cursor.isNull(_cursorIndexOfBackgroundImage)) {
              _tmpBackgroundImage = null;
            } else {
              _tmpBackgroundImage = _cursor.getString(_cursorIndexOfBackgroundImage);
            }
            final String _tmpDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
              _tmpDownloadUrl = null;
            } else {
              _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            }
            final String _tmpPackName;
            if (_cursor.isNull(_cursorIndexOfPackName)) {
              _tmpPackName = null;
            } else {
              _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpForeignName;
            if (_cursor.isNull(_cursorIndexOfForeignName)) {
              _tmpForeignName = null;
            } else {
              _tmpForeignName = _cursor.getString(_cursorIndexOfForeignName);
            }
            final String _tmpGamePic;
            if (_cursor.isNull(_cursorIndexOfGamePic)) {
              _tmpGamePic = null;
            } else {
              _tmpGamePic = _cursor.getString(_cursorIndexOfGamePic);
            }
            final String _tmpGameThumb;
            if (_cursor.isNull(_cursorIndexOfGameThumb)) {
              _tmpGameThumb = null;
            } else {
              _tmpGameThumb = _cursor.getString(_cursorIndexOfGameThumb);
            }
            final String _tmpIntro;
            if (_cursor.isNull(_cursorIndexOfIntro)) {
              _tmpIntro = null;
            } else {
              _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
            }
            final String _tmpIntroUrl;
            if (_cursor.isNull(_cursorIndexOfIntroUrl)) {
              _tmpIntroUrl = null;
            } else {
              _tmpIntroUrl = _cursor.getString(_cursorIndexOfIntroUrl);
            }
            // For the three list columns the raw string is read first, then handed to the
            // converter; a NULL column passes null to the restore call.
            final List<LabelDTOS> _tmpLabelDTOS;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLabelDTOS)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLabelDTOS);
            }
            _tmpLabelDTOS = converters.restoreLabelDTOS(_tmp);
            final List<AreaDTOS> _tmpAreaDTOS;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAreaDTOS)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAreaDTOS);
            }
            _tmpAreaDTOS = converters.restoreAreaDTOS(_tmp_1);
            final List<BannerBean> _tmpTipDTOS;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTipDTOS)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTipDTOS);
            }
            _tmpTipDTOS = converters.restoreBannerBean(_tmp_2);
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpMiddleImage;
            if (_cursor.isNull(_cursorIndexOfMiddleImage)) {
              _tmpMiddleImage = null;
            } else {
              _tmpMiddleImage = _cursor.getString(_cursorIndexOfMiddleImage);
            }
            final String _tmpSignature;
            if (_cursor.isNull(_cursorIndexOfSignature)) {
              _tmpSignature = null;
            } else {
              _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            }
            final String _tmpGameVersion;
            if (_cursor.isNull(_cursorIndexOfGameVersion)) {
              _tmpGameVersion = null;
            } else {
              _tmpGameVersion = _cursor.getString(_cursorIndexOfGameVersion);
            }
            // versionCode is read as a long into a Long and score as a float into a Float,
            // matching the boxed types the GameBean constructor takes.
            final Long _tmpVersionCode;
            if (_cursor.isNull(_cursorIndexOfVersionCode)) {
              _tmpVersionCode = null;
            } else {
              _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
            }
            final Float _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
            }
            final Integer _tmpIsFree;
            if (_cursor.isNull(_cursorIndexOfIsFree)) {
              _tmpIsFree = null;
            } else {
              _tmpIsFree = _cursor.getInt(_cursorIndexOfIsFree);
            }
            final String _tmpSubscript;
            if (_cursor.isNull(_cursorIndexOfSubscript)) {
              _tmpSubscript = null;
            } else {
              _tmpSubscript = _cursor.getString(_cursorIndexOfSubscript);
            }
            final String _tmpPlayNum;
            if (_cursor.isNull(_cursorIndexOfPlayNum)) {
              _tmpPlayNum = null;
            } else {
              _tmpPlayNum = _cursor.getString(_cursorIndexOfPlayNum);
            }
            // The four flag columns are read with getInt and no isNull check because they map to
            // primitive int parameters of the constructor.
            final int _tmpIsStar;
            _tmpIsStar = _cursor.getInt(_cursorIndexOfIsStar);
            final int _tmpIsShowLink;
            _tmpIsShowLink = _cursor.getInt(_cursorIndexOfIsShowLink);
            final int _tmpIsReserve;
            _tmpIsReserve = _cursor.getInt(_cursorIndexOfIsReserve);
            final int _tmpIsUserReserve;
            _tmpIsUserReserve = _cursor.getInt(_cursorIndexOfIsUserReserve);
            final String _tmpReserveNum;
            if (_cursor.isNull(_cursorIndexOfReserveNum)) {
              _tmpReserveNum = null;
            } else {
              _tmpReserveNum = _cursor.getString(_cursorIndexOfReserveNum);
            }
            final String _tmpPackSize;
            if (_cursor.isNull(_cursorIndexOfPackSize)) {
              _tmpPackSize = null;
            } else {
              _tmpPackSize = _cursor.getString(_cursorIndexOfPackSize);
            }
            final String _tmpPackUpdateDate;
            if (_cursor.isNull(_cursorIndexOfPackUpdateDate)) {
              _tmpPackUpdateDate = null;
            } else {
              _tmpPackUpdateDate = _cursor.getString(_cursorIndexOfPackUpdateDate);
            }
            final String _tmpReserveDate;
            if (_cursor.isNull(_cursorIndexOfReserveDate)) {
              _tmpReserveDate = null;
            } else {
              _tmpReserveDate = _cursor.getString(_cursorIndexOfReserveDate);
            }
            final String _tmpAreaId;
            if (_cursor.isNull(_cursorIndexOfAreaId)) {
              _tmpAreaId = null;
            } else {
              _tmpAreaId = _cursor.getString(_cursorIndexOfAreaId);
            }
            final String _tmpServerAddr;
            if (_cursor.isNull(_cursorIndexOfServerAddr)) {
              _tmpServerAddr = null;
            } else {
              _tmpServerAddr = _cursor.getString(_cursorIndexOfServerAddr);
            }
            final String _tmpAppType;
            if (_cursor.isNull(_cursorIndexOfAppType)) {
              _tmpAppType = null;
            } else {
              _tmpAppType = _cursor.getString(_cursorIndexOfAppType);
            }
            // The constructor takes 34 values in a fixed order from gameBaseId to appType;
            // isSelect is not among them, so it is applied separately below.
            _item = new GameBean(_tmpGameBaseId,_tmpLocation,_tmpBackgroundImage,_tmpDownloadUrl,_tmpPackName,_tmpName,_tmpForeignName,_tmpGamePic,_tmpGameThumb,_tmpIntro,_tmpIntroUrl,_tmpLabelDTOS,_tmpAreaDTOS,_tmpTipDTOS,_tmpMd5,_tmpMiddleImage,_tmpSignature,_tmpGameVersion,_tmpVersionCode,_tmpScore,_tmpIsFree,_tmpSubscript,_tmpPlayNum,_tmpIsStar,_tmpIsShowLink,_tmpIsReserve,_tmpIsUserReserve,_tmpReserveNum,_tmpPackSize,_tmpPackUpdateDate,_tmpReserveDate,_tmpAreaId,_tmpServerAddr,_tmpAppType);
            final boolean _tmpIsSelect;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelect);
            // Any non-zero stored value becomes true: 1 gives true and 0 gives false.
            _tmpIsSelect = _tmp_3 != 0;
            // setSelect must run after construction because the constructor has no selection
            // parameter; skipping it would leave each bean with whatever selection value GameBean
            // starts with.
            _item.setSelect(_tmpIsSelect);
            _result.add(_item);
          }
          // The list is returned to the LiveData machinery, which posts it to observers.
          return _result;
        } finally {
          // The cursor is closed in finally so a throw while mapping rows still frees it; the
          // pooled query itself is kept for the next refresh.
          _cursor.close();
        }
      }

      // Releases the pooled query only when the callable is reclaimed by the garbage collector,
      // because the LiveData may re-run the same query many times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one game by package name synchronously on the calling thread and returns null when no
  // row matches.
  @Override
  public GameBean loadGameBeanByPackageName(String packageName) {
    // No ORDER BY and no LIMIT: if several rows share a package name, the one returned is
    // whichever SQLite yields first.
    final String _sql = "SELECT * FROM games WHERE games.packName = ?";
    // The pooled query is sized for exactly one argument, the package name bound at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null package name binds NULL, and packName = NULL is never true in SQL, so the method then
    // returns null.
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    // Checked only after binding but before touching the database, so the blocking query never
    // starts inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Runs the query directly and blocks until the cursor is ready; calling it on the main thread
    // is left to Room's own checks.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGameBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameBaseId");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfForeignName = CursorUtil.getColumnIndexOrThrow(_cursor, "foreignName");
      final int _cursorIndexOfGamePic = CursorUtil.getColumnIndexOrThrow(_cursor, "gamePic");
      final int _cursorIndexOfGameThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "gameThumb");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfIntroUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "introUrl");
      final int _cursorIndexOfLabelDTOS = CursorUtil.getColumnIndexOrThrow(_cursor, "labelDTOS");
      final int _cursorIndexOfAreaDTOS = CursorUtil.getColumnIndexOrThrow(_cursor, "areaDTOS");
      final int _cursorIndexOfTipDTOS = CursorUtil.getColumnIndexOrThrow(_cursor, "tipDTOS");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfMiddleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "middleImage");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfGameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "gameVersion");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final int _cursorIndexOfSubscript = CursorUtil.getColumnIndexOrThrow(_cursor, "subscript");
      final int _cursorIndexOfPlayNum = CursorUtil.getColumnIndexOrThrow(_cursor, "playNum");
      final int _cursorIndexOfIsStar = CursorUtil.getColumnIndexOrThrow(_cursor, "isStar");
      final int _cursorIndexOfIsShowLink = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowLink");
      final int _cursorIndexOfIsReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "isReserve");
      final int _cursorIndexOfIsUserReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserReserve");
      final int _cursorIndexOfReserveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "reserveNum");
      final int _cursorIndexOfPackSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packSize");
      final int _cursorIndexOfPackUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "packUpdateDate");
      final int _cursorIndexOfReserveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reserveDate");
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
      final int _cursorIndexOfServerAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "serverAddr");
      final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      final GameBean _result;
      // moveToFirst is false for an empty result, which sends control to the null branch below
      // instead of reading a missing row.
      if(_cursor.moveToFirst()) {
        final String _tmpGameBaseId;
        if (_cursor.isNull(_cursorIndexOfGameBaseId)) {
          _tmpGameBaseId = null;
        } else {
          _tmpGameBaseId = _cursor.getString(_cursorIndexOfGameBaseId);
        }
        final Integer _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getInt(_cursorIndexOfLocation);
        }
        final String _tmpBackgroundImage;
        if (_cursor.isNull(_cursorIndexOfBackgroundImage)) {
          _tmpBackgroundImage = null;
        } else {
          _tmpBackgroundImage = _cursor.getString(_cursorIndexOfBackgroundImage);
        }
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final String _tmpPackName;
        if (_cursor.isNull(_cursorIndexOfPackName)) {
          _tmpPackName = null;
        } else {
          _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpForeignName;
        if (_cursor.isNull(_cursorIndexOfForeignName)) {
          _tmpForeignName = null;
        } else {
          _tmpForeignName = _cursor.getString(_cursorIndexOfForeignName);
        }
        final String _tmpGamePic;
        if (_cursor.isNull(_cursorIndexOfGamePic)) {
          _tmpGamePic = null;
        } else {
          _tmpGamePic = _cursor.getString(_cursorIndexOfGamePic);
        }
        final String _tmpGameThumb;
        if (_cursor.isNull(_cursorIndexOfGameThumb)) {
          _tmpGameThumb = null;
        } else {
          _tmpGameThumb = _cursor.getString(_cursorIndexOfGameThumb);
        }
        final String _tmpIntro;
        if (_cursor.isNull(_cursorIndexOfIntro)) {
          _tmpIntro = null;
        } else {
          _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        }
        final String _tmpIntroUrl;
        if (_cursor.isNull(_cursorIndexOfIntroUrl)) {
          _tmpIntroUrl = null;
        } else {
          _tmpIntroUrl = _cursor.getString(_cursorIndexOfIntroUrl);
        }
        final List<LabelDTOS> _tmpLabelDTOS;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLabelDTOS)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLabelDTOS);
        }
        _tmpLabelDTOS = converters.restoreLabelDTOS(_tmp);
        final List<AreaDTOS> _tmpAreaDTOS;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAreaDTOS)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAreaDTOS);
        }
        _tmpAreaDTOS = converters.restoreAreaDTOS(_tmp_1);
        final List<BannerBean> _tmpTipDTOS;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTipDTOS)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTipDTOS);
        }
        _tmpTipDTOS = converters.restoreBannerBean(_tmp_2);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final String _tmpMiddleImage;
        if (_cursor.isNull(_cursorIndexOfMiddleImage)) {
          _tmpMiddleImage = null;
        } else {
          _tmpMiddleImage = _cursor.getString(_cursorIndexOfMiddleImage);
        }
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        final String _tmpGameVersion;
        if (_cursor.isNull(_cursorIndexOfGameVersion)) {
          _tmpGameVersion = null;
        } else {
          _tmpGameVersion = _cursor.getString(_cursorIndexOfGameVersion);
        }
        final Long _tmpVersionCode;
        if (_cursor.isNull(_cursorIndexOfVersionCode)) {
          _tmpVersionCode = null;
        } else {
          _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        }
        final Float _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        }
        final Integer _tmpIsFree;
        if (_cursor.isNull(_cursorIndexOfIsFree)) {
          _tmpIsFree = null;
        } else {
          _tmpIsFree = _cursor.getInt(_cursorIndexOfIsFree);
        }
        final String _tmpSubscript;
        if (_cursor.isNull(_cursorIndexOfSubscript)) {
          _tmpSubscript = null;
        } else {
          _tmpSubscript = _cursor.getString(_cursorIndexOfSubscript);
        }
        final String _tmpPlayNum;
        if (_cursor.isNull(_cursorIndexOfPlayNum)) {
          _tmpPlayNum = null;
        } else {
          _tmpPlayNum = _cursor.getString(_cursorIndexOfPlayNum);
        }
        final int _tmpIsStar;
        _tmpIsStar = _cursor.getInt(_cursorIndexOfIsStar);
        final int _tmpIsShowLink;
        _tmpIsShowLink = _cursor.getInt(_cursorIndexOfIsShowLink);
        final int _tmpIsReserve;
        _tmpIsReserve = _cursor.getInt(_cursorIndexOfIsReserve);
        final int _tmpIsUserReserve;
        _tmpIsUserReserve = _cursor.getInt(_cursorIndexOfIsUserReserve);
        final String _tmpReserveNum;
        if (_cursor.isNull(_cursorIndexOfReserveNum)) {
          _tmpReserveNum = null;
        } else {
          _tmpReserveNum = _cursor.getString(_cursorIndexOfReserveNum);
        }
        final String _tmpPackSize;
        if (_cursor.isNull(_cursorIndexOfPackSize)) {
          _tmpPackSize = null;
        } else {
          _tmpPackSize = _cursor.getString(_cursorIndexOfPackSize);
        }
        final String _tmpPackUpdateDate;
        if (_cursor.isNull(_cursorIndexOfPackUpdateDate)) {
          _tmpPackUpdateDate = null;
        } else {
          _tmpPackUpdateDate = _cursor.getString(_cursorIndexOfPackUpdateDate);
        }
        final String _tmpReserveDate;
        if (_cursor.isNull(_cursorIndexOfReserveDate)) {
          _tmpReserveDate = null;
        } else {
          _tmpReserveDate = _cursor.getString(_cursorIndexOfReserveDate);
        }
        final String _tmpAreaId;
        if (_cursor.isNull(_cursorIndexOfAreaId)) {
          _tmpAreaId = null;
        } else {
          _tmpAreaId = _cursor.getString(_cursorIndexOfAreaId);
        }
        final String _tmpServerAddr;
        if (_cursor.isNull(_cursorIndexOfServerAddr)) {
          _tmpServerAddr = null;
        } else {
          _tmpServerAddr = _cursor.getString(_cursorIndexOfServerAddr);
        }
        final String _tmpAppType;
        if (_cursor.isNull(_cursorIndexOfAppType)) {
          _tmpAppType = null;
        } else {
          _tmpAppType = _cursor.getString(_cursorIndexOfAppType);
        }
        // Built from the first row only; any further matching rows are never read.
        _result = new GameBean(_tmpGameBaseId,_tmpLocation,_tmpBackgroundImage,_tmpDownloadUrl,_tmpPackName,_tmpName,_tmpForeignName,_tmpGamePic,_tmpGameThumb,_tmpIntro,_tmpIntroUrl,_tmpLabelDTOS,_tmpAreaDTOS,_tmpTipDTOS,_tmpMd5,_tmpMiddleImage,_tmpSignature,_tmpGameVersion,_tmpVersionCode,_tmpScore,_tmpIsFree,_tmpSubscript,_tmpPlayNum,_tmpIsStar,_tmpIsShowLink,_tmpIsReserve,_tmpIsUserReserve,_tmpReserveNum,_tmpPackSize,_tmpPackUpdateDate,_tmpReserveDate,_tmpAreaId,_tmpServerAddr,_tmpAppType);
        final boolean _tmpIsSelect;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelect);
        _tmpIsSelect = _tmp_3 != 0;
        // As in the list readers, the selection flag is applied by setter because the constructor
        // does not take it.
        _result.setSelect(_tmpIsSelect);
      } else {
        // No matching row gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, in finally so both happen even
      // when a column lookup or conversion throws.
      _cursor.close();
      // Returns the query object to Room's shared pool for reuse by later calls.
      _statement.release();
    }
  }

  // Fetches one game by gameBaseId, synchronously, with the same mapping and null-on-miss rules as
  // the package-name lookup.
  @Override
  public GameBean loadGameBeanById(String gameId) {
    // The filter is on gameBaseId, the same column the delete and update adapters match on.
    final String _sql = "SELECT * FROM games WHERE games.gameBaseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL and so matches no row, giving a null result.
    if (gameId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gameId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGameBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameBaseId");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfForeignName = CursorUtil.getColumnIndexOrThrow(_cursor, "foreignName");
      final int _cursorIndexOfGamePic = CursorUtil.getColumnIndexOrThrow(_cursor, "gamePic");
      final int _cursorIndexOfGameThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "gameThumb");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfIntroUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "introUrl");
      final int _cursorIndexOfLabelDTOS = CursorUtil.getColumnIndexOrThrow(_cursor, "labelDTOS");
      final int _cursorIndexOfAreaDTOS = CursorUtil.getColumnIndexOrThrow(_cursor, "areaDTOS");
      final int _cursorIndexOfTipDTOS = CursorUtil.getColumnIndexOrThrow(_cursor, "tipDTOS");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfMiddleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "middleImage");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfGameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "gameVersion");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final int _cursorIndexOfSubscript = CursorUtil.getColumnIndexOrThrow(_cursor, "subscript");
      final int _cursorIndexOfPlayNum = CursorUtil.getColumnIndexOrThrow(_cursor, "playNum");
      final int _cursorIndexOfIsStar = CursorUtil.getColumnIndexOrThrow(_cursor, "isStar");
      final int _cursorIndexOfIsShowLink = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowLink");
      final int _cursorIndexOfIsReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "isReserve");
      final int _cursorIndexOfIsUserReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserReserve");
      final int _cursorIndexOfReserveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "reserveNum");
      final int _cursorIndexOfPackSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packSize");
      final int _cursorIndexOfPackUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "packUpdateDate");
      final int _cursorIndexOfReserveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reserveDate");
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
      final int _cursorIndexOfServerAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "serverAddr");
      final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      final GameBean _result;
      // Only the first row is mapped; a miss goes to the else branch and yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpGameBaseId;
        if (_cursor.isNull(_cursorIndexOfGameBaseId)) {
          _tmpGameBaseId = null;
        } else {
          _tmpGameBaseId = _cursor.getString(_cursorIndexOfGameBaseId);
        }
        final Integer _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getInt(_cursorIndexOfLocation);
        }
        final String _tmpBackgroundImage;
        if (_cursor.isNull(_cursorIndexOfBackgroundImage)) {
          _tmpBackgroundImage = null;
        } else {
          _tmpBackgroundImage = _cursor.getString(_cursorIndexOfBackgroundImage);
        }
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final String _tmpPackName;
        if (_cursor.isNull(_cursorIndexOfPackName)) {
          _tmpPackName = null;
        } else {
          _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpForeignName;
        if (_cursor.isNull(_cursorIndexOfForeignName)) {
          _tmpForeignName = null;
        } else {
          _tmpForeignName = _cursor.getString(_cursorIndexOfForeignName);
        }
        final String _tmpGamePic;
        if (_cursor.isNull(_cursorIndexOfGamePic)) {
          _tmpGamePic = null;
        } else {
          _tmpGamePic = _cursor.getString(_cursorIndexOfGamePic);
        }
        final String _tmpGameThumb;
        if (_cursor.isNull(_cursorIndexOfGameThumb)) {
          _tmpGameThumb = null;
        } else {
          _tmpGameThumb = _cursor.getString(_cursorIndexOfGameThumb);
        }
        final String _tmpIntro;
        if (_cursor.isNull(_cursorIndexOfIntro)) {
          _tmpIntro = null;
        } else {
          _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        }
        final String _tmpIntroUrl;
        if (_cursor.isNull(_cursorIndexOfIntroUrl)) {
          _tmpIntroUrl = null;
        } else {
          _tmpIntroUrl = _cursor.getString(_cursorIndexOfIntroUrl);
        }
        final List<LabelDTOS> _tmpLabelDTOS;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLabelDTOS)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLabelDTOS);
        }
        _tmpLabelDTOS = converters.restoreLabelDTOS(_tmp);
        final List<AreaDTOS> _tmpAreaDTOS;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAreaDTOS)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAreaDTOS);
        }
        _tmpAreaDTOS = converters.restoreAreaDTOS(_tmp_1);
        final List<BannerBean> _tmpTipDTOS;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTipDTOS)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTipDTOS);
        }
        _tmpTipDTOS = converters.restoreBannerBean(_tmp_2);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final String _tmpMiddleImage;
        if (_cursor.isNull(_cursorIndexOfMiddleImage)) {
          _tmpMiddleImage = null;
        } else {
          _tmpMiddleImage = _cursor.getString(_cursorIndexOfMiddleImage);
        }
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        final String _tmpGameVersion;
        if (_cursor.isNull(_cursorIndexOfGameVersion)) {
          _tmpGameVersion = null;
        } else {
          _tmpGameVersion = _cursor.getString(_cursorIndexOfGameVersion);
        }
        final Long _tmpVersionCode;
        if (_cursor.isNull(_cursorIndexOfVersionCode)) {
          _tmpVersionCode = null;
        } else {
          _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        }
        final Float _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        }
        final Integer _tmpIsFree;
        if (_cursor.isNull(_cursorIndexOfIsFree)) {
          _tmpIsFree = null;
        } else {
          _tmpIsFree = _cursor.getInt(_cursorIndexOfIsFree);
        }
        final String _tmpSubscript;
        if (_cursor.isNull(_cursorIndexOfSubscript)) {
          _tmpSubscript = null;
        } else {
          _tmpSubscript = _cursor.getString(_cursorIndexOfSubscript);
        }
        final String _tmpPlayNum;
        if (_cursor.isNull(_cursorIndexOfPlayNum)) {
          _tmpPlayNum = null;
        } else {
          _tmpPlayNum = _cursor.getString(_cursorIndexOfPlayNum);
        }
        final int _tmpIsStar;
        _tmpIsStar = _cursor.getInt(_cursorIndexOfIsStar);
        final int _tmpIsShowLink;
        _tmpIsShowLink = _cursor.getInt(_cursorIndexOfIsShowLink);
        final int _tmpIsReserve;
        _tmpIsReserve = _cursor.getInt(_cursorIndexOfIsReserve);
        final int _tmpIsUserReserve;
        _tmpIsUserReserve = _cursor.getInt(_cursorIndexOfIsUserReserve);
        final String _tmpReserveNum;
        if (_cursor.isNull(_cursorIndexOfReserveNum)) {
          _tmpReserveNum = null;
        } else {
          _tmpReserveNum = _cursor.getString(_cursorIndexOfReserveNum);
        }
        final String _tmpPackSize;
        if (_cursor.isNull(_cursorIndexOfPackSize)) {
          _tmpPackSize = null;
        } else {
          _tmpPackSize = _cursor.getString(_cursorIndexOfPackSize);
        }
        final String _tmpPackUpdateDate;
        if (_cursor.isNull(_cursorIndexOfPackUpdateDate)) {
          _tmpPackUpdateDate = null;
        } else {
          _tmpPackUpdateDate = _cursor.getString(_cursorIndexOfPackUpdateDate);
        }
        final String _tmpReserveDate;
        if (_cursor.isNull(_cursorIndexOfReserveDate)) {
          _tmpReserveDate = null;
        } else {
          _tmpReserveDate = _cursor.getString(_cursorIndexOfReserveDate);
        }
        final String _tmpAreaId;
        if (_cursor.isNull(_cursorIndexOfAreaId)) {
          _tmpAreaId = null;
        } else {
          _tmpAreaId = _cursor.getString(_cursorIndexOfAreaId);
        }
        final String _tmpServerAddr;
        if (_cursor.isNull(_cursorIndexOfServerAddr)) {
          _tmpServerAddr = null;
        } else {
          _tmpServerAddr = _cursor.getString(_cursorIndexOfServerAddr);
        }
        final String _tmpAppType;
        if (_cursor.isNull(_cursorIndexOfAppType)) {
          _tmpAppType = null;
        } else {
          _tmpAppType = _cursor.getString(_cursorIndexOfAppType);
        }
        _result = new GameBean(_tmpGameBaseId,_tmpLocation,_tmpBackgroundImage,_tmpDownloadUrl,_tmpPackName,_tmpName,_tmpForeignName,_tmpGamePic,_tmpGameThumb,_tmpIntro,_tmpIntroUrl,_tmpLabelDTOS,_tmpAreaDTOS,_tmpTipDTOS,_tmpMd5,_tmpMiddleImage,_tmpSignature,_tmpGameVersion,_tmpVersionCode,_tmpScore,_tmpIsFree,_tmpSubscript,_tmpPlayNum,_tmpIsStar,_tmpIsShowLink,_tmpIsReserve,_tmpIsUserReserve,_tmpReserveNum,_tmpPackSize,_tmpPackUpdateDate,_tmpReserveDate,_tmpAreaId,_tmpServerAddr,_tmpAppType);
        final boolean _tmpIsSelect;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelect);
        _tmpIsSelect = _tmp_3 != 0;
        _result.setSelect(_tmpIsSelect);
      } else {
        // An unknown id gives null, never an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same shared DELETE statement as clearAll, with the same acquire, transaction and
  // release order, so the two methods behave alike.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row of games; the count of deleted rows is not returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  // Loads the stored games whose id is in the given list and whose location is 1 or 2. The SQL is
  // built per call because the number of placeholders depends on the list size.
  @Override
  public List<GameBean> loadGms(List<String> gameIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // DISTINCT drops repeated identical rows, and listing an id twice in gameIds does not repeat a
    // row since IN matches each row once.
    _stringBuilder.append("SELECT DISTINCT * FROM games WHERE (games.location == 1 OR games.location == 2) AND games.gameBaseId IN (");
    // gameIds must not be null, since its size is read here before any check.
    final int _inputSize = gameIds.size();
    // Appends one question mark per id, separated by commas. For gameIds of size 3 the clause ends
    // up as IN (?,?,?); for an empty list it is IN (), which SQLite accepts and which matches
    // nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query has no fixed parameters before the IN list, so the argument count is just the list
    // size, e.g. 3 ids give 3 arguments.
    final int _argCount = 0 + _inputSize;
    // A pooled query sized to the argument count; it is released in the finally block at the end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the ids in list order starting at index 1, so the i-th id fills the i-th question
    // mark; a null entry binds NULL and matches nothing.
    for (String _item : gameIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // The index moves forward after each bind, so for ids ["a","b","c"] the bind positions are
      // 1, 2 and 3.
      _argIndex ++;
    }
    // Guards against running the blocking query inside a suspending transaction, as in the other
    // readers.
    __db.assertNotSuspendingTransaction();
    // Executes the built IN query once; rows come back in whatever order SQLite yields, not the
    // order of gameIds.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGameBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameBaseId");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfForeignName = CursorUtil.getColumnIndexOrThrow(_cursor, "foreignName");
      final int _cursorIndexOfGamePic = CursorUtil.getColumnIndexOrThrow(_cursor, "gamePic");
      final int _cursorIndexOfGameThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "gameThumb");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfIntroUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "introUrl");
      final int _cursorIndexOfLabelDTOS = CursorUtil.getColumnIndexOrThrow(_cursor, "labelDTOS");
      final int _cursorIndexOfAreaDTOS = CursorUtil.getColumnIndexOrThrow(_cursor, "areaDTOS");
      final int _cursorIndexOfTipDTOS = CursorUtil.getColumnIndexOrThrow(_cursor, "tipDTOS");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfMiddleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "middleImage");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfGameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "gameVersion");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final int _cursorIndexOfSubscript = CursorUtil.getColumnIndexOrThrow(_cursor, "subscript");
      final int _cursorIndexOfPlayNum = CursorUtil.getColumnIndexOrThrow(_cursor, "playNum");
      final int _cursorIndexOfIsStar = CursorUtil.getColumnIndexOrThrow(_cursor, "isStar");
      final int _cursorIndexOfIsShowLink = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowLink");
      final int _cursorIndexOfIsReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "isReserve");
      final int _cursorIndexOfIsUserReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserReserve");
      final int _cursorIndexOfReserveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "reserveNum");
      final int _cursorIndexOfPackSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packSize");
      final int _cursorIndexOfPackUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "packUpdateDate");
      final int _cursorIndexOfReserveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reserveDate");
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
      final int _cursorIndexOfServerAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "serverAddr");
      final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      // Pre-sized to the row count; ids with no matching row, or rows with a location other than 1
      // or 2, simply do not appear.
      final List<GameBean> _result = new ArrayList<GameBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Named _item_1 because _item is already the loop variable of the bind loop above.
        final GameBean _item_1;
        final String _tmpGameBaseId;
        if (_cursor.isNull(_cursorIndexOfGameBaseId)) {
          _tmpGameBaseId = null;
        } else {
          _tmpGameBaseId = _cursor.getString(_cursorIndexOfGameBaseId);
        }
        final Integer _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getInt(_cursorIndexOfLocation);
        }
        final String _tmpBackgroundImage;
        if (_cursor.isNull(_cursorIndexOfBackgroundImage)) {
          _tmpBackgroundImage = null;
        } else {
          _tmpBackgroundImage = _cursor.getString(_cursorIndexOfBackgroundImage);
        }
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final String _tmpPackName;
        if (_cursor.isNull(_cursorIndexOfPackName)) {
          _tmpPackName = null;
        } else {
          _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpForeignName;
        if (_cursor.isNull(_cursorIndexOfForeignName)) {
          _tmpForeignName = null;
        } else {
          _tmpForeignName = _cursor.getString(_cursorIndexOfForeignName);
        }
        final String _tmpGamePic;
        if (_cursor.isNull(_cursorIndexOfGamePic)) {
          _tmpGamePic = null;
        } else {
          _tmpGamePic = _cursor.getString(_cursorIndexOfGamePic);
        }
        final String _tmpGameThumb;
        if (_cursor.isNull(_cursorIndexOfGameThumb)) {
          _tmpGameThumb = null;
        } else {
          _tmpGameThumb = _cursor.getString(_cursorIndexOfGameThumb);
        }
        final String _tmpIntro;
        if (_cursor.isNull(_cursorIndexOfIntro)) {
          _tmpIntro = null;
        } else {
          _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        }
        final String _tmpIntroUrl;
        if (_cursor.isNull(_cursorIndexOfIntroUrl)) {
          _tmpIntroUrl = null;
        } else {
          _tmpIntroUrl = _cursor.getString(_cursorIndexOfIntroUrl);
        }
        final List<LabelDTOS> _tmpLabelDTOS;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLabelDTOS)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLabelDTOS);
        }
        _tmpLabelDTOS = converters.restoreLabelDTOS(_tmp);
        final List<AreaDTOS> _tmpAreaDTOS;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAreaDTOS)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAreaDTOS);
        }
        _tmpAreaDTOS = converters.restoreAreaDTOS(_tmp_1);
        final List<BannerBean> _tmpTipDTOS;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTipDTOS)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTipDTOS);
        }
        _tmpTipDTOS = converters.restoreBannerBean(_tmp_2);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final String _tmpMiddleImage;
        if (_cursor.isNull(_cursorIndexOfMiddleImage)) {
          _tmpMiddleImage = null;
        } else {
          _tmpMiddleImage = _cursor.getString(_cursorIndexOfMiddleImage);
        }
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        final String _tmpGameVersion;
        if (_cursor.isNull(_cursorIndexOfGameVersion)) {
          _tmpGameVersion = null;
        } else {
          _tmpGameVersion = _cursor.getString(_cursorIndexOfGameVersion);
        }
        final Long _tmpVersionCode;
        if (_cursor.isNull(_cursorIndexOfVersionCode)) {
          _tmpVersionCode = null;
        } else {
          _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        }
        final Float _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        }
        final Integer _tmpIsFree;
        if (_cursor.isNull(_cursorIndexOfIsFree)) {
          _tmpIsFree = null;
        } else {
          _tmpIsFree = _cursor.getInt(_cursorIndexOfIsFree);
        }
        final String _tmpSubscript;
        if (_cursor.isNull(_cursorIndexOfSubscript)) {
          _tmpSubscript = null;
        } else {
          _tmpSubscript = _cursor.getString(_cursorIndexOfSubscript);
        }
        final String _tmpPlayNum;
        if (_cursor.isNull(_cursorIndexOfPlayNum)) {
          _tmpPlayNum = null;
        } else {
          _tmpPlayNum = _cursor.getString(_cursorIndexOfPlayNum);
        }
        final int _tmpIsStar;
        _tmpIsStar = _cursor.getInt(_cursorIndexOfIsStar);
        final int _tmpIsShowLink;
        _tmpIsShowLink = _cursor.getInt(_cursorIndexOfIsShowLink);
        final int _tmpIsReserve;
        _tmpIsReserve = _cursor.getInt(_cursorIndexOfIsReserve);
        final int _tmpIsUserReserve;
        _tmpIsUserReserve = _cursor.getInt(_cursorIndexOfIsUserReserve);
        final String _tmpReserveNum;
        if (_cursor.isNull(_cursorIndexOfReserveNum)) {
          _tmpReserveNum = null;
        } else {
          _tmpReserveNum = _cursor.getString(_cursorIndexOfReserveNum);
        }
        final String _tmpPackSize;
        if (_cursor.isNull(_cursorIndexOfPackSize)) {
          _tmpPackSize = null;
        } else {
          _tmpPackSize = _cursor.getString(_cursorIndexOfPackSize);
        }
        final String _tmpPackUpdateDate;
        if (_cursor.isNull(_cursorIndexOfPackUpdateDate)) {
          _tmpPackUpdateDate = null;
        } else {
          _tmpPackUpdateDate = _cursor.getString(_cursorIndexOfPackUpdateDate);
        }
        final String _tmpReserveDate;
        if (_cursor.isNull(_cursorIndexOfReserveDate)) {
          _tmpReserveDate = null;
        } else {
          _tmpReserveDate = _cursor.getString(_cursorIndexOfReserveDate);
        }
        final String _tmpAreaId;
        if (_cursor.isNull(_cursorIndexOfAreaId)) {
          _tmpAreaId = null;
        } else {
          _tmpAreaId = _cursor.getString(_cursorIndexOfAreaId);
        }
        final String _tmpServerAddr;
        if (_cursor.isNull(_cursorIndexOfServerAddr)) {
          _tmpServerAddr = null;
        } else {
          _tmpServerAddr = _cursor.getString(_cursorIndexOfServerAddr);
        }
        final String _tmpAppType;
        if (_cursor.isNull(_cursorIndexOfAppType)) {
          _tmpAppType = null;
        } else {
          _tmpAppType = _cursor.getString(_cursorIndexOfAppType);
        }
        // Built with the same 34 constructor arguments and order as in the other readers; a change
        // to GameBean's constructor must be mirrored in all four.
        _item_1 = new GameBean(_tmpGameBaseId,_tmpLocation,_tmpBackgroundImage,_tmpDownloadUrl,_tmpPackName,_tmpName,_tmpForeignName,_tmpGamePic,_tmpGameThumb,_tmpIntro,_tmpIntroUrl,_tmpLabelDTOS,_tmpAreaDTOS,_tmpTipDTOS,_tmpMd5,_tmpMiddleImage,_tmpSignature,_tmpGameVersion,_tmpVersionCode,_tmpScore,_tmpIsFree,_tmpSubscript,_tmpPlayNum,_tmpIsStar,_tmpIsShowLink,_tmpIsReserve,_tmpIsUserReserve,_tmpReserveNum,_tmpPackSize,_tmpPackUpdateDate,_tmpReserveDate,_tmpAreaId,_tmpServerAddr,_tmpAppType);
        final boolean _tmpIsSelect;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelect);
        // Stored 1 gives true and 0 gives false; the result is applied with setSelect on the next
        // line.
        _tmpIsSelect = _tmp_3 != 0;
        _item_1.setSelect(_tmpIsSelect);
        _result.add(_item_1);
      }
      // May be empty but is never null, even when no id matches.
      return _result;
    } finally {
      // Closes the cursor and then releases the pooled query, in finally so both happen on failure
      // too.
      _cursor.close();
      _statement.release();
    }
  }

  // Loads the stored games whose id is in the given list and whose location is exactly 4, with the
  // same placeholder building and row mapping as loadGms.
  @Override
  public List<GameBean> loadRealGameByIds(List<String> gameIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only the location filter differs from loadGms: location must equal 4 instead of 1 or 2.
    _stringBuilder.append("SELECT DISTINCT * FROM games WHERE (games.location = 4) AND games.gameBaseId IN (");
    // As in loadGms, a null list throws here and an empty list builds IN () and returns an empty
    // result.
    final int _inputSize = gameIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // One bind per id in list order, starting from index 1, with NULL for null entries.
    for (String _item : gameIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGameBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameBaseId");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfForeignName = CursorUtil.getColumnIndexOrThrow(_cursor, "foreignName");
      final int _cursorIndexOfGamePic = CursorUtil.getColumnIndexOrThrow(_cursor, "gamePic");
      final int _cursorIndexOfGameThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "gameThumb");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfIntroUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "introUrl");
      final int _cursorIndexOfLabelDTOS = CursorUtil.getColumnIndexOrThrow(_cursor, "labelDTOS");
      final int _cursorIndexOfAreaDTOS = CursorUtil.getColumnIndexOrThrow(_cursor, "areaDTOS");
      final int _cursorIndexOfTipDTOS = CursorUtil.getColumnIndexOrThrow(_cursor, "tipDTOS");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfMiddleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "middleImage");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfGameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "gameVersion");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final int _cursorIndexOfSubscript = CursorUtil.getColumnIndexOrThrow(_cursor, "subscript");
      final int _cursorIndexOfPlayNum = CursorUtil.getColumnIndexOrThrow(_cursor, "playNum");
      final int _cursorIndexOfIsStar = CursorUtil.getColumnIndexOrThrow(_cursor, "isStar");
      final int _cursorIndexOfIsShowLink = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowLink");
      final int _cursorIndexOfIsReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "isReserve");
      final int _cursorIndexOfIsUserReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserReserve");
      final int _cursorIndexOfReserveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "reserveNum");
      final int _cursorIndexOfPackSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packSize");
      final int _cursorIndexOfPackUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "packUpdateDate");
      final int _cursorIndexOfReserveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reserveDate");
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
      final int _cursorIndexOfServerAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "serverAddr");
      final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      // Capacity set from the row count; rows are added in cursor order.
      final List<GameBean> _result = new ArrayList<GameBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GameBean _item_1;
        final String _tmpGameBaseId;
        if (_cursor.isNull(_cursorIndexOfGameBaseId)) {
          _tmpGameBaseId = null;
        } else {
          _tmpGameBaseId = _cursor.getString(_cursorIndexOfGameBaseId);
        }
        final Integer _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getInt(_cursorIndexOfLocation);
        }
        final String _tmpBackgroundImage;
        if (_cursor.isNull(_cursorIndexOfBackgroundImage)) {
          _tmpBackgroundImage = null;
        } else {
          _tmpBackgroundImage = _cursor.getString(_cursorIndexOfBackgroundImage);
        }
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final String _tmpPackName;
        if (_cursor.isNull(_cursorIndexOfPackName)) {
          _tmpPackName = null;
        } else {
          _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpForeignName;
        if (_cursor.isNull(_cursorIndexOfForeignName)) {
          _tmpForeignName = null;
        } else {
          _tmpForeignName = _cursor.getString(_cursorIndexOfForeignName);
        }
        final String _tmpGamePic;
        if (_cursor.isNull(_cursorIndexOfGamePic)) {
          _tmpGamePic = null;
        } else {
          _tmpGamePic = _cursor.getString(_cursorIndexOfGamePic);
        }
        final String _tmpGameThumb;
        if (_cursor.isNull(_cursorIndexOfGameThumb)) {
          _tmpGameThumb = null;
        } else {
          _tmpGameThumb = _cursor.getString(_cursorIndexOfGameThumb);
        }
        final String _tmpIntro;
        if (_cursor.isNull(_cursorIndexOfIntro)) {
          _tmpIntro = null;
        } else {
          _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        }
        final String _tmpIntroUrl;
        if (_cursor.isNull(_cursorIndexOfIntroUrl)) {
          _tmpIntroUrl = null;
        } else {
          _tmpIntroUrl = _cursor.getString(_cursorIndexOfIntroUrl);
        }
        final List<LabelDTOS> _tmpLabelDTOS;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLabelDTOS)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLabelDTOS);
        }
        _tmpLabelDTOS = converters.restoreLabelDTOS(_tmp);
        final List<AreaDTOS> _tmpAreaDTOS;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAreaDTOS)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAreaDTOS);
        }
        _tmpAreaDTOS = converters.restoreAreaDTOS(_tmp_1);
        final List<BannerBean> _tmpTipDTOS;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTipDTOS)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTipDTOS);
        }
        _tmpTipDTOS = converters.restoreBannerBean(_tmp_2);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final String _tmpMiddleImage;
        if (_cursor.isNull(_cursorIndexOfMiddleImage)) {
          _tmpMiddleImage = null;
        } else {
          _tmpMiddleImage = _cursor.getString(_cursorIndexOfMiddleImage);
        }
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        final String _tmpGameVersion;
        if (_cursor.isNull(_cursorIndexOfGameVersion)) {
          _tmpGameVersion = null;
        } else {
          _tmpGameVersion = _cursor.getString(_cursorIndexOfGameVersion);
        }
        final Long _tmpVersionCode;
        if (_cursor.isNull(_cursorIndexOfVersionCode)) {
          _tmpVersionCode = null;
        } else {
          _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        }
        final Float _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        }
        final Integer _tmpIsFree;
        if (_cursor.isNull(_cursorIndexOfIsFree)) {
          _tmpIsFree = null;
        } else {
          _tmpIsFree = _cursor.getInt(_cursorIndexOfIsFree);
        }
        final String _tmpSubscript;
        if (_cursor.isNull(_cursorIndexOfSubscript)) {
          _tmpSubscript = null;
        } else {
          _tmpSubscript = _cursor.getString(_cursorIndexOfSubscript);
        }
        final String _tmpPlayNum;
        if (_cursor.isNull(_cursorIndexOfPlayNum)) {
          _tmpPlayNum = null;
        } else {
          _tmpPlayNum = _cursor.getString(_cursorIndexOfPlayNum);
        }
        final int _tmpIsStar;
        _tmpIsStar = _cursor.getInt(_cursorIndexOfIsStar);
        final int _tmpIsShowLink;
        _tmpIsShowLink = _cursor.getInt(_cursorIndexOfIsShowLink);
        final int _tmpIsReserve;
        _tmpIsReserve = _cursor.getInt(_cursorIndexOfIsReserve);
        final int _tmpIsUserReserve;
        _tmpIsUserReserve = _cursor.getInt(_cursorIndexOfIsUserReserve);
        final String _tmpReserveNum;
        if (_cursor.isNull(_cursorIndexOfReserveNum)) {
          _tmpReserveNum = null;
        } else {
          _tmpReserveNum = _cursor.getString(_cursorIndexOfReserveNum);
        }
        final String _tmpPackSize;
        if (_cursor.isNull(_cursorIndexOfPackSize)) {
          _tmpPackSize = null;
        } else {
          _tmpPackSize = _cursor.getString(_cursorIndexOfPackSize);
        }
        final String _tmpPackUpdateDate;
        if (_cursor.isNull(_cursorIndexOfPackUpdateDate)) {
          _tmpPackUpdateDate = null;
        } else {
          _tmpPackUpdateDate = _cursor.getString(_cursorIndexOfPackUpdateDate);
        }
        final String _tmpReserveDate;
        if (_cursor.isNull(_cursorIndexOfReserveDate)) {
          _tmpReserveDate = null;
        } else {
          _tmpReserveDate = _cursor.getString(_cursorIndexOfReserveDate);
        }
        final String _tmpAreaId;
        if (_cursor.isNull(_cursorIndexOfAreaId)) {
          _tmpAreaId = null;
        } else {
          _tmpAreaId = _cursor.getString(_cursorIndexOfAreaId);
        }
        final String _tmpServerAddr;
        if (_cursor.isNull(_cursorIndexOfServerAddr)) {
          _tmpServerAddr = null;
        } else {
          _tmpServerAddr = _cursor.getString(_cursorIndexOfServerAddr);
        }
        final String _tmpAppType;
        if (_cursor.isNull(_cursorIndexOfAppType)) {
          _tmpAppType = null;
        } else {
          _tmpAppType = _cursor.getString(_cursorIndexOfAppType);
        }
        _item_1 = new GameBean(_tmpGameBaseId,_tmpLocation,_tmpBackgroundImage,_tmpDownloadUrl,_tmpPackName,_tmpName,_tmpForeignName,_tmpGamePic,_tmpGameThumb,_tmpIntro,_tmpIntroUrl,_tmpLabelDTOS,_tmpAreaDTOS,_tmpTipDTOS,_tmpMd5,_tmpMiddleImage,_tmpSignature,_tmpGameVersion,_tmpVersionCode,_tmpScore,_tmpIsFree,_tmpSubscript,_tmpPlayNum,_tmpIsStar,_tmpIsShowLink,_tmpIsReserve,_tmpIsUserReserve,_tmpReserveNum,_tmpPackSize,_tmpPackUpdateDate,_tmpReserveDate,_tmpAreaId,_tmpServerAddr,_tmpAppType);
        final boolean _tmpIsSelect;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelect);
        _tmpIsSelect = _tmp_3 != 0;
        // Selection is restored after construction, non-zero meaning true.
        _item_1.setSelect(_tmpIsSelect);
        _result.add(_item_1);
      }
      // Returns a new list on each call, possibly empty, never null.
      return _result;
    } finally {
      _cursor.close();
      // Pooled query goes back after the cursor is closed, in finally.
      _statement.release();
    }
  }

  // List overload of insertAll: same single transaction and insert-or-replace behaviour as the
  // varargs form, all or nothing.
  @Override
  public void insertAll(List<GameBean> gameList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter walks the list and runs one insert per bean; an empty list commits a
      // transaction that writes nothing.
      __insertionAdapterOfGameBean.insert(gameList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty, immutable list of converter classes for Room to supply; the Converters field
  // above is created by this class itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
