package xxx.inner.android.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A work (moment) as the API sends it. */
@Keep
open class ApiMoment(
    @SerializedName(value = "blog_code", alternate = ["id"]) var momentId: String? = null,
    @SerializedName("content_type") var contentType: Int? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("article") var article: Article? = null,
    @SerializedName("media_url") var mediaList: List<ApiMomentMedia>? = null,
    @SerializedName("create_time") var createTime: Long? = null,
    @SerializedName("tag_list") var tagList: List<ApiOrigin>? = null,
    @SerializedName("favour_count") var likeCount: Int? = null,
    @SerializedName("collect_count") var collectCount: Int? = null,
    @SerializedName("comment_count") var commentCount: Int? = null,
    @SerializedName("is_favour") var isLike: Int? = null,
    @SerializedName("is_collect") var isCollect: Int? = null,
    @SerializedName("author_info") var author: ApiOrigin? = null
)
