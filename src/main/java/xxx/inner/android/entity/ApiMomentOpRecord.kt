package xxx.inner.android.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One like/spread of a work, with who did it. */
@Keep
data class ApiMomentOpRecord(
    @SerializedName("author_info") var origin: ApiOrigin? = null,
    @SerializedName("blog_code") var momentId: String? = null,
    @SerializedName("create_time") var createTime: Long? = null
)
