/*
 * Room entity for one account, keyed by code, with sid and uid as session values and the Boolean
 * flags that the DAO queries filter on.
 */
package xxx.inner.android.com.database

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.Date

@Keep
@TypeConverters(app.inner.android.com.database.DateConverter::class)
@Entity(tableName = "accounts", indices = [Index("is_login"), Index(value = ["last_login"], unique = true)])
data class DbAccount(
    @PrimaryKey var code: String = "",
    @ColumnInfo(name = "sid") var sid: String = "",
    @ColumnInfo(name = "uid") var uid: String = "",
    @ColumnInfo(name = "is_login") var isLogin: Boolean = false,
    @ColumnInfo(name = "last_login") var lastLogin: Date? = null,
    @ColumnInfo(name = "is_valid") var isValid: Boolean = false,
    @ColumnInfo(name = "is_using") var isUsing: Boolean = false
)
