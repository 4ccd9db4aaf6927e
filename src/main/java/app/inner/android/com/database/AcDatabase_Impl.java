package app.inner.android.com.database;

import androidx.room.n;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AcDatabase_Impl extends AcDatabase {
  private volatile AccountDao dao;

  @Override
  protected androidx.k.a.c_2 b(androidx.room.c_2 config) {
    final n _openCallback = new n(config, new n.a_2(1) {
      @Override
      public void b(androidx.k.a.b_2 _db) {
        _db.c("CREATE TABLE IF NOT EXISTS `accounts` (`code` TEXT NOT NULL, `sid` TEXT NOT NULL, `uid` TEXT NOT NULL, `is_login` INTEGER NOT NULL, `last_login` INTEGER, `is_valid` INTEGER NOT NULL, `is_using` INTEGER NOT NULL, PRIMARY KEY(`code`))");
        _db.c("CREATE INDEX IF NOT EXISTS `index_accounts_is_login` ON `accounts` (`is_login`)");
        _db.c("CREATE UNIQUE INDEX IF NOT EXISTS `index_accounts_last_login` ON `accounts` (`last_login`)");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '60ab000d821994dcb3f04dbd3fd89f48')");
      }

      @Override
      public void a(androidx.k.a.b_2 _db) {
        _db.c("DROP TABLE IF EXISTS `accounts`");
        if (AcDatabase_Impl.this.c_4 != null) {
          for (int _i = 0, _size = AcDatabase_Impl.this.c_4.size(); _i < _size; _i++) {
            AcDatabase_Impl.this.c_4.get(_i).c(_db);
          }
        }
      }

      @Override
      protected void d(androidx.k.a.b_2 _db) {
        if (AcDatabase_Impl.this.c_4 != null) {
          for (int _i = 0, _size = AcDatabase_Impl.this.c_4.size(); _i < _size; _i++) {
            AcDatabase_Impl.this.c_4.get(_i).a(_db);
          }
        }
      }

      @Override
      public void c(androidx.k.a.b_2 _db) {
        AcDatabase_Impl.this.a = _db;
        AcDatabase_Impl.this.a(_db);
        if (AcDatabase_Impl.this.c_4 != null) {
          for (int _i = 0, _size = AcDatabase_Impl.this.c_4.size(); _i < _size; _i++) {
            AcDatabase_Impl.this.c_4.get(_i).b(_db);
          }
        }
      }

      @Override
      public void g(androidx.k.a.b_2 _db) {
        androidx.room.b.c_2.a(_db);
      }

      @Override
      protected n.b_2 f(androidx.k.a.b_2 _db) {
        final HashMap<String, androidx.room.b.e_2.a_2> _columnsAccounts = new HashMap<String, androidx.room.b.e_2.a_2>(7);
        _columnsAccounts.put("code", new androidx.room.b.e_2.a_2("code", "TEXT", true, 1, null, 1));
        _columnsAccounts.put("", new androidx.room.b.e_2.a_2("", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("uid", new androidx.room.b.e_2.a_2("uid", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("is_login", new androidx.room.b.e_2.a_2("is_login", "INTEGER", true, 0, null, 1));
        _columnsAccounts.put("last_login", new androidx.room.b.e_2.a_2("last_login", "INTEGER", false, 0, null, 1));
        _columnsAccounts.put("is_valid", new androidx.room.b.e_2.a_2("is_valid", "INTEGER", true, 0, null, 1));
        _columnsAccounts.put("is_using", new androidx.room.b.e_2.a_2("is_using", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.b.e_2.b_2> _foreignKeysAccounts = new HashSet<androidx.room.b.e_2.b_2>(0);
        final HashSet<androidx.room.b.e_2.d_2> _indicesAccounts = new HashSet<androidx.room.b.e_2.d_2>(2);
        _indicesAccounts.add(new androidx.room.b.e_2.d_2("index_accounts_is_login", false, Arrays.asList("is_login")));
        _indicesAccounts.add(new androidx.room.b.e_2.d_2("index_accounts_last_login", true, Arrays.asList("last_login")));
        final androidx.room.b.e_2 _infoAccounts = new androidx.room.b.e_2("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        final androidx.room.b.e_2 _existingAccounts = androidx.room.b.e_2.a(_db, "accounts");
        if (!_infoAccounts.equals(_existingAccounts)) {
          return new n.b_2(false, "accounts(xxx.inner.android.com.database.DbAccount).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        return new n.b_2(true, null);
      }

      @Override
      public void h(androidx.k.a.b_2 _db) {
        // no-op
      }
    }, "", "");
    final androidx.k.a.c_2.b_2 _sqliteConfig = androidx.k.a.c_2.b_2.a(config.b).a(config.c).a(_openCallback).a();
    final androidx.k.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.i d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.i(this, _shadowTablesMap, _viewTables, "accounts");
  }

  @Override
  public AccountDao accountDao() {
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        if(dao == null) {
          dao = new AccountDao_Impl(this);
        }
        return dao;
      }
    }
  }
}
