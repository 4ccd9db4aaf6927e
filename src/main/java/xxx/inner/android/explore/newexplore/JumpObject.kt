/*
 * Carries three jump fields that Gson reads from JSON keys; the class is open so other data
 * classes inherit them.
 */
package xxx.inner.android.explore.newexplore

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep open class JumpObject(
    @SerializedName("jump_type")
    var jumpType: Int? = 0,
    @SerializedName("jump_target")
    var jumpId: String? = "",
    @SerializedName("jump_sub_type")
    val jumpSubType: Int? = 0,
)
