/*
 * Gson-mapped album entry: "album_code" fills id and "album_name" fills name, both defaulting to
 * empty strings.
 */
package xxx.inner.android.album.normal.sort

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SingleAlbum(
    @SerializedName(value = "album_code") var id: String = "",
    @SerializedName(value = "album_name") var name: String = ""
)
