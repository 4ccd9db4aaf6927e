/*
 * Gson model for one slider entry, mapping its code, main title and subtitle onto activity-named
 * fields.
 */
package xxx.inner.android.explore.newexplore

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import xxx.inner.android.entity.ApiMedia

/**
 * The media may arrive under slider_image or image, and Gson fills activityMedia from either key.
 */
@Keep
data class ActivityObject(
        // 活动
        @SerializedName("slider_code") var activityId: String?,
        @SerializedName("main_title") var activityTitle: String?,
        @SerializedName("sub_title") var activityDesc: String?,

        @SerializedName(value = "slider_image", alternate = ["image"])
        var activityMedia: ApiMedia?
) : JumpObject()
