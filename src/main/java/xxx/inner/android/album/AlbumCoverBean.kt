/*
 * Describes one album cover as Gson reads it from JSON: size, colour string, type, name and url,
 * each nullable with a default.
 */
package xxx.inner.android.album

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker removing or renaming this class and its members.
 */
@Keep
data class AlbumCoverBean(

    @SerializedName("height")
    val height: Int? = 0,
    @SerializedName("width")
    val width: Int? = 0,
    @SerializedName("rgb")
    val rgb: String? = "",
    @SerializedName("type")
    val type: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("url")
    val url: String? = ""
)
