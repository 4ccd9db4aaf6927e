package xxx.inner.android.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An album as the API sends it. */
@Keep
open class ApiAlbum(
    @SerializedName("album_code") var albumId: String? = null,
    @SerializedName(value = "album_name", alternate = ["name", "title"]) var name: String? = null,
    @SerializedName("album_type") var type: Int? = null,
    @SerializedName(value = "cover_image", alternate = ["cover"]) var cover: ApiMedia? = null,
    @SerializedName(value = "introduction", alternate = ["desc"]) var introduction: String? = null,
    @SerializedName("serialize_status") var serializeStatus: Int? = null,
    @SerializedName("favour_count") var favourCount: Int? = null,
    @SerializedName("tag_list") var tagList: List<ApiOrigin>? = null,
    @SerializedName("update_time") var updateTime: Long? = null,
    @SerializedName("is_collect") var collectState: Int? = null,
    @SerializedName("is_top") var topState: Int? = null,
    @SerializedName("read_status") var readState: Int? = null
) : ApiOrigin()
