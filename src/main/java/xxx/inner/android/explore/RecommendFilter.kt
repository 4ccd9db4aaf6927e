package xxx.inner.android.explore

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A filter chip of the explore screen. */
@Keep
data class RecommendFilter(
    @SerializedName(value = "filter_code", alternate = ["id"]) var id: String? = null,
    @SerializedName(value = "filter_name", alternate = ["name"]) var name: String? = null
)
