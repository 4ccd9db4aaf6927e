package xxx.inner.android.album.article

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One chapter of an article serial as its list and catalog show it. */
@Keep
data class AlbumArticleBean(
    @SerializedName("blog_code") val id: String? = "",
    @SerializedName("title") val title: String? = "",
    @SerializedName("introduction") val intro: String? = "",
    @SerializedName("create_time") val createTime: String? = "",
    @SerializedName("comment_count") val commentCount: Int? = 0,
    @SerializedName("weight_type") val actionWeight: Int? = 1
)
