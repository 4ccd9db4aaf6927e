/*
 * Wraps one Credential read from either the credential or params key.
 */
package xxx.inner.android.network

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CredentialWrap(
  @SerializedName(value = "credential", alternate = ["params"])
   var credential: Credential?
)
