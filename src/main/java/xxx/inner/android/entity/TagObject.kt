package xxx.inner.android.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A followed tag card. */
@Keep
data class TagObject(
    @SerializedName(value = "tag_code", alternate = ["id", "author_code"]) var id: String? = null,
    @SerializedName(value = "tag_name", alternate = ["author_name"]) var name: String? = null,
    @SerializedName(value = "author_avatar", alternate = ["avatar"]) var image: ApiMedia? = null
)
