package app.inner.android.com.database;

import android.database.Cursor;

import androidx.room.l;
import androidx.room.o;
import androidx.room.p;
import androidx.room.s;

import b.a.q;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class AccountDao_Impl implements AccountDao {
  private final l db;

  private final androidx.room.e_2<DbAccount> insertionAdapter;

  private final DateConverter converter = new DateConverter();

  private final s deleteInvalidStatement;

  private final s updateLoginStatement;

  private final s clearLoginStatement;

  private final s deleteByCodeStatement;

  public AccountDao_Impl(l database) {
    this.db = database;
    this.insertionAdapter = new androidx.room.e_2<DbAccount>(database) {
      @Override
      public String a() {
        return "INSERT OR REPLACE INTO `accounts` (`code`,`sid`,`uid`,`is_login`,`last_login`,`is_valid`,`is_using`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void a(androidx.k.a.f_2 stmt, DbAccount value) {
        if (value.getCode() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getCode());
        }
        if (value.getSid() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getSid());
        }
        if (value.getUid() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getUid());
        }
        final int _tmp;
        _tmp = value.isLogin() ? 1 : 0;
        stmt.a(4, (long) _tmp);
        final Long _tmp_1;
        _tmp_1 = converter.toTimestamp(value.getLastLogin());
        if (_tmp_1 == null) {
          stmt.a(5);
        } else {
          stmt.a(5, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.isValid() ? 1 : 0;
        stmt.a(6, (long) _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isUsing() ? 1 : 0;
        stmt.a(7, (long) _tmp_3);
      }
    };
    this.deleteInvalidStatement = new s(database) {
      @Override
      public String a() {
        final String _query = "DELETE FROM accounts WHERE is_valid != 1";
        return _query;
      }
    };
    this.updateLoginStatement = new s(database) {
      @Override
      public String a() {
        final String _query = "\n"
                + "    UPDATE accounts\n"
                + "    SET is_using = 1, is_valid = 1, is_login = 1, last_login = ?\n"
                + "    WHERE code = ?\n"
                + "  ";
        return _query;
      }
    };
    this.clearLoginStatement = new s(database) {
      @Override
      public String a() {
        final String _query = "\n"
                + "    UPDATE accounts\n"
                + "    SET is_using = 0, is_login = 0, sid = \"\", uid = \"\"\n"
                + "    WHERE is_login = 1 AND is_using = 1\n"
                + "  ";
        return _query;
      }
    };
    this.deleteByCodeStatement = new s(database) {
      @Override
      public String a() {
        final String _query = "\n"
                + "    DELETE FROM accounts WHERE code = ?\n"
                + "  ";
        return _query;
      }
    };
  }

  @Override
  public long insert(DbAccount account) {
    db.g();
    db.h();
    try {
      long _result = insertionAdapter.a(account);
      db.l();
      return _result;
    } finally {
      db.i();
    }
  }

  @Override
  public int deleteInvalid() {
    db.g();
    final androidx.k.a.f_2 _stmt = deleteInvalidStatement.c();
    db.h();
    try {
      int _result = _stmt.a();
      db.l();
      return _result;
    } finally {
      db.i();
      deleteInvalidStatement.a(_stmt);
    }
  }

  @Override
  public void updateLogin(String code, long time) {
    db.g();
    final androidx.k.a.f_2 _stmt = updateLoginStatement.c();
    _stmt.a(1, time);
    if (code == null) {
      _stmt.a(2);
    } else {
      _stmt.a(2, code);
    }
    db.h();
    try {
      _stmt.a();
      db.l();
    } finally {
      db.i();
      updateLoginStatement.a(_stmt);
    }
  }

  @Override
  public void clearLogin() {
    db.g();
    final androidx.k.a.f_2 _stmt = clearLoginStatement.c();
    db.h();
    try {
      _stmt.a();
      db.l();
    } finally {
      db.i();
      clearLoginStatement.a(_stmt);
    }
  }

  @Override
  public void deleteByCode(String code) {
    db.g();
    final androidx.k.a.f_2 _stmt = deleteByCodeStatement.c();
    if (code == null) {
      _stmt.a(1);
    } else {
      _stmt.a(1, code);
    }
    db.h();
    try {
      _stmt.a();
      db.l();
    } finally {
      db.i();
      deleteByCodeStatement.a(_stmt);
    }
  }

  @Override
  public b.a.d_2<List<ApiFactor>> rxTokens() {
    final String _sql = "SELECT sid AS token, uid AS signKey FROM accounts WHERE is_using = 1 LIMIT 1";
    final o _statement = o.a(_sql, 0);
    return p.a(db, false, new String[]{"accounts"}, new Callable<List<ApiFactor>>() {
      public List<ApiFactor> readTokens() throws Exception {
        final Cursor _cursor = androidx.room.b.c_2.a(db, _statement, false, null);
        try {
          final int _cursorIndexOfToken = androidx.room.b.b_2.a(_cursor, "token");
          final int _cursorIndexOfSignKey = androidx.room.b.b_2.a(_cursor, "signKey");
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
        _statement.a();
      }

      @Override
      public List<ApiFactor> call() throws Exception {
        return readTokens();
      }
    });
  }

  @Override
  public kotlinx.coroutines.b.d_2<List<ApiFactor>> flowTokens() {
    final String _sql = "SELECT sid AS token, uid AS signKey FROM accounts WHERE is_using = 1 LIMIT 1";
    final o _statement = o.a(_sql, 0);
    return androidx.room.a_2.a(this.db, false, new String[] {}, new Callable<List<ApiFactor>>() {
      public List<ApiFactor> readTokens() throws Exception {
        final Cursor _cursor = androidx.room.b.c_2.a(db, _statement, false, null);
        try {
          final int _cursorIndexOfToken = androidx.room.b.b_2.a(_cursor, "token");
          final int _cursorIndexOfSignKey = androidx.room.b.b_2.a(_cursor, "signKey");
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
        _statement.a();
      }

      @Override
      public List<ApiFactor> call() throws Exception {
        return readTokens();
      }
    });
  }

  @Override
  public kotlinx.coroutines.b.d_2<List<String>> observeCurrentCode() {
    final String _sql = "SELECT code FROM accounts WHERE is_using = 1 ORDER BY last_login DESC LIMIT 1";
    final o _statement = o.a(_sql, 0);
    return androidx.room.a_2.a(this.db, false, new String[] {}, new Callable<List<String>>() {
      public List<String> readCodes() throws Exception {
        final Cursor _cursor = androidx.room.b.c_2.a(db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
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
        _statement.a();
      }

      @Override
      public List<String> call() throws Exception {
        return readCodes();
      }
    });
  }

  @Override
  public q<DbAccount> getActiveAccount() {
    final String _sql = "\n"
            + "    SELECT * FROM accounts WHERE is_using = 1 AND is_login = 1\n"
            + "    ORDER BY last_login DESC LIMIT 1\n"
            + "  ";
    final o _statement = o.a(_sql, 0);
    return p.a(new Callable<DbAccount>() {
      @Override
      public DbAccount call() throws Exception {
        final Cursor _cursor = androidx.room.b.c_2.a(db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = androidx.room.b.b_2.a(_cursor, "code");
          final int _cursorIndexOfSid = androidx.room.b.b_2.a(_cursor, "");
          final int _cursorIndexOfUid = androidx.room.b.b_2.a(_cursor, "uid");
          final int _cursorIndexOfIsLogin = androidx.room.b.b_2.a(_cursor, "is_login");
          final int _cursorIndexOfLastLogin = androidx.room.b.b_2.a(_cursor, "last_login");
          final int _cursorIndexOfIsValid = androidx.room.b.b_2.a(_cursor, "is_valid");
          final int _cursorIndexOfIsUsing = androidx.room.b.b_2.a(_cursor, "is_using");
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
            _tmpIsLogin = _tmp != 0;
            final Date _tmpLastLogin;
            final Long _tmp_1;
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
          if(_result == null) {
            throw new androidx.room.d_2("Query returned empty result set: " + _statement.b());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.a();
      }
    });
  }
}
