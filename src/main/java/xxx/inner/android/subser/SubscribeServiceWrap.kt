package xxx.inner.android.subser

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import xxx.inner.android.entity.ApiOrigin

/** A creator's subscription services. */
@Keep
data class SubscribeServiceWrap(
    @SerializedName("service_list") var serviceList: List<JsonObject>? = null,
    @SerializedName("author_info") var author: ApiOrigin? = null
)
