/*
 * Stores one time value per user id in first_login_time through Room. insert replaces a row that
 * clashes on a key, delete removes rows by user id, and query returns at most one matching row as
 * a FirstLoginBean or null. Each write runs in its own transaction after checking that no
 * suspending transaction is active on the calling thread.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nn.accelerator.overseas.data.db.table.FirstLoginBean;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FirstLoginDaoImpl implements FirstLoginDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FirstLoginBean> __insertionAdapterOfFirstLoginBean;

  private final EntityDeletionOrUpdateAdapter<FirstLoginBean> __deletionAdapterOfFirstLoginBean;

  public FirstLoginDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFirstLoginBean = new EntityInsertionAdapter<FirstLoginBean>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row clashing with an existing one on a unique or primary key
        // overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `first_login_time` (`userId`,`time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FirstLoginBean value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getTime());
      }
    };
    this.__deletionAdapterOfFirstLoginBean = new EntityDeletionOrUpdateAdapter<FirstLoginBean>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on userId alone; the time held in the bean passed to delete plays no
        // part.
        return "DELETE FROM `first_login_time` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FirstLoginBean value) {
        // Only the user id is bound; it must line up with the single placeholder in the DELETE
        // above.
        stmt.bindLong(1, value.getUserId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public FirstLoginBean query(int userId) {
    // limit 1 caps the result at one row. moveToFirst below then either maps that row or, when the
    // user has no row, returns null.
    final String _sql = "SELECT * FROM first_login_time WHERE userId = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // userId is an int bound through bindLong, which widens it without loss.
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final FirstLoginBean _result;
      if(_cursor.moveToFirst()) {
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new FirstLoginBean(_tmpUserId,_tmpTime);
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
  public void delete(FirstLoginBean loginBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the bean and runs the DELETE. Its row count is discarded, so deleting a user
      // with no row completes silently.
      __deletionAdapterOfFirstLoginBean.handle(loginBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(FirstLoginBean loginBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
      // back.
      __insertionAdapterOfFirstLoginBean.insert(loginBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
