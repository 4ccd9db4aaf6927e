/*
 * Gson-mapped page of album blogs: the page number, a title and the blog entries read from
 * "sort_blog_list".
 */
package xxx.inner.android.album.normal.sort

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SingleAlbumMoments(
    @SerializedName(value = "page") var page: Int,
    @SerializedName(value = "title") var title: String,
    @SerializedName(value = "sort_blog_list") var blogs: List<SingleAlbumBlog>
)
