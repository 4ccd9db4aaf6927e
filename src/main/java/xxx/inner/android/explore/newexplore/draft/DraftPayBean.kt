package xxx.inner.android.explore.newexplore.draft

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import xxx.inner.android.entity.ApiOrigin

/** What paying a commission's fee shows (DraftPayActivity): its creator, the fee, the wallet balance and whether a trade password is set. */
@Keep
class DraftPayBean(
    @SerializedName("draft_code") var draftCode: String? = null,
    @SerializedName("target_userinfo") var creatorUserInfo: ApiOrigin? = null,
    @SerializedName("remuneration") var remuneration: String = "0.00",
    @SerializedName("can_use_money") var canUsePacketMoney: Double = 0.0,
    @SerializedName("already_set_trade_pw") var alreadySetTradePw: Int? = 0
)
