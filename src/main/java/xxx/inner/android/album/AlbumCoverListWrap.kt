/*
 * Wraps the default cover list that Gson reads from the default_cover_list key.
 */
package xxx.inner.android.album

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AlbumCoverListWrap(
    @SerializedName("default_cover_list")
    val coverList : List<AlbumCoverBean>? = ArrayList()
)
