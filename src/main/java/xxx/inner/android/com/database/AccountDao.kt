package xxx.inner.android.com.database

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import f.a.d_2
import f.a.q
import kotlinx.coroutines.flow.Flow

@Dao
interface AccountDao {

    /**
     * A row with an existing id is replaced in full, so any fields left at their defaults
     * overwrite the stored values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAccount(data: DbAccount): Long

    @Keep
    data class ApiFactor(
        val token: String,
        val signKey: String
    )

    @Query("SELECT * FROM accounts WHERE is_login = 1 LIMIT 1")
    fun getLoginAccount(): q<DbAccount>

    /**
     * Only resets the flags on every row; no account is deleted.
     */
    @Query("UPDATE accounts SET is_login = 0, is_using = 0")
    fun clearAccounts()

    /**
     * The result is an empty list when no account is logged in, and never holds more than one
     * item.
     */
    @Query("SELECT token, sign_key FROM accounts WHERE is_login = 1 LIMIT 1")
    fun getApiFactorsRx(): d_2<List<ApiFactor>>

    @Query("SELECT id FROM accounts")
    fun getAllIds(): Flow<List<String>>

    @Query("SELECT count(id) FROM accounts")
    fun getAccountCount(): Int

    /**
     * If no row has this id, nothing changes.
     */
    @Query("UPDATE accounts SET last_login = :lastLogin WHERE id = :id")
    fun updateLastLogin(id: String, lastLogin: Long)

    @Query("SELECT token, sign_key FROM accounts WHERE is_login = 1 LIMIT 1")
    fun getApiFactors(): Flow<List<ApiFactor>>

    @Query("DELETE FROM accounts WHERE id = :id")
    fun deleteAccount(id: String)
}
