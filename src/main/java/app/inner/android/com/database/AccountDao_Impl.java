/*
 * Implements the account DAO over the accounts table with one insert-or-replace adapter, four
 * reusable write statements and five read queries. Each write asserts it is not inside a
 * suspending transaction, acquires its shared statement, binds arguments, runs inside a
 * transaction and releases the statement in finally. The token and current-code reads return
 * streams that re-run whenever the accounts table changes, and each emits a list of at most one
 * element. getActiveAccount instead returns a Single that fails when no row matches. Dates pass
 * through the converter field in both directions, and booleans are stored as 1 or 0.
 */
package app.inner.android.com.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Single;
import kotlinx.coroutines.flow.Flow;
import xxx.inner.android.com.database.AccountDao;
import xxx.inner.android.com.database.DbAccount;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class AccountDao_Impl implements AccountDao {
  private final RoomDatabase db;

  /**
   * Writes whole DbAccount rows; it is built once in the constructor and reused by insert.
   */
  private final EntityInsertionAdapter<DbAccount> insertionAdapter;

  private final DateConverter converter = new DateConverter();

  /**
   * Shared statements compile their SQL once and are handed out by acquire; each caller must hand
   * the statement back with release.
   */
  private final SharedSQLiteStatement deleteInvalidStatement;

  private final SharedSQLiteStatement updateLoginStatement;

  private final SharedSQLiteStatement clearLoginStatement;

  private final SharedSQLiteStatement deleteByCodeStatement;

  public AccountDao_Impl(RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<DbAccount>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE: if a row with the same code already exists it is deleted and the new row
        // inserted, so inserting an account twice keeps only the latest values.
        return "INSERT OR REPLACE INTO `accounts` (`code`,`sid`,`uid`,`is_login`,`last_login`,`is_valid`,`is_using`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbAccount value) {
        // Parameters are bound in the INSERT's column order, 1 to 7. A null string is bound as
        // NULL, which the NOT NULL columns reject, so the insert fails.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getSid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSid());
        }
        if (value.getUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUid());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; the readers below map any non-zero value back to true.
        _tmp = value.isLogin() ? 1 : 0;
        stmt.bindLong(4, (long) _tmp);
        final Long _tmp_1;
        // A null converter result stores NULL in last_login, the only nullable column.
        _tmp_1 = converter.toTimestamp(value.getLastLogin());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.isValid() ? 1 : 0;
        stmt.bindLong(6, (long) _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isUsing() ? 1 : 0;
        stmt.bindLong(7, (long) _tmp_3);
      }
    };
    this.deleteInvalidStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes rows whose is_valid is not 1. Because inserts store only 0 or 1, this deletes
        // every row marked invalid.
        final String _query = "DELETE FROM accounts WHERE is_valid != 1";
        return _query;
      }
    };
    this.updateLoginStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new last_login time and parameter 2 is the code. Only the matching
        // row is flagged as in use, valid and logged in; other rows keep their flags. A time
        // already held by another row breaks the unique last_login index, and the update fails.
        final String _query = "\n"
                + "    UPDATE accounts\n"
                + "    SET is_using = 1, is_valid = 1, is_login = 1, last_login = ?\n"
                + "    WHERE code = ?\n"
                + "  ";
        return _query;
      }
    };
    this.clearLoginStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Logs out only rows that are both logged in and in use, blanking their sid and uid.
        // is_valid and last_login are left unchanged.
        final String _query = "\n"
                + "    UPDATE accounts\n"
                + "    SET is_using = 0, is_login = 0, sid = \"\", uid = \"\"\n"
                + "    WHERE is_login = 1 AND is_using = 1\n"
                + "  ";
        return _query;
      }
    };
    this.deleteByCodeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "    DELETE FROM accounts WHERE code = ?\n"
                + "  ";
        return _query;
      }
    };
  }

  @Override
  public long insert(DbAccount account) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the row id SQLite assigns to the written row.
      long _result = insertionAdapter.insertAndReturnId(account);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int deleteInvalid() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in finally after it
    // ends, so a failed update still frees it for the next caller.
    final SupportSQLiteStatement _stmt = deleteInvalidStatement.acquire();
    db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is 0 when every row is valid.
      int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      deleteInvalidStatement.release(_stmt);
    }
  }

  @Override
  public void updateLogin(String code, long time) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateLoginStatement.acquire();
    // For updateLogin("a", 1000), 1000 goes to last_login and "a" to the WHERE clause. A code with
    // no matching row changes nothing and raises no error.
    _stmt.bindLong(1, time);
    if (code == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, code);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      updateLoginStatement.release(_stmt);
    }
  }

  @Override
  public void clearLogin() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearLoginStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      clearLoginStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByCode(String code) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByCodeStatement.acquire();
    // A null code binds NULL, and code = NULL matches no row, so nothing is deleted.
    if (code == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, code);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteByCodeStatement.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ApiFactor>> rxTokens() {
    // Reads only an in-use row, exposing sid as token and uid as signKey. LIMIT 1 leaves the list
    // with one item or none, and if several rows are in use SQLite picks one with no defined
    // order.
    final String _sql = "SELECT sid AS token, uid AS signKey FROM accounts WHERE is_using = 1 LIMIT 1";
    // The query object is reused on every re-run, so it is released only in finalize, once the
    // callable itself is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again each time the accounts table is reported changed, emitting a fresh
    // list.
    return RxRoom.createFlowable(db, new String[]{"accounts"}, new Callable<List<ApiFactor>>() {
      public List<ApiFactor> readTokens() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfSignKey = CursorUtil.getColumnIndexOrThrow(_cursor, "signKey");
          final List<ApiFactor> _result = new ArrayList<ApiFactor>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item_1;
            _item_1 = _cursor.getString(_cursorIndexOfToken);
            final String _item_2;
            _item_2 = _cursor.getString(_cursorIndexOfSignKey);
            final AccountDao.ApiFactor _item = new AccountDao.ApiFactor(_item_1,_item_2);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ApiFactor> call() throws Exception {
        return readTokens();
      }
    });
  }

  @Override
  public Flow<List<ApiFactor>> flowTokens() {
    final String _sql = "SELECT sid AS token, uid AS signKey FROM accounts WHERE is_using = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same query and row mapping as rxTokens, delivered as a coroutine Flow. The false means the
    // read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(this.db, false, new String[] {"accounts"}, new Callable<List<ApiFactor>>() {
      public List<ApiFactor> readTokens() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfSignKey = CursorUtil.getColumnIndexOrThrow(_cursor, "signKey");
          final List<ApiFactor> _result = new ArrayList<ApiFactor>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item_1;
            _item_1 = _cursor.getString(_cursorIndexOfToken);
            final String _item_2;
            _item_2 = _cursor.getString(_cursorIndexOfSignKey);
            final AccountDao.ApiFactor _item = new AccountDao.ApiFactor(_item_1,_item_2);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ApiFactor> call() throws Exception {
        return readTokens();
      }
    });
  }

  @Override
  public Flow<List<String>> observeCurrentCode() {
    // Among in-use rows, the latest last_login wins, and SQLite puts NULLs last in descending
    // order. For example, times 200, 100 and NULL yield the code of the 200 row.
    final String _sql = "SELECT code FROM accounts WHERE is_using = 1 ORDER BY last_login DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(this.db, false, new String[] {"accounts"}, new Callable<List<String>>() {
      public List<String> readCodes() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Column 0 is code, the only selected column.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<String> call() throws Exception {
        return readCodes();
      }
    });
  }

  @Override
  public Single<DbAccount> getActiveAccount() {
    // The row must be both in use and logged in. Ties are broken by the latest last_login, with
    // NULLs last.
    final String _sql = "\n"
            + "    SELECT * FROM accounts WHERE is_using = 1 AND is_login = 1\n"
            + "    ORDER BY last_login DESC LIMIT 1\n"
            + "  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each subscription runs the query once; unlike the streams above, nothing re-runs when the
    // table changes.
    return Single.fromCallable(new Callable<DbAccount>() {
      @Override
      public DbAccount call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfIsLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_login");
          final int _cursorIndexOfLastLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "last_login");
          final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_valid");
          final int _cursorIndexOfIsUsing = CursorUtil.getColumnIndexOrThrow(_cursor, "is_using");
          final DbAccount _result;
          if(_cursor.moveToFirst()) {
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpSid;
            _tmpSid = _cursor.getString(_cursorIndexOfSid);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final boolean _tmpIsLogin;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLogin);
            // Any non-zero integer counts as true.
            _tmpIsLogin = _tmp != 0;
            final Date _tmpLastLogin;
            final Long _tmp_1;
            // NULL has to be detected with isNull, because getLong has no way to return null to
            // the converter.
            if (_cursor.isNull(_cursorIndexOfLastLogin)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastLogin);
            }
            _tmpLastLogin = converter.toDate(_tmp_1);
            final boolean _tmpIsValid;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsValid);
            _tmpIsValid = _tmp_2 != 0;
            final boolean _tmpIsUsing;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUsing);
            _tmpIsUsing = _tmp_3 != 0;
            _result = new DbAccount(_tmpCode,_tmpSid,_tmpUid,_tmpIsLogin,_tmpLastLogin,_tmpIsValid,_tmpIsUsing);
          } else {
            _result = null;
          }
          // If no row matches, the Single fails with EmptyResultSetException carrying the SQL,
          // instead of emitting null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
