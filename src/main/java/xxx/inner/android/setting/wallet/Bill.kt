package xxx.inner.android.setting.wallet

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One wallet bill row (an income or a cash-out), as wallet/fundmonthlist sends it. */
@Keep
data class Bill(
    @SerializedName("fund_code") val id: String = "",
    @SerializedName("create_time") val date: String = "",
    @SerializedName("fund_money") val amount: String = "",
    @SerializedName("fund_desc") val description: String = "",
    @SerializedName("account_name") val accountName: String = ""
)
