/*
 * Room data access over google_pay_history with three operations: insert or replace a purchase
 * row, delete a row by token, and look one row up by token. Both writes run in a transaction that
 * is marked successful after the statement and ended in a finally block. The delete reuses a
 * shared prepared statement that is acquired before the transaction and released after it. The
 * lookup binds the token into a pooled query, maps the first row if there is one, then closes the
 * cursor and releases the query.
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

import com.nn.accelerator.overseas.data.db.table.GooglePayHistoryBean;

import java.util.Collections;
import java.util.List;

/**
 * Data access for google_pay_history: one row per purchase token until the purchase is consumed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GooglePayHistoryDaoImpl implements GooglePayHistoryDao {
  // Every operation calls assertNotSuspendingTransaction first, because these are blocking calls.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GooglePayHistoryBean> __insertionAdapterOfGooglePayHistoryBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecord;

  public GooglePayHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGooglePayHistoryBean = new EntityInsertionAdapter<GooglePayHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: when a row clashes with a stored one (the table keeps one row per token),
        // the new orderNo and productId overwrite it instead of the insert failing.
        return "INSERT OR REPLACE INTO `google_pay_history` (`token`,`orderNo`,`productId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GooglePayHistoryBean value) {
        // token is bound with bindString and no null check, so it must not be null. orderNo and
        // productId may be NULL.
        stmt.bindString(1, value.getToken());
        if (value.getOrderNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderNo());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductId());
        }
      }
    };
    // The delete statement is shared: each call acquires it and releases it when done, so it can
    // be reused.
    this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM google_pay_history WHERE token = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertRecord(GooglePayHistoryBean googlePay) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGooglePayHistoryBean.insert(googlePay);
      // If insert throws, this line is skipped and endTransaction rolls the transaction back,
      // leaving the table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(String token) {
    __db.assertNotSuspendingTransaction();
    // The token is bound before the transaction starts, and the statement is released in finally
    // after the transaction ends, even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord.acquire();
    _stmt.bindString(1, token);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecord.release(_stmt);
    }
  }

  @Override
  public GooglePayHistoryBean queryHistoryFromToken(String token) {
    final String _sql = "SELECT * FROM google_pay_history WHERE token = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, token);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final GooglePayHistoryBean _result;
      // Only the first row is read; when no row matches, the method returns null.
      if(_cursor.moveToFirst()) {
        // Nullable columns are checked with isNull, so a stored NULL maps to null.
        final String _tmpOrderNo = _cursor.isNull(_cursorIndexOfOrderNo) ? null : _cursor.getString(_cursorIndexOfOrderNo);
        final String _tmpProductId = _cursor.isNull(_cursorIndexOfProductId) ? null : _cursor.getString(_cursorIndexOfProductId);
        _result = new GooglePayHistoryBean(_cursor.getString(_cursorIndexOfToken), _tmpOrderNo, _tmpProductId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both freed in finally, also when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because all three columns are plain strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
