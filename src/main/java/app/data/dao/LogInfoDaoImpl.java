/*
 * Room implementation of LogInfoDao for log_info rows. insert adds a row, deleteByType trims one
 * type down to its ten highest ids, and getAllLog reads every row with rows of the same type
 * together. Both writes run inside a transaction that is marked successful after the statement and
 * ended in a finally block. The trim reuses a pooled prepared statement. getAllLog maps each
 * cursor row to a LogInfo, turning its two nullable text columns into null where NULL is stored.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nn.accelerator.overseas.data.db.table.LogInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for log_info, the business log. Ids are assigned by the database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LogInfoDaoImpl implements LogInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LogInfo> __insertionAdapterOfLogInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  public LogInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogInfo = new EntityInsertionAdapter<LogInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so the database assigns the next id.
        return "INSERT OR ABORT INTO `log_info` (`id`,`type`,`gameBaseId`,`gameName`,`fileLength`,`message`,`baseInfo`,`adBlockCount`,`acceleratePackageName`,`acceleratePackageCount`,`downloadCount`,`installCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogInfo value) {
        // Values are bound in the order of the column list. gameName and acceleratePackageName are
        // the only columns allowed to be NULL; the other strings go through bindString without a
        // check.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getType());
        stmt.bindString(3, value.getGameBaseId());
        if (value.getGameName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGameName());
        }
        stmt.bindString(5, value.getFileLength());
        stmt.bindString(6, value.getMessage());
        stmt.bindString(7, value.getBaseInfo());
        // The counters are bound as longs, and getAllLog reads them back with getInt.
        stmt.bindLong(8, value.getAdBlockCount());
        if (value.getAcceleratePackageName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAcceleratePackageName());
        }
        stmt.bindLong(10, value.getAcceleratePackageCount());
        stmt.bindLong(11, value.getDownloadCount());
        stmt.bindLong(12, value.getInstallCount());
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the ten highest ids of one type. The inner query lists that type's ids, the
        // surrounding ORDER BY id DESC LIMIT 10 picks the ten largest, and every other row of that
        // type is deleted. For example, with ids 1 to 15 of type A, ids 1 to 5 are deleted and 6
        // to 15 stay. Rows of other types are untouched because of the final type filter.
        final String _query = "DELETE FROM log_info WHERE id NOT IN (SELECT * FROM (SELECT id FROM log_info WHERE type = ?) ORDER BY id DESC LIMIT 10) AND type= ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(LogInfo logInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogInfo.insert(logInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByType(String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    // The type is bound twice: once in the subquery and once in the outer WHERE.
    _stmt.bindString(1, type);
    _stmt.bindString(2, type);
    __db.beginTransaction();
    // The trim runs in a transaction, so on an error it is rolled back as a whole.
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  @Override
  public List<LogInfo> getAllLog() {
    // ORDER BY type keeps rows of one type together; within a type, the query sets no order.
    final String _sql = "SELECT * FROM log_info ORDER BY type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, so the mapping works whatever the table's
      // column order. A missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGameBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameBaseId");
      final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
      final int _cursorIndexOfFileLength = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLength");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfBaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "baseInfo");
      final int _cursorIndexOfAdBlockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "adBlockCount");
      final int _cursorIndexOfAcceleratePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "acceleratePackageName");
      final int _cursorIndexOfAcceleratePackageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "acceleratePackageCount");
      final int _cursorIndexOfDownloadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadCount");
      final int _cursorIndexOfInstallCount = CursorUtil.getColumnIndexOrThrow(_cursor, "installCount");
      // The list is sized to the cursor's row count; an empty table returns an empty list.
      final List<LogInfo> _result = new ArrayList<LogInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Only these two columns are null-checked, matching the two nullable bindings in insert.
        final String _tmpGameName = _cursor.isNull(_cursorIndexOfGameName) ? null : _cursor.getString(_cursorIndexOfGameName);
        final String _tmpAcceleratePackageName = _cursor.isNull(_cursorIndexOfAcceleratePackageName) ? null : _cursor.getString(_cursorIndexOfAcceleratePackageName);
        // Constructor arguments follow the insert's column order: id, type, gameBaseId, gameName,
        // fileLength, message, baseInfo, adBlockCount, acceleratePackageName, then the three
        // remaining counters.
        _result.add(new LogInfo(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfType),
            _cursor.getString(_cursorIndexOfGameBaseId), _tmpGameName, _cursor.getString(_cursorIndexOfFileLength),
            _cursor.getString(_cursorIndexOfMessage), _cursor.getString(_cursorIndexOfBaseInfo),
            _cursor.getInt(_cursorIndexOfAdBlockCount), _tmpAcceleratePackageName,
            _cursor.getInt(_cursorIndexOfAcceleratePackageCount), _cursor.getInt(_cursorIndexOfDownloadCount),
            _cursor.getInt(_cursorIndexOfInstallCount)));
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed in finally, also when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because every column is a plain text or integer type.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
