package xxx.inner.android.workdetails

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import xxx.inner.android.entity.ApiOrigin
import xxx.inner.android.entity.UiMomentComment

@Keep
data class MajorComment(
    @SerializedName("id", alternate = ["comment_code"]) val id: String? = "",
    @SerializedName("momentId", alternate = ["blog_code"]) val momentId: String? = "",
    @SerializedName("replied_count") val repliedCount: Int? = 0,

    //点赞数
    @SerializedName("favour_count") val favourCount: Int? = 0,

    //是否已点赞
    @SerializedName("is_favour") val favourId: Int? = 0,



    @SerializedName("comment_author_info") val author: ApiOrigin? = ApiOrigin(),
    @SerializedName("createTime", alternate = ["create_time"]) val createTime: String? = "",
    @SerializedName("content") val content: String? = "",

) {
    /**
     * Every nullable field falls back to an empty string, so the UI model never receives null even
     * when the author object or any field is absent.
     */
    /** The comment's author (its head row opens the author's profile through it). */
    val origin: ApiOrigin? get() = author

    /** On a shared commission: the share its comment is on, the comment's code, and its reply count. */
    val shareCode: String? get() = momentId
    val commentId: String? get() = id
    val replyCount: Int? get() = repliedCount

    fun toUiComment(): UiMomentComment {
        return UiMomentComment(
            id ?: "",
            content ?: "",
            momentId ?: "",
            author?.id ?: "",
            author?.originName ?: "",
            author?.originName ?: "",
            author?.avatar?.url ?: "",
            createTime = createTime ?: "",
            userId = author?.id ?: "",
        )
    }
}
