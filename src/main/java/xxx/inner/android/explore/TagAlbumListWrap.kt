package xxx.inner.android.explore

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import xxx.inner.android.entity.ApiAlbum

/** A page of a tag's albums. */
@Keep
data class TagAlbumListWrap(
    @SerializedName("page") var page: Int? = null,
    @SerializedName("common_album_list") var albums: List<ApiAlbum>? = null
)
