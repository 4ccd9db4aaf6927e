package xxx.inner.android.explore.newexplore

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 话题评论详情
 */
@Keep
data class TalkCommentDetailInfo(
    @SerializedName(value = "common_comment", alternate = ["detail_comment"])
    val commentInfo: TalkInfo? = null,

    @SerializedName("simple_talk")
    val simpleTalk: TalkSimpleBean? = null,

    @SerializedName("has_unread")
    val hasUnread: Int? = 0,

    /** A posted comment: 0 when it follows the newest one the app holds, else others came in between. */
    @SerializedName("status")
    val status: Int? = 0,
)
