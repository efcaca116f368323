/*
 * Room implementation of HistoryDao. It inserts a search term with its time, lists stored terms
 * newest first after skipping a given number of rows, and clears the table. Each write is wrapped
 * in a transaction that is committed only after its statement runs and ended in a finally block.
 * The query object and the shared delete statement are pooled and released once they have been
 * used.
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

import com.nn.accelerator.overseas.data.db.table.HistoryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for search_history, the terms the user searched for, keyed by the term itself.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDaoImpl implements HistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HistoryBean> __insertionAdapterOfHistoryBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryBean = new EntityInsertionAdapter<HistoryBean>(__db) {
      @Override
      public String createQuery() {
        // A term searched again replaces its old row, so it carries the newer time.
        return "INSERT OR REPLACE INTO `search_history` (`name`,`time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryBean value) {
        // name is bound without a null check, and time is bound as a long.
        stmt.bindString(1, value.getName());
        stmt.bindLong(2, value.getTime());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_history";
        return _query;
      }
    };
  }

  @Override
  public void insert(HistoryBean history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryBean.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HistoryBean> loadHistory(int offset) {
    // LIMIT -1 places no row limit in SQLite, and it is there so that OFFSET can be used. With
    // five rows and offset 2, this returns the third to fifth newest terms.
    final String _sql = "SELECT * FROM search_history ORDER BY time DESC LIMIT -1 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // An ArrayList, which the caller trims in place.
      final List<HistoryBean> _result = new ArrayList<HistoryBean>(_cursor.getCount());
      // Rows are added in the order the query returns them, so the list is newest first; an empty
      // table gives an empty list.
      while(_cursor.moveToNext()) {
        _result.add(new HistoryBean(_cursor.getString(_cursorIndexOfName), _cursor.getLong(_cursorIndexOfTime)));
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed in finally, also when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE statement is acquired on each call and released in finally, even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause, this removes every stored term in a single transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // No type converters are needed, because name and time are plain column types.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
