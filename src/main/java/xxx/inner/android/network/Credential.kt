/*
 * Holds a temporary access credential read by Gson, where each field accepts either its camelCase
 * key or the capitalized alternate key.
 */
package xxx.inner.android.network

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable var with no default, so a key absent from the JSON leaves that field
 * null.
 */
@Keep
data class Credential(
  @SerializedName(value = "statusCode", alternate = ["StatusCode"]) var statusCode: Int?,
  @SerializedName(value = "tempAKId", alternate = ["AccessKeyId"]) var tempAKId: String?,
  @SerializedName(value = "tempAKSecret", alternate = ["AccessKeySecret"]) var tempAKSecret: String?,
  @SerializedName(value = "securityToken", alternate = ["SecurityToken"]) var securityToken: String?,
  @SerializedName(value = "expiration", alternate = ["Expiration"]) var expiration: String?
)
