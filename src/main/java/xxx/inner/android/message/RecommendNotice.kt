/*
 * Gson-mapped notice that an author was recommended. It carries the blog code and image, the
 * creation time as text, a description, and an album type that defaults to 0.
 */
package xxx.inner.android.message

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import xxx.inner.android.entity.ApiMomentMedia
import xxx.inner.android.entity.ApiOrigin

@Keep
data class RecommendNotice(

    @SerializedName("recommend_author_info")
    var origin: ApiOrigin?,
    @SerializedName("blog_code")
    val blogId: String?,
    @SerializedName("blog_image")
    val momentMedia: ApiMomentMedia?,
    @SerializedName("create_time")
    var time: String?,
    @SerializedName("desc")
    var desc: String?,
    @SerializedName("belong_album_type")
    val belongAlbumType: Int? = 0,
)
