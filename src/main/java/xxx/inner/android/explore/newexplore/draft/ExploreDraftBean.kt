/*
 * Gson model of a shared draft: share code, nested draft detail, sharer, closing comment, onlooker
 * count and two pay flags, with creatorInfo read through detail. Equality is written by hand over
 * every field, while hashing mixes only the scalar ones, so equal beans still get the same hash
 * code.
 */
package xxx.inner.android.explore.newexplore.draft

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import xxx.inner.android.entity.ApiOrigin

@Keep
data class ExploreDraftBean(
    @SerializedName("share_code")
    val code: String? = "",
    @SerializedName("share_draft")
    val detail: DraftDetailBean? = null,
    @SerializedName("share_userinfo")
    val shareUserInfo: ApiOrigin? = null,
    @SerializedName("content")
    val finishComment: String? = "",
    @SerializedName("onlookers_count")
    val watchPeopleAllNum: Int? = 0, // 观看数
    @SerializedName("need_pay")
    var needPayToWatch: Int? = 0, // 是否付费查看,是否十付费领域
    @SerializedName("has_price")
    var hasShowPayIcon: Int? = 0
) {

    /** The commissioned creator (the shared commission's target). */
    val creatorInfo: ApiOrigin? get() = detail?.creatorInfo

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, and a null other has a null class, so it fails here.
        if (ExploreDraftBean::class.java != other?.javaClass) return false
        other as ExploreDraftBean
        if (code != other.code) return false
        if (detail != other.detail) return false
        if (shareUserInfo != other.shareUserInfo) return false
        if (finishComment != other.finishComment) return false
        if (watchPeopleAllNum != other.watchPeopleAllNum) return false
        if (needPayToWatch != other.needPayToWatch) return false
        if (hasShowPayIcon != other.hasShowPayIcon) return false
        return true
    }

    // Hashes only the scalar fields; detail and shareUserInfo are left out
    override fun hashCode(): Int {
        var result = hasShowPayIcon?.hashCode() ?: 0
        // Int fields are added as their own value, with null counted as 0, so null and 0 hash
        // alike; equal beans still hash equally.
        result = 31 * result + (needPayToWatch ?: 0)
        result = 31 * result + (watchPeopleAllNum ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (finishComment?.hashCode() ?: 0)
        return result
    }
}
