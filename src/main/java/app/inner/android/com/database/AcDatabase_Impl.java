/*
 * Builds the SQLite open helper for the accounts database at schema version 1 and hands out its
 * single AccountDao. When the file is first created, the delegate creates the accounts table, its
 * two indexes and the master row that holds the identity hash. Each open stores the connection and
 * starts invalidation tracking before registered callbacks run. After a migration, the schema
 * check compares the table on disk with the expected columns and indexes, and the tracker watches
 * accounts so that observable queries re-run when it changes.
 */
package app.inner.android.com.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import xxx.inner.android.com.database.AccountDao;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AcDatabase_Impl extends AcDatabase {
  /**
   * Volatile, so a thread that sees this field non-null in the unlocked read of accountDao also
   * sees a fully built object.
   */
  private volatile AccountDao dao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 is the schema version. The same hash is passed as both the identity hash and the
    // legacy hash, and it must equal the value that createAllTables writes into room_master_table,
    // or opening an existing file fails the identity check.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`code` TEXT NOT NULL, `sid` TEXT NOT NULL, `uid` TEXT NOT NULL, `is_login` INTEGER NOT NULL, `last_login` INTEGER, `is_valid` INTEGER NOT NULL, `is_using` INTEGER NOT NULL, PRIMARY KEY(`code`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_accounts_is_login` ON `accounts` (`is_login`)");
        // Unique index: no two rows may share a non-null last_login, though SQLite lets any number
        // of rows keep it NULL.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_accounts_last_login` ON `accounts` (`last_login`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '60ab000d821994dcb3f04dbd3fd89f48')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration: the table is dropped and each registered callback is
        // notified.
        _db.execSQL("DROP TABLE IF EXISTS `accounts`");
        if (AcDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AcDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AcDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a brand-new file, so callbacks see the finished schema.
        if (AcDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AcDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AcDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection must be stored and the tracker set up before callbacks run, so that
        // queries from their onOpen find a working database and change tracking.
        AcDatabase_Impl.this.mDatabase = _db;
        AcDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AcDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AcDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AcDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(7);
        // The arguments are name, declared type, not-null flag, position in the primary key (1 for
        // code, the only key column, and 0 elsewhere), no default value, and the source marker.
        _columnsAccounts.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
        _columnsAccounts.put("sid", new TableInfo.Column("sid", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("is_login", new TableInfo.Column("is_login", "INTEGER", true, 0, null, 1));
        _columnsAccounts.put("last_login", new TableInfo.Column("last_login", "INTEGER", false, 0, null, 1));
        _columnsAccounts.put("is_valid", new TableInfo.Column("is_valid", "INTEGER", true, 0, null, 1));
        _columnsAccounts.put("is_using", new TableInfo.Column("is_using", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccounts = new HashSet<TableInfo.Index>(2);
        _indicesAccounts.add(new TableInfo.Index("index_accounts_is_login", false, Arrays.asList("is_login")));
        _indicesAccounts.add(new TableInfo.Index("index_accounts_last_login", true, Arrays.asList("last_login")));
        final TableInfo _infoAccounts = new TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        final TableInfo _existingAccounts = TableInfo.read(_db, "accounts");
        // Any difference in columns, indexes or foreign keys fails validation, and the message
        // shows both table descriptions.
        if (!_infoAccounts.equals(_existingAccounts)) {
          return new RoomOpenHelper.ValidationResult(false, "accounts(xxx.inner.android.com.database.DbAccount).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // no-op
      }
    }, "60ab000d821994dcb3f04dbd3fd89f48", "60ab000d821994dcb3f04dbd3fd89f48");
    // The context and file name come from the configuration, and create, upgrade and open events
    // are routed through the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "accounts");
  }

  @Override
  public AccountDao accountDao() {
    if (dao != null) {
      return dao;
    } else {
      // The second null check under the lock stops two threads that both saw null from each
      // building a DAO.
      synchronized(this) {
        if(dao == null) {
          dao = new AccountDao_Impl(this);
        }
        return dao;
      }
    }
  }
}
