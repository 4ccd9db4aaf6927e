/*
 * Gson model of a draft's author: avatar media, icon, name, alternate name, completion count and
 * author code, with userId() returning the code. equals checks all six fields, and hashCode mixes
 * only a subset of them, so equal instances still hash alike.
 */
package xxx.inner.android.explore.newexplore.draft

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import xxx.inner.android.entity.ApiMedia

@Keep
data class ExploreDraftUserBean(
    @SerializedName("author_avatar")
    val creatorHead: ApiMedia? = null,
    @SerializedName("author_icon")
    val creatorIcon: String = "",
    @SerializedName("author_name")
    val creatorName: String = "",
    @SerializedName("other_name")
    val creatorDesc: String? = "",
    @SerializedName("take_complete_count") // 被领取完成多少次了
    val creatorFinishTime: Int = 0,
    @SerializedName("author_code")
    val creatorId: String? = ""
) {

    /**
     * Returns creatorId unchanged, so it can be null or the empty default when the JSON lacks the
     * code.
     */
    fun userId(): String? = creatorId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (ExploreDraftUserBean::class.java != other?.javaClass) return false
        other as ExploreDraftUserBean
        if (creatorHead != other.creatorHead) return false
        if (creatorIcon != other.creatorIcon) return false
        if (creatorName != other.creatorName) return false
        if (creatorDesc != other.creatorDesc) return false
        if (creatorFinishTime != other.creatorFinishTime) return false
        if (creatorId != other.creatorId) return false
        return true
    }

    // Hashes only creatorId, creatorFinishTime and creatorDesc
    override fun hashCode(): Int {
        var result = creatorId?.hashCode() ?: 0
        // creatorFinishTime is non-null, so its value goes in directly; for example, an id hash h
        // and a count of 2 give 31*h+2 before creatorDesc is mixed in.
        result = 31 * result + creatorFinishTime
        result = 31 * result + (creatorDesc?.hashCode() ?: 0)
        return result
    }
}
