package xxx.inner.android.explore2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import xxx.inner.android.entity.ApiAlbum

/** The recommended albums of the explore screen, with the search box's hint and the recommend entries. */
@Keep
data class ExploreRecommendListData(
    @SerializedName("common_album_list") var albumList: List<ApiAlbum>? = null,
    @SerializedName("search_box_content") var searchBoxContent: String? = null,
    @SerializedName("list") var list: List<ExploreRecommend>? = null
)

/** One entry of the explore screen's recommend list (read by no screen yet). */
@Keep
class ExploreRecommend
