/*
 * Gson-mapped titled list of albums read from "sort_album_list"; neither field has a default
 * value.
 */
package xxx.inner.android.album.normal.sort

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SingleAlbumList(
    @SerializedName(value = "title") var title: String,
    @SerializedName(value = "sort_album_list") var albums: List<SingleAlbum>
)
