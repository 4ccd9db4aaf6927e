package xxx.inner.android.sign

import io.reactivex.functions.Function
import kotlin.concurrent.thread
import app.inner.android.com.database.UserSession
import xxx.inner.android.entity.Account
import xxx.inner.android.mediaupload.ApiRxRequests

object RegStateMapper : Function<ApiRxRequests.AccountWrap, Int> {
  override fun apply(it: ApiRxRequests.AccountWrap): Int {
    val account = it.account
    thread {
      val dbAccount = Account.convert(account)
      dbAccount.login = true
      UserSession.database.accountDao().saveAccount(dbAccount)
    }
    return account?.regState?: -1
  }
}
