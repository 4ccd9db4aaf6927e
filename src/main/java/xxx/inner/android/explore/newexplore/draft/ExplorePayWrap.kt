/*
 * Gson wrapper that reads an ExplorePayInfo from "share_payinfo" or, alternately, from "payinfo".
 */
package xxx.inner.android.explore.newexplore.draft

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExplorePayWrap(
    @SerializedName(value = "share_payinfo", alternate = ["payinfo"])
    val payInfo: ExplorePayInfo?
)
