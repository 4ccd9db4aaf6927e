/*
 * Gson reads a comment and its replies from API JSON, and toUiComment turns the whole tree into
 * UiMomentComment rows. It recurses through sub_comment_list, so each reply at every depth is
 * mapped the same way.
 */
package xxx.inner.android.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A comment on a work as the API sends it. */
@Keep
data class ApiMomentComment(
    @SerializedName(value = "comment_code", alternate = ["id"]) var id: String? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("create_time") var createTime: Long? = null,
    @SerializedName("comment_author_info") var author: ApiOrigin? = null,
    @SerializedName("replied_author_info") var repliedAuthor: ApiOrigin? = null
) {
    @SerializedName("blog_code") var momentId: String? = null
    @SerializedName("favour_count") var favourCount: Int? = null
    @SerializedName("is_favour") var favourId: Int? = null
    @SerializedName("replied_count") var repliedCount: Int? = null
    @SerializedName("sub_comment_list") var subComments: List<ApiMomentComment>? = null

    /**
     * The author's name fills two slots and the author's id two (one positional, one as userId).
     * Missing counts become 0, and a missing reply list becomes an empty one.
     */
    fun toUiComment(): UiMomentComment = UiMomentComment(
        id.orEmpty(), content.orEmpty(), momentId.orEmpty(), author?.id.orEmpty(), author?.originName.orEmpty(),
        author?.originName.orEmpty(), author?.avatar?.url.orEmpty(), repliedAuthor?.originName.orEmpty(),
        author?.originIcon.orEmpty(), createTime?.toString().orEmpty(), userId = author?.id.orEmpty(),
        repliedAuthorId = repliedAuthor?.id.orEmpty(), favourId = favourId ?: 0, favourCount = favourCount ?: 0,
        repliedCount = repliedCount ?: 0, childCommentList = subComments.orEmpty().map { it.toUiComment() }
    )
}
