/*
 * Maps a login response to the UN_FINISH_THREE state code without reading the JSON, and records
 * the current time as the user's last login on a background thread.
 */
package xxx.inner.android.sign

import com.google.gson.JsonObject
import io.reactivex.functions.Function
import java.util.Date
import kotlin.concurrent.thread
import app.inner.android.com.database.UserSession
import xxx.inner.android.entity.Account

object LoginResultMapper: Function<JsonObject, Int> {
  override fun apply(it: JsonObject): Int {
    // The database write runs on its own thread, so apply returns before the timestamp is stored.
    thread {
      UserSession.database.accountDao().updateLogin(UserSession.getUserId(), Date().time)
    }
    return Account.State.UN_FINISH_THREE.v
  }
}
