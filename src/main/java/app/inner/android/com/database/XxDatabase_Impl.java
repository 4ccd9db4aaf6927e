/*
 * Builds the SQLite open helper for the user database at schema version 2 and hands out its one
 * UserDao. Creating the database makes the User table, with 27 NOT NULL columns keyed by code, a
 * non-unique index on show_name, and the master row holding the identity hash. Each open stores
 * the connection and starts invalidation tracking before user callbacks run. After a migration,
 * the schema check builds the expected User description and compares it with the table on disk.
 * The tracker follows only User, so observers re-query whenever it changes.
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class XxDatabase_Impl extends XxDatabase {
  /**
   * Volatile, so the unlocked read in userDao never sees a partly built object.
   */
  private volatile UserDao userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 2 is the schema version. The hash passed twice here must match the one that
    // createAllTables stores in room_master_table, or opening an existing file fails the identity
    // check.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL with no default, so each insert must supply all 27 values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`code` TEXT NOT NULL, `avatar` TEXT NOT NULL, `sex_str` TEXT NOT NULL, `real_name` TEXT NOT NULL, `nick_name` TEXT NOT NULL, `show_name` TEXT NOT NULL, `birth_date` TEXT NOT NULL, `living_city` TEXT NOT NULL, `graduated_from` TEXT NOT NULL, `graduated_id` INTEGER NOT NULL, `enrolled_year` INTEGER NOT NULL, `kind_id` INTEGER NOT NULL, `kind_icon` TEXT NOT NULL, `introduce` TEXT NOT NULL, `bg_color_lt` TEXT NOT NULL, `bg_color_rb` TEXT NOT NULL, `is_follow` INTEGER NOT NULL, `follow_count` INTEGER NOT NULL, `fans_count` INTEGER NOT NULL, `posted_count` INTEGER NOT NULL, `liked_count` INTEGER NOT NULL, `spread_count` INTEGER NOT NULL, `shared_count` INTEGER NOT NULL, `commented_count` INTEGER NOT NULL, `hidden_mob_num` TEXT NOT NULL, `sex_can_update` INTEGER NOT NULL, `calling_code` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // A plain index, so several users may share a show_name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_User_show_name` ON `User` (`show_name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '98edaf54e6928e2d331712f596402a4c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs only on a destructive migration: User is dropped and each registered callback is
        // notified.
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        if (XxDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = XxDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            XxDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new file, so callbacks see the finished schema.
        if (XxDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = XxDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            XxDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and tracking initialised before callbacks run, so queries made
        // from their onOpen already work and are observed.
        XxDatabase_Impl.this.mDatabase = _db;
        XxDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (XxDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = XxDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            XxDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Sized for the 27 expected columns. Each entry's arguments are name, type, not-null flag,
        // primary-key position (1 only for code), no default value, and the source marker.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(27);
        _columnsUser.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
        _columnsUser.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
        _columnsUser.put("sex_str", new TableInfo.Column("sex_str", "TEXT", true, 0, null, 1));
        _columnsUser.put("real_name", new TableInfo.Column("real_name", "TEXT", true, 0, null, 1));
        _columnsUser.put("nick_name", new TableInfo.Column("nick_name", "TEXT", true, 0, null, 1));
        _columnsUser.put("show_name", new TableInfo.Column("show_name", "TEXT", true, 0, null, 1));
        _columnsUser.put("birth_date", new TableInfo.Column("birth_date", "TEXT", true, 0, null, 1));
        _columnsUser.put("living_city", new TableInfo.Column("living_city", "TEXT", true, 0, null, 1));
        _columnsUser.put("graduated_from", new TableInfo.Column("graduated_from", "TEXT", true, 0, null, 1));
        _columnsUser.put("graduated_id", new TableInfo.Column("graduated_id", "INTEGER", true, 0, null, 1));
        _columnsUser.put("enrolled_year", new TableInfo.Column("enrolled_year", "INTEGER", true, 0, null, 1));
        _columnsUser.put("kind_id", new TableInfo.Column("kind_id", "INTEGER", true, 0, null, 1));
        _columnsUser.put("kind_icon", new TableInfo.Column("kind_icon", "TEXT", true, 0, null, 1));
        _columnsUser.put("introduce", new TableInfo.Column("introduce", "TEXT", true, 0, null, 1));
        _columnsUser.put("bg_color_lt", new TableInfo.Column("bg_color_lt", "TEXT", true, 0, null, 1));
        _columnsUser.put("bg_color_rb", new TableInfo.Column("bg_color_rb", "TEXT", true, 0, null, 1));
        _columnsUser.put("is_follow", new TableInfo.Column("is_follow", "INTEGER", true, 0, null, 1));
        _columnsUser.put("follow_count", new TableInfo.Column("follow_count", "INTEGER", true, 0, null, 1));
        _columnsUser.put("fans_count", new TableInfo.Column("fans_count", "INTEGER", true, 0, null, 1));
        _columnsUser.put("posted_count", new TableInfo.Column("posted_count", "INTEGER", true, 0, null, 1));
        _columnsUser.put("liked_count", new TableInfo.Column("liked_count", "INTEGER", true, 0, null, 1));
        _columnsUser.put("spread_count", new TableInfo.Column("spread_count", "INTEGER", true, 0, null, 1));
        _columnsUser.put("shared_count", new TableInfo.Column("shared_count", "INTEGER", true, 0, null, 1));
        _columnsUser.put("commented_count", new TableInfo.Column("commented_count", "INTEGER", true, 0, null, 1));
        _columnsUser.put("hidden_mob_num", new TableInfo.Column("hidden_mob_num", "TEXT", true, 0, null, 1));
        _columnsUser.put("sex_can_update", new TableInfo.Column("sex_can_update", "INTEGER", true, 0, null, 1));
        _columnsUser.put("calling_code", new TableInfo.Column("calling_code", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(1);
        // The expected show_name index is non-unique, so a unique index on disk would fail the
        // comparison.
        _indicesUser.add(new TableInfo.Index("index_User_show_name", false, Arrays.asList("show_name")));
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        // TableInfo.read loads the columns, foreign keys and indexes of the User table in the
        // file, and equals compares them field by field with the expected description.
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        // On a mismatch, validation fails with a message naming the table and entity and printing
        // both descriptions.
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(xxx.inner.android.com.database.DbUser).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // no-op
      }
    }, "98edaf54e6928e2d331712f596402a4c", "98edaf54e6928e2d331712f596402a4c");
    // The context and file name come from the configuration, and create, upgrade and open events
    // go through the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only User is tracked; the empty maps mean there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User");
  }

  @Override
  public UserDao userDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        // The second check under the lock stops two threads that both saw null from each creating
        // a UserDaoImpl.
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }
}
