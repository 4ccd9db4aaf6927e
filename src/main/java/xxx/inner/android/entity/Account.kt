package xxx.inner.android.entity

import app.inner.android.com.database.UserSession
import xxx.inner.android.com.database.DbAccount

/** The account states the sign screens switch on, and the mapping of an API account to its stored row. */
object Account {
    enum class State(val v: Int) {
        LOGIN_SUCCESS(1), UN_FINISH_TWO(2), UN_FINISH_THREE(3), NEED_REGISTER(-2), CAN_TRY_LOGIN(-3)
    }

    /** The signed-in account's id; per-account preferences are named after it. */
    @JvmStatic
    val id: String get() = UserSession.getUserId()

    @JvmStatic
    fun convert(account: ApiAccount?): DbAccount = DbAccount(
        account?.id.orEmpty(), account?.token.orEmpty(), account?.signKey.orEmpty(),
        isLogin = false, lastLogin = null, isValid = true, isUsing = true
    )
}
