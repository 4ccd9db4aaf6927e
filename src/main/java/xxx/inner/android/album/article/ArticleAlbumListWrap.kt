package xxx.inner.android.album.article

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import xxx.inner.android.entity.ApiAlbum

/** A page of article albums. */
@Keep
data class ArticleAlbumListWrap(
    @SerializedName("page") var page: Int? = null,
    @SerializedName(value = "common_album_list", alternate = ["simple_album_list"]) var albums: List<ApiAlbum>? = null
)
