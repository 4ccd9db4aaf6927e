/*
 * Room queries over the accounts table that mark one row as signed in and in use, reset or prune
 * rows, and stream that row's sid, uid or code. The shared is_using, is_login and is_valid flags
 * link the writes to the reads.
 */
package xxx.inner.android.com.database

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

@Dao
interface AccountDao {

    /**
     * REPLACE also fires on the unique last_login index, so an existing row with the same non-null
     * lastLogin is removed; the return value is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(account: DbAccount): Long

    @Keep
    data class ApiFactor(
        val token: String,
        val signKey: String
    )

    @Query("DELETE FROM accounts WHERE is_valid != 1")
    fun deleteInvalid(): Int

    @Query("UPDATE accounts SET is_using = 1, is_valid = 1, is_login = 1, last_login = :time WHERE code = :code")
    fun updateLogin(code: String, time: Long)

    /**
     * Only resets the flags of the signed-in row; no account is deleted.
     */
    @Query("UPDATE accounts SET is_using = 0, is_login = 0, sid = \"\", uid = \"\" WHERE is_login = 1 AND is_using = 1")
    fun clearLogin()

    @Query("DELETE FROM accounts WHERE code = :code")
    fun deleteByCode(code: String)

    /**
     * The result is an empty list when no account is in use, and never holds more than one
     * item.
     */
    @Query("SELECT sid AS token, uid AS signKey FROM accounts WHERE is_using = 1 LIMIT 1")
    fun rxTokens(): Flowable<List<ApiFactor>>

    @Query("SELECT sid AS token, uid AS signKey FROM accounts WHERE is_using = 1 LIMIT 1")
    fun flowTokens(): Flow<List<ApiFactor>>

    @Query("SELECT code FROM accounts WHERE is_using = 1 ORDER BY last_login DESC LIMIT 1")
    fun observeCurrentCode(): Flow<List<String>>

    /**
     * Room makes this Single fail with EmptyResultSetException when no row is both in use and
     * logged in.
     */
    @Query("SELECT * FROM accounts WHERE is_using = 1 AND is_login = 1 ORDER BY last_login DESC LIMIT 1")
    fun getActiveAccount(): Single<DbAccount>
}
