/*
 * Stores the account from a response as the one logged-in account and passes its registration
 * state on as an integer.
 */
package xxx.inner.android.sign

import io.reactivex.functions.Function
import kotlin.concurrent.thread
import app.inner.android.com.database.UserSession
import xxx.inner.android.entity.Account
import xxx.inner.android.network.ApiRxRequests

object RegStateMapper : Function<ApiRxRequests.AccountWrap, Int> {
  override fun apply(it: ApiRxRequests.AccountWrap): Int {
    val account = it.apiAccount
    // Clearing the old login flag before inserting leaves this account as the only one marked
    // logged in, once the thread finishes; apply does not wait for it.
    thread {
      val dbAccount = Account.convert(account)
      dbAccount.isLogin = true
      UserSession.database.accountDao().clearLogin()
      UserSession.database.accountDao().insert(dbAccount)
    }
    // Yields -1 when the response has no account or no regState; onCommonSuccess ignores that
    // value.
    return account?.regState?: -1
  }
}
