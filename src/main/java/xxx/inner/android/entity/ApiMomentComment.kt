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
)
