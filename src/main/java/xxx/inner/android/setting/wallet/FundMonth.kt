package xxx.inner.android.setting.wallet

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One month of the wallet's bills. */
@Keep
data class FundMonth(
    @SerializedName("month") var month: String? = null,
    @SerializedName("amount") var amount: String? = null
)
