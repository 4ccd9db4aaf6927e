package xxx.inner.android.explore.newexplore

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The top comment is read from either top_comment or top_detail_comment. hasUnread is non-null
 * Int, unlike the other fields.
 */
@Keep
data class TalkDetailListBean(
    @SerializedName(value = "top_comment", alternate = ["top_detail_comment"])
    val topComment: TalkInfo? = null,

    @SerializedName("simple_talk")
    val simpleTalk: TalkSimpleBean? = null,

    @SerializedName("common_comment_list")
    val commentList: MutableList<TalkInfo>? = ArrayList(),

    @SerializedName("has_unread")
    val hasUnread: Int = 0,

    /** A load between two comments: 0 when it closes the gap, else more remain before it. */
    @SerializedName("type")
    val type: Int? = 0
)
