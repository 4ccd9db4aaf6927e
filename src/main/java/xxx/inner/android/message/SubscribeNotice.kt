/*
 * Gson-mapped subscription notice: the author, a subscribe state code and a numeric update time,
 * each nullable.
 */
package xxx.inner.android.message

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import xxx.inner.android.entity.ApiOrigin

@Keep
data class SubscribeNotice(
    @SerializedName("author_info")
    var origin: ApiOrigin?,
    @SerializedName("subscribe_state")
    var state: Int?,
    @SerializedName("update_time")
    var time: Long?
)
