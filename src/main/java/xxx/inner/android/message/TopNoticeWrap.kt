package xxx.inner.android.message

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The unread counts of the message tab's top notices. */
@Keep
data class TopNoticeWrap(
    @SerializedName("notice_count") var noticeCount: Int? = null,
    @SerializedName("comment_count") var commentNum: Int? = null,
    @SerializedName("favour_count") var likeNum: Int? = null,
    @SerializedName("mention_count") var mentionNum: Int? = null,
    @SerializedName("recommend_count") var recommendNum: Int? = null,
    @SerializedName("subscribe_count") var subscribeNum: Int? = null
)
