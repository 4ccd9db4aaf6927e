/*
 * Gson-mapped wallet state: amounts, a lock time, payout account details and a trade-password
 * flag. Every parameter has a default, so Kotlin generates a no-arg constructor and absent JSON
 * keys keep these defaults.
 */
package xxx.inner.android.setting.wallet

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * isSetTpw is an Int, read as a flag from already_set_trade_pw; an explicit JSON null still
 * overrides any default.
 */
@Keep
class Wallet(
    @SerializedName(value = "balance")
    var balance: Float? = 0f,
    @SerializedName(value = "already_cash")
    var alreadyCash: Float? = 0f,
    @SerializedName(value = "can_cash")
    var canCash: Float? = 0f,
    @SerializedName(value = "lock_time")
    var lockTime: Long? = 0,
    @SerializedName(value = "alipay_account")
    var alipayAccount: String? = "",
    @SerializedName(value = "alipay_realname")
    var alipayName: String? = "",
    @SerializedName(value = "already_set_trade_pw")
    var isSetTpw: Int? = 0,
    @SerializedName(value = "identification_number")
    var identityCode: String? = ""
)
