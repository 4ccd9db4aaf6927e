/*
 * Gson model for one banner, holding its code and image and extending JumpObject.
 */
package xxx.inner.android.explore.newexplore

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import xxx.inner.android.entity.ApiMedia

@Keep
data class BannerObject(
        // banner
        @SerializedName("banner_code")
        var bannerId: String?,
        @SerializedName("banner_image")
        var bannerMedia: ApiMedia?
) : JumpObject()
