/*
 * Non-null form of a response body, which toSafer fills in from ApiResBody.
 */
package xxx.inner.android.network

import androidx.annotation.Keep

@Keep
data class SaferResBody<T>(
  val code: Int,
  val msg: String,
  val data: T
  )
