package app.inner.android.com.database

import xxx.inner.android.InnerApp

/** The signed-in session: the accounts database and the current user's id. */
object UserSession {
    @JvmStatic
    val database: AcDatabase
        get() = AcDatabase.getInstance(InnerApp.getApp())

    @JvmStatic
    fun userDao(): UserDao = XxDatabase.getInstance(InnerApp.getApp()).userDao()

    @JvmStatic
    fun getUserId(): String = database.accountDao().getActiveAccount().map { it.code }.onErrorReturnItem("").blockingGet()

    /** The signed-in user's id, as a property. */
    val currentUserId: String
        get() = getUserId()

    @JvmStatic
    val searchHistoryKey: String
        get() = "search_history_" + getUserId()
}
