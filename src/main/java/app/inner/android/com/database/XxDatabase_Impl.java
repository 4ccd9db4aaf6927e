package app.inner.android.com.database;

import androidx.room.n;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class XxDatabase_Impl extends XxDatabase {
  private volatile UserDao userDao;

  @Override
  protected androidx.k.a.c_2 b(androidx.room.c_2 config) {
    final n _openCallback = new n(config, new n.a_2(2) {
      @Override
      public void b(androidx.k.a.b_2 _db) {
        _db.c("CREATE TABLE IF NOT EXISTS `User` (`code` TEXT NOT NULL, `avatar` TEXT NOT NULL, `sex_str` TEXT NOT NULL, `real_name` TEXT NOT NULL, `nick_name` TEXT NOT NULL, `show_name` TEXT NOT NULL, `birth_date` TEXT NOT NULL, `living_city` TEXT NOT NULL, `graduated_from` TEXT NOT NULL, `graduated_id` INTEGER NOT NULL, `enrolled_year` INTEGER NOT NULL, `kind_id` INTEGER NOT NULL, `kind_icon` TEXT NOT NULL, `introduce` TEXT NOT NULL, `bg_color_lt` TEXT NOT NULL, `bg_color_rb` TEXT NOT NULL, `is_follow` INTEGER NOT NULL, `follow_count` INTEGER NOT NULL, `fans_count` INTEGER NOT NULL, `posted_count` INTEGER NOT NULL, `liked_count` INTEGER NOT NULL, `spread_count` INTEGER NOT NULL, `shared_count` INTEGER NOT NULL, `commented_count` INTEGER NOT NULL, `hidden_mob_num` TEXT NOT NULL, `sex_can_update` INTEGER NOT NULL, `calling_code` TEXT NOT NULL, PRIMARY KEY(`code`))");
        _db.c("CREATE INDEX IF NOT EXISTS `index_User_show_name` ON `User` (`show_name`)");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '98edaf54e6928e2d331712f596402a4c')");
      }

      @Override
      public void a(androidx.k.a.b_2 _db) {
        _db.c("DROP TABLE IF EXISTS `User`");
        if (XxDatabase_Impl.this.c_4 != null) {
          for (int _i = 0, _size = XxDatabase_Impl.this.c_4.size(); _i < _size; _i++) {
            XxDatabase_Impl.this.c_4.get(_i).c(_db);
          }
        }
      }

      @Override
      protected void d(androidx.k.a.b_2 _db) {
        if (XxDatabase_Impl.this.c_4 != null) {
          for (int _i = 0, _size = XxDatabase_Impl.this.c_4.size(); _i < _size; _i++) {
            XxDatabase_Impl.this.c_4.get(_i).a(_db);
          }
        }
      }

      @Override
      public void c(androidx.k.a.b_2 _db) {
        XxDatabase_Impl.this.a = _db;
        XxDatabase_Impl.this.a(_db);
        if (XxDatabase_Impl.this.c_4 != null) {
          for (int _i = 0, _size = XxDatabase_Impl.this.c_4.size(); _i < _size; _i++) {
            XxDatabase_Impl.this.c_4.get(_i).b(_db);
          }
        }
      }

      @Override
      public void g(androidx.k.a.b_2 _db) {
        androidx.room.b.c_2.a(_db);
      }

      @Override
      protected n.b_2 f(androidx.k.a.b_2 _db) {
        final HashMap<String, androidx.room.b.e_2.a_2> _columnsUser = new HashMap<String, androidx.room.b.e_2.a_2>(27);
        _columnsUser.put("code", new androidx.room.b.e_2.a_2("code", "TEXT", true, 1, null, 1));
        _columnsUser.put("avatar", new androidx.room.b.e_2.a_2("avatar", "TEXT", true, 0, null, 1));
        _columnsUser.put("", new androidx.room.b.e_2.a_2("", "TEXT", true, 0, null, 1));
        _columnsUser.put("real_name", new androidx.room.b.e_2.a_2("real_name", "TEXT", true, 0, null, 1));
        _columnsUser.put("nick_name", new androidx.room.b.e_2.a_2("nick_name", "TEXT", true, 0, null, 1));
        _columnsUser.put("show_name", new androidx.room.b.e_2.a_2("show_name", "TEXT", true, 0, null, 1));
        _columnsUser.put("birth_date", new androidx.room.b.e_2.a_2("birth_date", "TEXT", true, 0, null, 1));
        _columnsUser.put("living_city", new androidx.room.b.e_2.a_2("living_city", "TEXT", true, 0, null, 1));
        _columnsUser.put("graduated_from", new androidx.room.b.e_2.a_2("graduated_from", "TEXT", true, 0, null, 1));
        _columnsUser.put("graduated_id", new androidx.room.b.e_2.a_2("graduated_id", "INTEGER", true, 0, null, 1));
        _columnsUser.put("enrolled_year", new androidx.room.b.e_2.a_2("enrolled_year", "INTEGER", true, 0, null, 1));
        _columnsUser.put("kind_id", new androidx.room.b.e_2.a_2("kind_id", "INTEGER", true, 0, null, 1));
        _columnsUser.put("kind_icon", new androidx.room.b.e_2.a_2("kind_icon", "TEXT", true, 0, null, 1));
        _columnsUser.put("introduce", new androidx.room.b.e_2.a_2("introduce", "TEXT", true, 0, null, 1));
        _columnsUser.put("", new androidx.room.b.e_2.a_2("", "TEXT", true, 0, null, 1));
        _columnsUser.put("", new androidx.room.b.e_2.a_2("", "TEXT", true, 0, null, 1));
        _columnsUser.put("is_follow", new androidx.room.b.e_2.a_2("is_follow", "INTEGER", true, 0, null, 1));
        _columnsUser.put("follow_count", new androidx.room.b.e_2.a_2("follow_count", "INTEGER", true, 0, null, 1));
        _columnsUser.put("fans_count", new androidx.room.b.e_2.a_2("fans_count", "INTEGER", true, 0, null, 1));
        _columnsUser.put("posted_count", new androidx.room.b.e_2.a_2("posted_count", "INTEGER", true, 0, null, 1));
        _columnsUser.put("liked_count", new androidx.room.b.e_2.a_2("liked_count", "INTEGER", true, 0, null, 1));
        _columnsUser.put("spread_count", new androidx.room.b.e_2.a_2("spread_count", "INTEGER", true, 0, null, 1));
        _columnsUser.put("shared_count", new androidx.room.b.e_2.a_2("shared_count", "INTEGER", true, 0, null, 1));
        _columnsUser.put("commented_count", new androidx.room.b.e_2.a_2("commented_count", "INTEGER", true, 0, null, 1));
        _columnsUser.put("hidden_mob_num", new androidx.room.b.e_2.a_2("hidden_mob_num", "TEXT", true, 0, null, 1));
        _columnsUser.put("sex_can_update", new androidx.room.b.e_2.a_2("sex_can_update", "INTEGER", true, 0, null, 1));
        _columnsUser.put("calling_code", new androidx.room.b.e_2.a_2("calling_code", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.b.e_2.b_2> _foreignKeysUser = new HashSet<androidx.room.b.e_2.b_2>(0);
        final HashSet<androidx.room.b.e_2.d_2> _indicesUser = new HashSet<androidx.room.b.e_2.d_2>(1);
        _indicesUser.add(new androidx.room.b.e_2.d_2("index_User_show_name", false, Arrays.asList("show_name")));
        final androidx.room.b.e_2 _infoUser = new androidx.room.b.e_2("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final androidx.room.b.e_2 _existingUser = androidx.room.b.e_2.a(_db, "User");
        if (!_infoUser.equals(_existingUser)) {
          return new n.b_2(false, "User(xxx.inner.android.com.database.DbUser).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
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
    return new androidx.room.i(this, _shadowTablesMap, _viewTables, "User");
  }

  @Override
  public UserDao userDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }
}
