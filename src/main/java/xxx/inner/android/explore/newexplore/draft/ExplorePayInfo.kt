/*
 * Gson model of pay details, where shareCode and price also accept "collection_code" and
 * "unit_price", so one class reads both payload shapes. price stays a String, while packetMoney is
 * a Double.
 */
package xxx.inner.android.explore.newexplore.draft

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExplorePayInfo(
    @SerializedName(value = "share_code", alternate = ["collection_code"])  // 文件主键
    val shareCode: String? = "",
    @SerializedName(value = "price", alternate = ["unit_price"]) // 文件，文件夹
    val price: String? = "",
    @SerializedName("can_use_money") // 拥有多少钱
    val packetMoney: Double? = 0.0,
    @SerializedName("already_set_trade_pw") // 是否设置了交易密码
    val alreadySetTradePw: Int? = 0) {
}
