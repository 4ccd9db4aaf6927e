/*
 * Gson wrapper that maps the "common_share" JSON object to a nullable ExploreDraftBean.
 */
package xxx.inner.android.explore.newexplore.draft

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DraftShareWrap(
    @SerializedName("common_share")
    val showDetailBean: ExploreDraftBean?
)
