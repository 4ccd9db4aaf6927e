/*
 * Gson model for a trend response whose list elements stay untyped, so callers must convert them.
 */
package xxx.inner.android.explore.newexplore

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TrendListWrap(
        @SerializedName("object_list") var trendList: List<*>?
)
