/*
 * Gson model for a response that carries banner, slider, explore row and hot search lists
 * together.
 */
package xxx.inner.android.explore.newexplore

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every list is nullable, because a key missing from the JSON leaves its field null.
 */
@Keep
data class ActivityListWrap(
        // banner
        @SerializedName("banner_list") var bannerObjectList: List<BannerObject>?,
        @SerializedName("slider_list") var activityObjectList: List<ActivityObject>?,
        @SerializedName("object_list") var exploreObjectList: List<ExploreRow>?,
        @SerializedName("hot_search_list") var hotSearchList: List<String>?
)
