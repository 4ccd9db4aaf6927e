package xxx.inner.android.network

import android.content.Context
import android.content.Intent

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import kotlin.concurrent.thread

import timber.log.Timber

import xxx.inner.android.sign.LoginRegisterActivity

import xxx.inner.android.InnerApp
import app.inner.android.com.database.UserSession

@Keep
data class ApiResBody<T>(
  @SerializedName(value = "code")
  val code: Int?,
  @SerializedName(value = "msg")
  val msg: String?,
  @SerializedName(value = "data")
  val data: T
) {
  /** This body when the call succeeded; any other code throws, 15000 through toSafer (login again). */
  fun check(): ApiResBody<T> {
    if (code == 15000) ApiResBody<Any?>(code, msg, data).toSafer()
    if (code != 10000) throw Exception(msg?.takeIf { it.isNotBlank() } ?: code.toString())
    return this
  }
}

/** The body with a missing code, msg or data filled in: data becomes an empty T (reified, so Gson knows T). */
inline fun <reified T> ApiResBody<T>.toSafer(): SaferResBody<T> {
  // 15000 means the user has to log in again: clear the local account and open the login screen
  if (code == 15000) {
    try {
      // The exception still propagates after the finally block runs, so for code 15000 this call
      // never returns a SaferResBody and the caller receives the throw.
      throw Exception("code is 15000 need login")
    } finally {
      // The account delete runs on a background thread, so it may still be running when the
      // login screen opens.
      thread {
        UserSession.userDao().deleteAll()
      }
      val ctx = InnerApp.getApp().getContext() as Context
      val intent = Intent(ctx, LoginRegisterActivity::class.java)
      // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TASK drops
      // the existing back stack so the user cannot navigate back.
      intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
          or Intent.FLAG_ACTIVITY_CLEAR_TASK)
      ctx.startActivity(intent)
    }
  }
  @Suppress("LocalVariableName")
  var __code = code
  if (__code == null) {
    Timber.d("ApiResBody.code is null !!!")
    // A missing code becomes 11000, so SaferResBody always carries a non-null code.
    __code = 11000
  }
  @Suppress("LocalVariableName")
  var __msg = msg
  if (__msg == null) {
    Timber.d("ApiResBody.msg is null !!!")
    __msg = ""
  }
  @Suppress("LocalVariableName")
  var __data: T = data
  if (__data == null) {
    Timber.d("ApiResBody.data is null !!!")
    __data = Gson().fromJson<T>("{}", object : TypeToken<T>() {}.type)
  }
  return SaferResBody(__code, __msg, __data)
}
