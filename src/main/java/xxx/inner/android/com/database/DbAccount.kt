package xxx.inner.android.com.database

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Every field has a default, so the class also has a no-argument constructor. The id is the
 * primary key that insert replacement matches on.
 */
@Keep
@Entity(tableName = "accounts")
data class DbAccount(
    @PrimaryKey var id: String = "",
    @ColumnInfo(name = "token") var token: String = "",
    @ColumnInfo(name = "sign_key") var signKey: String = "",
    @ColumnInfo(name = "is_login") var isLogin: Boolean = false,
    @ColumnInfo(name = "last_login") var lastLogin: Date? = null,
    @ColumnInfo(name = "is_valid") var isValid: Boolean = false,
    @ColumnInfo(name = "is_using") var isUsing: Boolean = false
)
