package xxx.inner.android.album.article

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import xxx.inner.android.entity.ApiAlbum

/** A page of article albums, or of the chapters of one article serial. */
@Keep
data class ArticleAlbumListWrap(
    @SerializedName("page") var page: Int? = null,
    @SerializedName(value = "common_album_list", alternate = ["simple_album_list"]) var albums: List<ApiAlbum>? = null,
    @SerializedName("common_blog_list") var articles: List<AlbumArticleBean>? = null,
    @SerializedName("blog_count") var articleCount: Int? = null
)
