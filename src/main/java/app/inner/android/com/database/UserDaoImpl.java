/*
 * Stores and reads user rows in the User table through Room. The constructor builds one insertion
 * adapter whose bind step and INSERT statement share a fixed 27-column order, and insertUsers runs
 * that adapter inside a transaction. findByCode returns a Flowable that reads the matching row
 * again each time the User table changes, mapping each cursor row back into a DbUser over the same
 * columns. deleteAll clears the table with one direct SQL statement. All three paths work against
 * the single RoomDatabase passed to the constructor.
 */
package app.inner.android.com.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import xxx.inner.android.com.database.DbUser;

@SuppressWarnings(value = {"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
    // Shared by every method: it supplies the transactions, the adapter's statements and the
    // writable database that deleteAll uses.
    private final RoomDatabase database;
    // Built once in the constructor and reused by every insertUsers call.
    private final EntityInsertionAdapter<DbUser> userInsertionAdapter;
    
    public UserDaoImpl(@org.jetbrains.annotations.NotNull()
    RoomDatabase database) {
        super();
        this.database = database;
        // The adapter pairs createQuery with bind, and bind must fill the placeholders in exactly
        // the order the INSERT lists its columns, so adding a column means editing both and
        // keeping the indexes in step.
        this.userInsertionAdapter = new EntityInsertionAdapter<DbUser>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, DbUser value) {
                // Text fields are bound as SQL NULL when absent because bindString rejects null;
                // each index from 1 to 27 is bound once per row.
                if (value.getCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCode());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAvatar());
                }
                if (value.getSexStr() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSexStr());
                }
                if (value.getRealName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRealName());
                }
                if (value.getNickName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getNickName());
                }
                if (value.getShowName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getShowName());
                }
                if (value.getBirthDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getBirthDate());
                }
                if (value.getLivingCity() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLivingCity());
                }
                if (value.getGraduatedFrom() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getGraduatedFrom());
                }
                // Numeric fields go through bindLong with no null check; an enrolled year of 2019,
                // for example, is stored as the integer 2019 at position 11.
                stmt.bindLong(10, value.getGraduatedId());
                stmt.bindLong(11, value.getEnrolledYear());
                stmt.bindLong(12, value.getKindId());
                if (value.getKindIcon() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getKindIcon());
                }
                if (value.getIntroduce() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getIntroduce());
                }
                if (value.getBgColorLt() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getBgColorLt());
                }
                if (value.getBgColorRb() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getBgColorRb());
                }
                // isFollow is bound as a number like the counters, and findByCode reads it back
                // with getInt.
                stmt.bindLong(17, value.isFollow());
                stmt.bindLong(18, value.getFollowCount());
                stmt.bindLong(19, value.getFansCount());
                stmt.bindLong(20, value.getPostedCount());
                stmt.bindLong(21, value.getLikedCount());
                stmt.bindLong(22, value.getSpreadCount());
                stmt.bindLong(23, value.getSharedCount());
                stmt.bindLong(24, value.getCommentedCount());
                if (value.getHiddenMobNum() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getHiddenMobNum());
                }
                stmt.bindLong(26, value.getSexCanUpdate());
                // calling_code is last in the column list, in the bind order and in the DbUser
                // constructor call, so all three stay aligned.
                if (value.getCallingCode() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getCallingCode());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes with an existing row on a unique or primary
                // key replace that row instead of failing the insert; the 27 placeholders match
                // the 27 column names in order.
                return "INSERT OR REPLACE INTO `User` (`code`,`avatar`,`sex_str`,`real_name`,`nick_name`,`show_name`,`birth_date`,`living_city`,`graduated_from`,`graduated_id`,`enrolled_year`,`kind_id`,`kind_icon`,`introduce`,`bg_color_lt`,`bg_color_rb`,`is_follow`,`follow_count`,`fans_count`,`posted_count`,`liked_count`,`spread_count`,`shared_count`,`commented_count`,`hidden_mob_num`,`sex_can_update`,`calling_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
    }
    
    @java.lang.Override()
    public Long[] insertUsers(@org.jetbrains.annotations.NotNull()
    DbUser... users) {
        // Fails fast when called from inside a suspending transaction, which this blocking
        // transaction must not mix with.
        database.assertNotSuspendingTransaction();
        // All users are written in one transaction, so either every row lands or, if any insert
        // throws, none do.
        database.beginTransaction();
        try {
            // Returns one boxed row id per user in argument order; an empty argument list gives an
            // empty array.
            Long[] ids = userInsertionAdapter.insertAndReturnIdsArrayBox(users);
            // Marked successful only after every insert has returned; if this line is not reached,
            // endTransaction rolls the writes back.
            database.setTransactionSuccessful();
            return ids;
        } finally {
            // Runs on success and on failure, so the transaction is closed either way.
            database.endTransaction();
        }
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public Flowable<List<DbUser>> findByCode(@org.jetbrains.annotations.Nullable()
    java.lang.String code) {
        // Acquired once per findByCode call and reused for every later run of the Flowable, which
        // is why it is released in finalize rather than after the first read.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM User WHERE code = ? LIMIT 1", 1);
        // A null code binds SQL NULL, and code = NULL is never true in SQL, so the Flowable then
        // emits only empty lists.
        if (code == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, code);
        }
        // Room runs call() again whenever the User table is invalidated and emits the new list, so
        // subscribers see later inserts and deletes without asking again.
        return RxRoom.createFlowable(database, new String[]{"User"}, new Callable<List<DbUser>>() {
            @Override
            public List<DbUser> call() throws Exception {
                Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Columns are looked up by name, so their order in SELECT * does not matter; a
                    // missing column, such as calling_code on a table that has not gone through
                    // the version 1 to 2 migration, throws instead of reading the wrong field.
                    int cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(cursor, "code");
                    int cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                    int cursorIndexOfSexStr = CursorUtil.getColumnIndexOrThrow(cursor, "sex_str");
                    int cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(cursor, "real_name");
                    int cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(cursor, "nick_name");
                    int cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(cursor, "show_name");
                    int cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(cursor, "birth_date");
                    int cursorIndexOfLivingCity = CursorUtil.getColumnIndexOrThrow(cursor, "living_city");
                    int cursorIndexOfGraduatedFrom = CursorUtil.getColumnIndexOrThrow(cursor, "graduated_from");
                    int cursorIndexOfGraduatedId = CursorUtil.getColumnIndexOrThrow(cursor, "graduated_id");
                    int cursorIndexOfEnrolledYear = CursorUtil.getColumnIndexOrThrow(cursor, "enrolled_year");
                    int cursorIndexOfKindId = CursorUtil.getColumnIndexOrThrow(cursor, "kind_id");
                    int cursorIndexOfKindIcon = CursorUtil.getColumnIndexOrThrow(cursor, "kind_icon");
                    int cursorIndexOfIntroduce = CursorUtil.getColumnIndexOrThrow(cursor, "introduce");
                    int cursorIndexOfBgColorLt = CursorUtil.getColumnIndexOrThrow(cursor, "bg_color_lt");
                    int cursorIndexOfBgColorRb = CursorUtil.getColumnIndexOrThrow(cursor, "bg_color_rb");
                    int cursorIndexOfIsFollow = CursorUtil.getColumnIndexOrThrow(cursor, "is_follow");
                    int cursorIndexOfFollowCount = CursorUtil.getColumnIndexOrThrow(cursor, "follow_count");
                    int cursorIndexOfFansCount = CursorUtil.getColumnIndexOrThrow(cursor, "fans_count");
                    int cursorIndexOfPostedCount = CursorUtil.getColumnIndexOrThrow(cursor, "posted_count");
                    int cursorIndexOfLikedCount = CursorUtil.getColumnIndexOrThrow(cursor, "liked_count");
                    int cursorIndexOfSpreadCount = CursorUtil.getColumnIndexOrThrow(cursor, "spread_count");
                    int cursorIndexOfSharedCount = CursorUtil.getColumnIndexOrThrow(cursor, "shared_count");
                    int cursorIndexOfCommentedCount = CursorUtil.getColumnIndexOrThrow(cursor, "commented_count");
                    int cursorIndexOfHiddenMobNum = CursorUtil.getColumnIndexOrThrow(cursor, "hidden_mob_num");
                    int cursorIndexOfSexCanUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "sex_can_update");
                    int cursorIndexOfCallingCode = CursorUtil.getColumnIndexOrThrow(cursor, "calling_code");
                    // Sized from the row count, which LIMIT 1 keeps at zero or one.
                    List<DbUser> result = new ArrayList<>(cursor.getCount());
                    // Each row is copied into plain values before the cursor moves on, since a
                    // cursor's getters read only its current row.
                    while (cursor.moveToNext()) {
                        String tmpCode = cursor.getString(cursorIndexOfCode);
                        String tmpAvatar = cursor.getString(cursorIndexOfAvatar);
                        String tmpSexStr = cursor.getString(cursorIndexOfSexStr);
                        String tmpRealName = cursor.getString(cursorIndexOfRealName);
                        String tmpNickName = cursor.getString(cursorIndexOfNickName);
                        String tmpShowName = cursor.getString(cursorIndexOfShowName);
                        String tmpBirthDate = cursor.getString(cursorIndexOfBirthDate);
                        String tmpLivingCity = cursor.getString(cursorIndexOfLivingCity);
                        String tmpGraduatedFrom = cursor.getString(cursorIndexOfGraduatedFrom);
                        // graduated_id is read as a long while the other numeric columns are read
                        // as int.
                        long tmpGraduatedId = cursor.getLong(cursorIndexOfGraduatedId);
                        int tmpEnrolledYear = cursor.getInt(cursorIndexOfEnrolledYear);
                        int tmpKindId = cursor.getInt(cursorIndexOfKindId);
                        String tmpKindIcon = cursor.getString(cursorIndexOfKindIcon);
                        String tmpIntroduce = cursor.getString(cursorIndexOfIntroduce);
                        String tmpBgColorLt = cursor.getString(cursorIndexOfBgColorLt);
                        String tmpBgColorRb = cursor.getString(cursorIndexOfBgColorRb);
                        int tmpIsFollow = cursor.getInt(cursorIndexOfIsFollow);
                        int tmpFollowCount = cursor.getInt(cursorIndexOfFollowCount);
                        int tmpFansCount = cursor.getInt(cursorIndexOfFansCount);
                        int tmpPostedCount = cursor.getInt(cursorIndexOfPostedCount);
                        int tmpLikedCount = cursor.getInt(cursorIndexOfLikedCount);
                        int tmpSpreadCount = cursor.getInt(cursorIndexOfSpreadCount);
                        int tmpSharedCount = cursor.getInt(cursorIndexOfSharedCount);
                        int tmpCommentedCount = cursor.getInt(cursorIndexOfCommentedCount);
                        String tmpHiddenMobNum = cursor.getString(cursorIndexOfHiddenMobNum);
                        int tmpSexCanUpdate = cursor.getInt(cursorIndexOfSexCanUpdate);
                        String tmpCallingCode = cursor.getString(cursorIndexOfCallingCode);
                        // Arguments follow the same order as the insert columns; swapping two of
                        // the same type, such as two counts, would still compile but put the
                        // values in the wrong fields.
                        result.add(new DbUser(tmpCode, tmpAvatar, tmpSexStr, tmpRealName, tmpNickName,
                                tmpShowName, tmpBirthDate, tmpLivingCity, tmpGraduatedFrom, tmpGraduatedId,
                                tmpEnrolledYear, tmpKindId, tmpKindIcon, tmpIntroduce, tmpBgColorLt, tmpBgColorRb,
                                tmpIsFollow, tmpFollowCount, tmpFansCount, tmpPostedCount, tmpLikedCount,
                                tmpSpreadCount, tmpSharedCount, tmpCommentedCount, tmpHiddenMobNum,
                                tmpSexCanUpdate, tmpCallingCode));
                    }
                    return result;
                } finally {
                    // Closed in finally so a failed column lookup or mapping does not leak the
                    // cursor; the statement stays open for the next run.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Gives the shared query back to Room once this callable is finalized, after the
                // Flowable no longer holds it.
                statement.release();
            }
        });
    }

    @java.lang.Override()
    public void deleteAll() {
        // Same blocking-call check as insertUsers.
        database.assertNotSuspendingTransaction();
        // A single DELETE with no WHERE clause removes every row; unlike insertUsers, no
        // transaction is opened here.
        database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM User");
    }
}
