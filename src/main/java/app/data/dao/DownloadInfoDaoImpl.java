/*
 * Implements DownloadDao over a Room database by running SQL against the download_info table. On
 * write it binds each DownloadInfo into sixteen parameters, and on read it rebuilds the object
 * column by column. Each write runs in its own transaction after checking that no suspending
 * transaction is active: insert, single delete, bulk delete and the state reset. The two one-shot
 * reads query directly on the calling thread. One Converters instance turns the state and error
 * values into column values and back on both paths. getGameDownloadLiveData hands its query to
 * Room's invalidation tracker, which reruns it whenever download_info changes.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.DownloadState;

import com.nn.accelerator.overseas.data.db.table.DownloadInfo;
import com.nn.accelerator.overseas.ui.other.bean.Converters;
import com.nn.accelerator.overseas.ui.other.bean.DownloadError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each instance is tied to one RoomDatabase for its whole life. Its adapters and shared statements
 * are created once in the constructor and reused by every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadInfoDaoImpl implements DownloadDao {
  // Every statement, cursor and transaction here goes through this database, which also supplies
  // the invalidation tracker behind the LiveData query.
  private final RoomDatabase __db;

  private final Converters __converters = new Converters();

  // Compiles the INSERT OR REPLACE once and binds a DownloadInfo into it on each insert.
  private final EntityInsertionAdapter<DownloadInfo> __insertionAdapterOfDownloadInfo;

  // acquire hands out the cached compiled DELETE when it is free, and release returns it for the
  // next caller.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByGameBaseId;

  // Cached parameterless UPDATE behind resetAllDownloadingState; it can be executed as soon as it
  // is acquired, with nothing to bind.
  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  // Only builds the statement holders. The createQuery methods are not called here; they run
  // later, when each statement is first acquired and compiled.
  public DownloadInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadInfo = new EntityInsertionAdapter<DownloadInfo>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing one on a unique or primary key
        // replaces the old row instead of failing, so re-inserting a record overwrites it. The
        // sixteen placeholders are numbered in this column order, which bind has to follow.
        return "INSERT OR REPLACE INTO `download_info` (`recordTime`,`gameBaseId`,`gameName`,`downloadUrl`,`savedPath`,`fileLength`,`downloadedLength`,`percent`,`versionCode`,`state`,`convertError`,`packageName`,`formatProgress`,`formatSpeed`,`signature`,`appType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadInfo value) {
        // Parameter numbers match the column list above, 1 for recordTime through 16 for appType.
        // Changing a column means changing the SQL, these indices and the DownloadInfo constructor
        // calls in all three readers together.
        stmt.bindLong(1, value.getRecordTime());
        // Object-typed values take a null branch and are bound as SQL NULL, because bindString
        // does not accept a null argument.
        if (value.getGameBaseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGameBaseId());
        }
        if (value.getGameName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGameName());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownloadUrl());
        }
        if (value.getSavedPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSavedPath());
        }
        // fileLength, downloadedLength and percent are bound with no null branch; percent is read
        // back later with getInt.
        stmt.bindLong(6, value.getFileLength());
        stmt.bindLong(7, value.getDownloadedLength());
        stmt.bindLong(8, value.getPercent());
        // versionCode is nullable. For example, a value of 15 is stored as integer 15 and read
        // back as Long 15, while null is stored as NULL and read back as null.
        if (value.getVersionCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getVersionCode());
        }
        final int _tmp = __converters.toOrdinal(value.getState());
        stmt.bindLong(10, _tmp);
        // The error is first turned into a string, and only that converted string is tested for
        // null, so a null result from the converter stores SQL NULL in convertError.
        final String _tmp_1 = __converters.saveDownloadError(value.getConvertError());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPackageName());
        }
        if (value.getFormatProgress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFormatProgress());
        }
        if (value.getFormatSpeed() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFormatSpeed());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSignature());
        }
        if (value.getAppType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAppType());
        }
      }
    };
    // Parameterised on gameBaseId so one compiled statement serves every deleteRecord call.
    this.__preparedStmtOfDeleteByGameBaseId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM download_info WHERE gameBaseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rewrites every row whose stored state int is 1 or 2 to 3 in a single statement. These
        // are the integers produced by the state converter, so changing that mapping changes which
        // rows this touches.
        final String _query = "UPDATE download_info SET state = 3 WHERE state IN (1, 2)";
        return _query;
      }
    };
  }

  // Reports no type converters that must be supplied to this DAO from outside; the Converters it
  // uses is built by its own field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteRecord(String gameBaseId) {
    // Throws if the calling thread is inside a suspending (coroutine) Room transaction, which this
    // blocking write must not join.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGameBaseId.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL. Since gameBaseId = NULL is never true in SQL, that call deletes
    // no rows.
    if (gameBaseId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gameBaseId);
    }
    // Binding happens before the transaction opens. If the delete throws, setTransactionSuccessful
    // is skipped and endTransaction rolls the transaction back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the cached statement even after a failure, so later calls can
      // reuse it rather than compile a fresh one.
      __preparedStmtOfDeleteByGameBaseId.release(_stmt);
    }
  }

  @Override
  public void insertRecord(DownloadInfo downloadInfo) {
    // Runs the adapter's insert inside a transaction. A row clashing on a key is replaced, and a
    // failed insert leaves the transaction unmarked, so it is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadInfo.insert(downloadInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecords(List<String> gameBaseIds) {
    __db.assertNotSuspendingTransaction();
    // The length of the IN list depends on the input, so the SQL is built and compiled on every
    // call instead of using a shared statement. For example, ids a, b, c give DELETE FROM
    // download_info WHERE gameBaseId in (?,?,?), with a, b and c bound to parameters 1, 2 and 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM download_info WHERE gameBaseId in (");
    // gameBaseIds must not be null, since size() is called on it. An empty list produces in (),
    // which SQLite accepts and which matches nothing. A very long list can exceed SQLite's limit
    // on bound parameters and fail to compile.
    final int _inputSize = gameBaseIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Parameters are numbered from 1 in list order. A null element is bound as NULL and matches no
    // row, and a duplicate id simply repeats a value.
    for (String _item : gameBaseIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The compiled delete runs in its own transaction, so on failure no partial deletion is
    // committed.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<DownloadInfo> getGameDownloadLiveData(String gameBaseId) {
    // Nothing runs against the database here, so there is no transaction check. The bound
    // statement is captured by the callable and reused on every rerun.
    final String _sql = "SELECT * FROM download_info WHERE gameBaseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (gameBaseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gameBaseId);
    }
    // While the LiveData is active, Room runs the callable on its query executor and reruns it
    // each time a write invalidates download_info, then posts the new result. Passing false means
    // a run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"download_info"}, false, new Callable<DownloadInfo>() {
      @Override
      public DownloadInfo call() throws Exception {
        // false uses the cursor as returned rather than copying it into memory first; null passes
        // no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the table's physical column
          // order does not matter, but a missing column throws before any row is read.
          final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
          final int _cursorIndexOfGameBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameBaseId");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfSavedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "savedPath");
          final int _cursorIndexOfFileLength = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLength");
          final int _cursorIndexOfDownloadedLength = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedLength");
          final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfConvertError = CursorUtil.getColumnIndexOrThrow(_cursor, "convertError");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfFormatProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "formatProgress");
          final int _cursorIndexOfFormatSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "formatSpeed");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
          final DownloadInfo _result;
          // Only the first matching row becomes a DownloadInfo and any further matches are
          // ignored. When nothing matches, the result is null, and observers receive null as the
          // value.
          if(_cursor.moveToFirst()) {
            final long _tmpRecordTime;
            // recordTime, fileLength, downloadedLength, percent and state are read with no isNull
            // check, matching how the insert binds them.
            _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
            final String _tmpGameBaseId;
            // Each nullable column is tested with isNull before it is read, so SQL NULL maps back
            // to a Java null instead of to whatever the getter returns for a NULL.
            if (_cursor.isNull(_cursorIndexOfGameBaseId)) {
              _tmpGameBaseId = null;
            } else {
              _tmpGameBaseId = _cursor.getString(_cursorIndexOfGameBaseId);
            }
            final String _tmpGameName;
            if (_cursor.isNull(_cursorIndexOfGameName)) {
              _tmpGameName = null;
            } else {
              _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            }
            final String _tmpDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
              _tmpDownloadUrl = null;
            } else {
              _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            }
            final String _tmpSavedPath;
            if (_cursor.isNull(_cursorIndexOfSavedPath)) {
              _tmpSavedPath = null;
            } else {
              _tmpSavedPath = _cursor.getString(_cursorIndexOfSavedPath);
            }
            final long _tmpFileLength;
            _tmpFileLength = _cursor.getLong(_cursorIndexOfFileLength);
            final long _tmpDownloadedLength;
            _tmpDownloadedLength = _cursor.getLong(_cursorIndexOfDownloadedLength);
            final int _tmpPercent;
            _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
            // Read into a boxed Long so that a NULL versionCode survives as null rather than
            // becoming a number.
            final Long _tmpVersionCode;
            if (_cursor.isNull(_cursorIndexOfVersionCode)) {
              _tmpVersionCode = null;
            } else {
              _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
            }
            final DownloadState _tmpState;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfState);
            _tmpState = __converters.toDownloadState(_tmp);
            final DownloadError _tmpConvertError;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfConvertError)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfConvertError);
            }
            // When the column is NULL, restoreDownloadError receives null; this mirrors the
            // insert, which stored NULL when saveDownloadError returned null.
            _tmpConvertError = __converters.restoreDownloadError(_tmp_1);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpFormatProgress;
            if (_cursor.isNull(_cursorIndexOfFormatProgress)) {
              _tmpFormatProgress = null;
            } else {
              _tmpFormatProgress = _cursor.getString(_cursorIndexOfFormatProgress);
            }
            final String _tmpFormatSpeed;
            if (_cursor.isNull(_cursorIndexOfFormatSpeed)) {
              _tmpFormatSpeed = null;
            } else {
              _tmpFormatSpeed = _cursor.getString(_cursorIndexOfFormatSpeed);
            }
            final String _tmpSignature;
            if (_cursor.isNull(_cursorIndexOfSignature)) {
              _tmpSignature = null;
            } else {
              _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            }
            final String _tmpAppType;
            if (_cursor.isNull(_cursorIndexOfAppType)) {
              _tmpAppType = null;
            } else {
              _tmpAppType = _cursor.getString(_cursorIndexOfAppType);
            }
            // Constructor arguments follow the table's column order and must change together with
            // the insert binding.
            _result = new DownloadInfo(_tmpRecordTime,_tmpGameBaseId,_tmpGameName,_tmpDownloadUrl,_tmpSavedPath,_tmpFileLength,_tmpDownloadedLength,_tmpPercent,_tmpVersionCode,_tmpState,_tmpConvertError,_tmpPackageName,_tmpFormatProgress,_tmpFormatSpeed,_tmpSignature,_tmpAppType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally on every run, including failed ones, because each rerun opens a new
          // cursor.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The query is released only when the callable is finalized, because it has to outlive
        // every rerun of the query.
        _statement.release();
      }
    });
  }

  @Override
  public List<DownloadInfo> loadAllRecord() {
    // Reads the whole table on the calling thread. With no ORDER BY, rows come back in whatever
    // order SQLite returns them.
    final String _sql = "SELECT * FROM download_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfGameBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameBaseId");
      final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfSavedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "savedPath");
      final int _cursorIndexOfFileLength = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLength");
      final int _cursorIndexOfDownloadedLength = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedLength");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfConvertError = CursorUtil.getColumnIndexOrThrow(_cursor, "convertError");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfFormatProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "formatProgress");
      final int _cursorIndexOfFormatSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "formatSpeed");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
      // Presized from the cursor's row count. An empty table yields an empty list, never null.
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      // Starting from the position before the first row, moveToNext visits every row exactly once.
      while(_cursor.moveToNext()) {
        final DownloadInfo _item;
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpGameBaseId;
        if (_cursor.isNull(_cursorIndexOfGameBaseId)) {
          _tmpGameBaseId = null;
        } else {
          _tmpGameBaseId = _cursor.getString(_cursorIndexOfGameBaseId);
        }
        final String _tmpGameName;
        if (_cursor.isNull(_cursorIndexOfGameName)) {
          _tmpGameName = null;
        } else {
          _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
        }
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final String _tmpSavedPath;
        if (_cursor.isNull(_cursorIndexOfSavedPath)) {
          _tmpSavedPath = null;
        } else {
          _tmpSavedPath = _cursor.getString(_cursorIndexOfSavedPath);
        }
        final long _tmpFileLength;
        _tmpFileLength = _cursor.getLong(_cursorIndexOfFileLength);
        final long _tmpDownloadedLength;
        _tmpDownloadedLength = _cursor.getLong(_cursorIndexOfDownloadedLength);
        final int _tmpPercent;
        _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
        final Long _tmpVersionCode;
        if (_cursor.isNull(_cursorIndexOfVersionCode)) {
          _tmpVersionCode = null;
        } else {
          _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        }
        final DownloadState _tmpState;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfState);
        _tmpState = __converters.toDownloadState(_tmp);
        final DownloadError _tmpConvertError;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfConvertError)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfConvertError);
        }
        _tmpConvertError = __converters.restoreDownloadError(_tmp_1);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final String _tmpFormatProgress;
        if (_cursor.isNull(_cursorIndexOfFormatProgress)) {
          _tmpFormatProgress = null;
        } else {
          _tmpFormatProgress = _cursor.getString(_cursorIndexOfFormatProgress);
        }
        final String _tmpFormatSpeed;
        if (_cursor.isNull(_cursorIndexOfFormatSpeed)) {
          _tmpFormatSpeed = null;
        } else {
          _tmpFormatSpeed = _cursor.getString(_cursorIndexOfFormatSpeed);
        }
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        final String _tmpAppType;
        if (_cursor.isNull(_cursorIndexOfAppType)) {
          _tmpAppType = null;
        } else {
          _tmpAppType = _cursor.getString(_cursorIndexOfAppType);
        }
        _item = new DownloadInfo(_tmpRecordTime,_tmpGameBaseId,_tmpGameName,_tmpDownloadUrl,_tmpSavedPath,_tmpFileLength,_tmpDownloadedLength,_tmpPercent,_tmpVersionCode,_tmpState,_tmpConvertError,_tmpPackageName,_tmpFormatProgress,_tmpFormatSpeed,_tmpSignature,_tmpAppType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both cursor and query are freed in finally, even when mapping a row throws; releasing the
      // query makes it available to later acquire calls.
      _statement.release();
    }
  }

  @Override
  public DownloadInfo loadDownloadInfoById(String id) {
    // Same row mapping as the LiveData variant, but run once and synchronously on the calling
    // thread. A null id is bound as NULL, finds no row and returns null.
    final String _sql = "SELECT * FROM download_info WHERE gameBaseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfGameBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameBaseId");
      final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfSavedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "savedPath");
      final int _cursorIndexOfFileLength = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLength");
      final int _cursorIndexOfDownloadedLength = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedLength");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfConvertError = CursorUtil.getColumnIndexOrThrow(_cursor, "convertError");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfFormatProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "formatProgress");
      final int _cursorIndexOfFormatSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "formatSpeed");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
      final DownloadInfo _result;
      // Only the first matching row is mapped; no match returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpGameBaseId;
        if (_cursor.isNull(_cursorIndexOfGameBaseId)) {
          _tmpGameBaseId = null;
        } else {
          _tmpGameBaseId = _cursor.getString(_cursorIndexOfGameBaseId);
        }
        final String _tmpGameName;
        if (_cursor.isNull(_cursorIndexOfGameName)) {
          _tmpGameName = null;
        } else {
          _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
        }
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final String _tmpSavedPath;
        if (_cursor.isNull(_cursorIndexOfSavedPath)) {
          _tmpSavedPath = null;
        } else {
          _tmpSavedPath = _cursor.getString(_cursorIndexOfSavedPath);
        }
        final long _tmpFileLength;
        _tmpFileLength = _cursor.getLong(_cursorIndexOfFileLength);
        final long _tmpDownloadedLength;
        _tmpDownloadedLength = _cursor.getLong(_cursorIndexOfDownloadedLength);
        final int _tmpPercent;
        _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
        final Long _tmpVersionCode;
        if (_cursor.isNull(_cursorIndexOfVersionCode)) {
          _tmpVersionCode = null;
        } else {
          _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        }
        final DownloadState _tmpState;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfState);
        _tmpState = __converters.toDownloadState(_tmp);
        final DownloadError _tmpConvertError;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfConvertError)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfConvertError);
        }
        _tmpConvertError = __converters.restoreDownloadError(_tmp_1);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final String _tmpFormatProgress;
        if (_cursor.isNull(_cursorIndexOfFormatProgress)) {
          _tmpFormatProgress = null;
        } else {
          _tmpFormatProgress = _cursor.getString(_cursorIndexOfFormatProgress);
        }
        final String _tmpFormatSpeed;
        if (_cursor.isNull(_cursorIndexOfFormatSpeed)) {
          _tmpFormatSpeed = null;
        } else {
          _tmpFormatSpeed = _cursor.getString(_cursorIndexOfFormatSpeed);
        }
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        final String _tmpAppType;
        if (_cursor.isNull(_cursorIndexOfAppType)) {
          _tmpAppType = null;
        } else {
          _tmpAppType = _cursor.getString(_cursorIndexOfAppType);
        }
        _result = new DownloadInfo(_tmpRecordTime,_tmpGameBaseId,_tmpGameName,_tmpDownloadUrl,_tmpSavedPath,_tmpFileLength,_tmpDownloadedLength,_tmpPercent,_tmpVersionCode,_tmpState,_tmpConvertError,_tmpPackageName,_tmpFormatProgress,_tmpFormatSpeed,_tmpSignature,_tmpAppType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void resetAllDownloadingState() {
    // Runs the shared UPDATE in a transaction and discards the affected-row count, so it completes
    // the same way whether zero or many rows have state 1 or 2.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the cached statement is free again even when the update throws.
      __preparedStmtOfUpdateState.release(_stmt);
    }
  }
}
