package xxx.inner.android.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A signed-in account as the login endpoints answer it. */
@Keep
data class ApiAccount(
    @SerializedName(value = "account_code", alternate = ["code", "id"]) var id: String? = null,
    @SerializedName(value = "token", alternate = ["ssid", "sid"]) var token: String? = null,
    @SerializedName("sign_key") var signKey: String? = null,
    @SerializedName("reg_state") var regState: Int? = null
)
