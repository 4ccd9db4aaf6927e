package xxx.inner.android.album.cartoon

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import xxx.inner.android.entity.ApiMedia

/**
 * Gson may still set fields to null despite defaults, so callers should treat every field as
 * nullable; weightType defaults to 1, others to 0 or empty.
 */
@Keep
data class AlbumCartoonBean(
    @SerializedName("blog_code")
    val blogCode: String?=      "",
    @SerializedName("content")
    val content: String? =      "",
    @SerializedName("cover_image")
    val coverImage: ApiMedia? = null,
    @SerializedName("create_time")
    val createTime: String? =   "",
    @SerializedName("comment_count")
    val commentCount: Int? =    0,
    @SerializedName("weight_type")
    val weightType: Int? =      1,
    @SerializedName("belong_album_type")
    val belongAlbumType: Int? = 0
) {
    /** The names the lists read it under: the work's code, its cover, its text as the title, its time. */
    val id get() = blogCode
    val media get() = coverImage
    val title get() = content
    val time get() = createTime
}
