/*
 * Stores and reads the user record in a SQLite table named users through Room, mapping each
 * UserBean to 23 columns. The constructor builds three reusable write statements: an
 * insert-or-replace, an update keyed by userId, and a delete of every row. insert, update and
 * deleteAll each run inside a transaction that commits only when the statement finishes without
 * throwing. Reads run a one-row SELECT and rebuild a UserBean column by column, turning SQL NULL
 * into Java null. query and selectToken block and return once, while select returns LiveData that
 * Room re-runs whenever the users table changes.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nn.accelerator.overseas.data.db.table.UserBean;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Silences unchecked and deprecation warnings for the whole class; it has no effect at runtime.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  // The one database that every statement and query here runs against; it also owns the
  // transactions and the invalidation tracker that select() relies on.
  private final RoomDatabase database;

  // Reused by every insert() call; it binds all 23 columns of a UserBean into the INSERT OR
  // REPLACE statement.
  private final EntityInsertionAdapter<UserBean> insertionAdapter;

  // Reused by every update() call; it binds 24 parameters, the 23 column values followed by userId
  // again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<UserBean> updateAdapter;

  // Holds the parameterless DELETE so deleteAll() can reuse one compiled statement instead of
  // preparing it on each call.
  private final SharedSQLiteStatement clearStatement;

  // Only supplies SQL text and binding logic to the three statements; Room compiles each statement
  // from its createQuery text when the statement is first acquired.
  public UserDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<UserBean>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts with the new one on a unique key is deleted and
        // the new row written in its place, so insert() also works as an upsert instead of failing
        // on a duplicate.
        return "INSERT OR REPLACE INTO `users` (`userId`,`token`,`userUrl`,`telNum`,`nickName`,`nnNumber`,`countryCode`,`email`,`userType`,`sex`,`birthday`,`regionCode`,`isLimitFree`,`createTime`,`updaeTime`,`localTimeStamp`,`provinceId`,`cityId`,`provinceName`,`cityName`,`userUrlNn`,`signature`,`avatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserBean value) {
        // Bind indices must follow the column list in createQuery: index 1 is userId and index 23
        // is avatar. userId is bound unconditionally, so a userId of 42 becomes 42L and there is
        // no null path for it.
        stmt.bindLong(1, value.getUserId());
        // Every nullable field uses the same pattern: a null Java value binds SQL NULL, otherwise
        // the value itself is bound. For example a bean with token "abc" and email null binds
        // "abc" at index 2 and NULL at index 8.
        if (value.getToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToken());
        }
        if (value.getUserUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserUrl());
        }
        if (value.getTelNum() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTelNum());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNickName());
        }
        if (value.getNnNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNnNumber());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountryCode());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmail());
        }
        if (value.getUserType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserType());
        }
        if (value.getSex() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSex());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBirthday());
        }
        if (value.getRegionCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRegionCode());
        }
        // isLimitFree, localTimeStamp, provinceId and cityId are the numeric fields and go through
        // bindLong; all other nullable fields are bound as text.
        if (value.isLimitFree() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.isLimitFree());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreateTime());
        }
        if (value.getUpdaeTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUpdaeTime());
        }
        if (value.getLocalTimeStamp() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLocalTimeStamp());
        }
        if (value.getProvinceId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getProvinceId());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCityId());
        }
        if (value.getProvinceName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getProvinceName());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCityName());
        }
        if (value.getUserUrlNn() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUserUrlNn());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSignature());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAvatar());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserBean>(database) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation throw, which leaves update()'s transaction
        // unmarked so it rolls back. When no row has the given userId the statement simply changes
        // nothing and raises no error.
        return "UPDATE OR ABORT `users` SET `userId` = ?,`token` = ?,`userUrl` = ?,`telNum` = ?,`nickName` = ?,`nnNumber` = ?,`countryCode` = ?,`email` = ?,`userType` = ?,`sex` = ?,`birthday` = ?,`regionCode` = ?,`isLimitFree` = ?,`createTime` = ?,`updaeTime` = ?,`localTimeStamp` = ?,`provinceId` = ?,`cityId` = ?,`provinceName` = ?,`cityName` = ?,`userUrlNn` = ?,`signature` = ?,`avatar` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserBean value) {
        // Indices 1 to 23 mirror the insert binding exactly, so a change to one column list has to
        // be made in both adapters and in both read paths.
        stmt.bindLong(1, value.getUserId());
        if (value.getToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToken());
        }
        if (value.getUserUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserUrl());
        }
        if (value.getTelNum() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTelNum());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNickName());
        }
        if (value.getNnNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNnNumber());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountryCode());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmail());
        }
        if (value.getUserType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserType());
        }
        if (value.getSex() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSex());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBirthday());
        }
        if (value.getRegionCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRegionCode());
        }
        if (value.isLimitFree() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.isLimitFree());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreateTime());
        }
        if (value.getUpdaeTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUpdaeTime());
        }
        if (value.getLocalTimeStamp() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLocalTimeStamp());
        }
        if (value.getProvinceId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getProvinceId());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCityId());
        }
        if (value.getProvinceName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getProvinceName());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCityName());
        }
        if (value.getUserUrlNn() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUserUrlNn());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSignature());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAvatar());
        }
        // Parameter 24 fills WHERE userId = ?, so the row changed is the one whose userId equals
        // the bean's; the SET at index 1 writes that same userId back.
        stmt.bindLong(24, value.getUserId());
      }
    };
    // Has no parameters, so nothing is bound before it runs and one compiled statement can be
    // reused on every call.
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM users";
        return _query;
      }
    };
  }

  @Override
  public void insert(UserBean user) {
    // Room rejects this blocking call when it is made from inside a suspending transaction on this
    // thread.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // rolls the transaction back, so a failed write leaves the table unchanged.
    try {
      // Acquires the shared compiled statement, binds the bean through bind() above, executes it
      // and releases the statement again.
      insertionAdapter.insert(user);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(UserBean user) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle binds the bean and runs the update; its count of changed rows is discarded here, so
      // updating a user who is not in the table passes silently.
      updateAdapter.handle(user);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released in the finally only after
    // endTransaction, so the compiled statement goes back for reuse even when the delete throws.
    // On an empty table the delete removes zero rows and succeeds.
    final SupportSQLiteStatement stmt = clearStatement.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearStatement.release(stmt);
    }
  }

  @Override
  public UserBean query() {
    // There is no ORDER BY, so when the table holds several rows SQLite decides which one comes
    // first; the method returns at most one bean.
    final String _sql = "SELECT * from users limit 1";
    // Zero bind arguments. The query object comes from Room's pool and is handed back in the
    // finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // false asks for the cursor to be returned as is rather than copied into memory first, and
    // null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Every column index is looked up by name before any row is read, so a column missing from
      // the result throws IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfUserUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "userUrl");
      final int _cursorIndexOfTelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "telNum");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfNnNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nnNumber");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
      final int _cursorIndexOfIsLimitFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isLimitFree");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdaeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updaeTime");
      final int _cursorIndexOfLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "localTimeStamp");
      final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceId");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceName");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfUserUrlNn = CursorUtil.getColumnIndexOrThrow(_cursor, "userUrlNn");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final UserBean _result;
      // An empty table leaves moveToFirst false, and the method returns null rather than throwing,
      // so callers must check for null.
      if(_cursor.moveToFirst()) {
        final int _tmpUserId;
        // userId is read with getInt and no null check, matching the unconditional bind used on
        // both write paths.
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpToken;
        // Reverses the write pattern: SQL NULL becomes Java null, so a token stored as NULL comes
        // back as null and not as an empty string.
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmpUserUrl;
        if (_cursor.isNull(_cursorIndexOfUserUrl)) {
          _tmpUserUrl = null;
        } else {
          _tmpUserUrl = _cursor.getString(_cursorIndexOfUserUrl);
        }
        final String _tmpTelNum;
        if (_cursor.isNull(_cursorIndexOfTelNum)) {
          _tmpTelNum = null;
        } else {
          _tmpTelNum = _cursor.getString(_cursorIndexOfTelNum);
        }
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final String _tmpNnNumber;
        if (_cursor.isNull(_cursorIndexOfNnNumber)) {
          _tmpNnNumber = null;
        } else {
          _tmpNnNumber = _cursor.getString(_cursorIndexOfNnNumber);
        }
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
        }
        final String _tmpSex;
        if (_cursor.isNull(_cursorIndexOfSex)) {
          _tmpSex = null;
        } else {
          _tmpSex = _cursor.getString(_cursorIndexOfSex);
        }
        final String _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        }
        final String _tmpRegionCode;
        if (_cursor.isNull(_cursorIndexOfRegionCode)) {
          _tmpRegionCode = null;
        } else {
          _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
        }
        // Numeric fields use boxed types so a NULL column can come back as null; a primitive int
        // or long could not carry NULL.
        final Integer _tmpIsLimitFree;
        if (_cursor.isNull(_cursorIndexOfIsLimitFree)) {
          _tmpIsLimitFree = null;
        } else {
          _tmpIsLimitFree = _cursor.getInt(_cursorIndexOfIsLimitFree);
        }
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final String _tmpUpdaeTime;
        if (_cursor.isNull(_cursorIndexOfUpdaeTime)) {
          _tmpUpdaeTime = null;
        } else {
          _tmpUpdaeTime = _cursor.getString(_cursorIndexOfUpdaeTime);
        }
        final Long _tmpLocalTimeStamp;
        if (_cursor.isNull(_cursorIndexOfLocalTimeStamp)) {
          _tmpLocalTimeStamp = null;
        } else {
          _tmpLocalTimeStamp = _cursor.getLong(_cursorIndexOfLocalTimeStamp);
        }
        final Integer _tmpProvinceId;
        if (_cursor.isNull(_cursorIndexOfProvinceId)) {
          _tmpProvinceId = null;
        } else {
          _tmpProvinceId = _cursor.getInt(_cursorIndexOfProvinceId);
        }
        final Integer _tmpCityId;
        if (_cursor.isNull(_cursorIndexOfCityId)) {
          _tmpCityId = null;
        } else {
          _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
        }
        final String _tmpProvinceName;
        if (_cursor.isNull(_cursorIndexOfProvinceName)) {
          _tmpProvinceName = null;
        } else {
          _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
        }
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        final String _tmpUserUrlNn;
        if (_cursor.isNull(_cursorIndexOfUserUrlNn)) {
          _tmpUserUrlNn = null;
        } else {
          _tmpUserUrlNn = _cursor.getString(_cursorIndexOfUserUrlNn);
        }
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        // Arguments follow UserBean's constructor parameter order; because values were located by
        // column name, only this argument order has to match the bean.
        _result = new UserBean(_tmpUserId,_tmpToken,_tmpUserUrl,_tmpTelNum,_tmpNickName,_tmpNnNumber,_tmpCountryCode,_tmpEmail,_tmpUserType,_tmpSex,_tmpBirthday,_tmpRegionCode,_tmpIsLimitFree,_tmpCreateTime,_tmpUpdaeTime,_tmpLocalTimeStamp,_tmpProvinceId,_tmpCityId,_tmpProvinceName,_tmpCityName,_tmpUserUrlNn,_tmpSignature,_tmpAvatar);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and query object are freed whether the mapping succeeds or a column lookup throws,
      // and the cursor is closed before the query returns to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String selectToken() {
    // Selects only the token column, so its value is at cursor index 0 and no lookup by name is
    // needed.
    final String _sql = "SELECT token from users limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        final String _tmp;
        // A NULL token and an empty table both end in null, so the return value alone cannot tell
        // a missing user from a user without a token.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _result = _tmp;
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
  public LiveData<UserBean> select() {
    // The query object is acquired once here and reused on every re-run of the callable, so it is
    // not released after each run.
    final String _sql = "SELECT * from users limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker re-runs the callable whenever the users table changes, including
    // writes made through insert, update and deleteAll, and delivers each new result to the
    // LiveData's active observers. false means the read is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<UserBean>() {
      @Override
      public UserBean call() throws Exception {
        // Same mapping as query(): each column is found by name and NULL becomes null; on an empty
        // table observers receive null as the current value.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfUserUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "userUrl");
          final int _cursorIndexOfTelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "telNum");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
          final int _cursorIndexOfNnNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nnNumber");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
          final int _cursorIndexOfIsLimitFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isLimitFree");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdaeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updaeTime");
          final int _cursorIndexOfLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "localTimeStamp");
          final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceId");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceName");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final int _cursorIndexOfUserUrlNn = CursorUtil.getColumnIndexOrThrow(_cursor, "userUrlNn");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final UserBean _result;
          if(_cursor.moveToFirst()) {
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final String _tmpUserUrl;
            if (_cursor.isNull(_cursorIndexOfUserUrl)) {
              _tmpUserUrl = null;
            } else {
              _tmpUserUrl = _cursor.getString(_cursorIndexOfUserUrl);
            }
            final String _tmpTelNum;
            if (_cursor.isNull(_cursorIndexOfTelNum)) {
              _tmpTelNum = null;
            } else {
              _tmpTelNum = _cursor.getString(_cursorIndexOfTelNum);
            }
            final String _tmpNickName;
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null;
            } else {
              _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            }
            final String _tmpNnNumber;
            if (_cursor.isNull(_cursorIndexOfNnNumber)) {
              _tmpNnNumber = null;
            } else {
              _tmpNnNumber = _cursor.getString(_cursorIndexOfNnNumber);
            }
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpUserType;
            if (_cursor.isNull(_cursorIndexOfUserType)) {
              _tmpUserType = null;
            } else {
              _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
            }
            final String _tmpSex;
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _tmpSex = null;
            } else {
              _tmpSex = _cursor.getString(_cursorIndexOfSex);
            }
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            final String _tmpRegionCode;
            if (_cursor.isNull(_cursorIndexOfRegionCode)) {
              _tmpRegionCode = null;
            } else {
              _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
            }
            final Integer _tmpIsLimitFree;
            if (_cursor.isNull(_cursorIndexOfIsLimitFree)) {
              _tmpIsLimitFree = null;
            } else {
              _tmpIsLimitFree = _cursor.getInt(_cursorIndexOfIsLimitFree);
            }
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final String _tmpUpdaeTime;
            if (_cursor.isNull(_cursorIndexOfUpdaeTime)) {
              _tmpUpdaeTime = null;
            } else {
              _tmpUpdaeTime = _cursor.getString(_cursorIndexOfUpdaeTime);
            }
            final Long _tmpLocalTimeStamp;
            if (_cursor.isNull(_cursorIndexOfLocalTimeStamp)) {
              _tmpLocalTimeStamp = null;
            } else {
              _tmpLocalTimeStamp = _cursor.getLong(_cursorIndexOfLocalTimeStamp);
            }
            final Integer _tmpProvinceId;
            if (_cursor.isNull(_cursorIndexOfProvinceId)) {
              _tmpProvinceId = null;
            } else {
              _tmpProvinceId = _cursor.getInt(_cursorIndexOfProvinceId);
            }
            final Integer _tmpCityId;
            if (_cursor.isNull(_cursorIndexOfCityId)) {
              _tmpCityId = null;
            } else {
              _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
            }
            final String _tmpProvinceName;
            if (_cursor.isNull(_cursorIndexOfProvinceName)) {
              _tmpProvinceName = null;
            } else {
              _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
            }
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            final String _tmpUserUrlNn;
            if (_cursor.isNull(_cursorIndexOfUserUrlNn)) {
              _tmpUserUrlNn = null;
            } else {
              _tmpUserUrlNn = _cursor.getString(_cursorIndexOfUserUrlNn);
            }
            final String _tmpSignature;
            if (_cursor.isNull(_cursorIndexOfSignature)) {
              _tmpSignature = null;
            } else {
              _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _result = new UserBean(_tmpUserId,_tmpToken,_tmpUserUrl,_tmpTelNum,_tmpNickName,_tmpNnNumber,_tmpCountryCode,_tmpEmail,_tmpUserType,_tmpSex,_tmpBirthday,_tmpRegionCode,_tmpIsLimitFree,_tmpCreateTime,_tmpUpdaeTime,_tmpLocalTimeStamp,_tmpProvinceId,_tmpCityId,_tmpProvinceName,_tmpCityName,_tmpUserUrlNn,_tmpSignature,_tmpAvatar);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query object has to stay valid for the next
          // re-run.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled query object only when the garbage collector finalizes this
        // callable, which ties its lifetime to the LiveData that holds the callable.
        _statement.release();
      }
    });
  }

  // Returns an empty list because every column maps to a string or a number directly, so this DAO
  // declares no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
