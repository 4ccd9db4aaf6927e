/*
 * Gson reads the serialize_comics_list key into the comic list, alongside a title and a count;
 * every field is nullable with a default.
 */
package xxx.inner.android.album.cartoon

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AlbumCartoonListWrap(

    @SerializedName("serialize_comics_list")
    val cartoonList: List<AlbumCartoonBean>? =  ArrayList(),
    @SerializedName("title")
    val title: String? =                        "",
    @SerializedName("blog_count")
    val blogCount: Int? =                       0//漫画总数
)
