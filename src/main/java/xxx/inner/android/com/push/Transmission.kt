/*
 * Gson model of a push pass-through message. Every field is nullable with a null default, so a
 * missing JSON key leaves null instead of failing. @Keep keeps the class and its names through
 * shrinking.
 */
package xxx.inner.android.com.push

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A push pass-through payload: what happened, its text and where a tap jumps. */
@Keep
data class Transmission(
    @SerializedName("type") val type: Int? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("source_user_id") val sourceUserId: String? = null,
    @SerializedName("jump_type") val jumpType: Int? = null,
    @SerializedName("jump_target") val jumpTarget: String? = null,
    @SerializedName("jump_sub_type") val jumpSubType: Int? = null
) {
    /**
     * There are seven kinds, coded 1 to 7 in declaration order, so value always equals ordinal +
     * 1.
     */
    enum class TransmissionType(val value: Int) {
        COMMENT(1), SUBSCRIBE(2), LIKE(3), MENTION(4), RECOMMEND(5), FOLLOW(6), CHAT(7)
    }
}
