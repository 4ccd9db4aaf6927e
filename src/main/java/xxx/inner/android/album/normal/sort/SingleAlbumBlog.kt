/*
 * Gson-mapped blog entry within an album. It holds the code, an integer content type, the title,
 * the introduction and the cover media, each with a default value.
 */
package xxx.inner.android.album.normal.sort

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import xxx.inner.android.entity.ApiMomentMedia

@Keep
data class SingleAlbumBlog(
    @SerializedName(value = "blog_code") var blogCode: String = "",
    @SerializedName(value = "content_type") var type: Int = 0,
    @SerializedName(value = "title") var title: String = "",
    @SerializedName(value = "introduction") var intro: String = "",
    @SerializedName(value = "cover_image") var cover: ApiMomentMedia = ApiMomentMedia()
)
