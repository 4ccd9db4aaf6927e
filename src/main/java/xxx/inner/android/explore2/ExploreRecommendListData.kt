package xxx.inner.android.explore2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import xxx.inner.android.entity.ApiAlbum

/** The recommended albums of the explore screen. */
@Keep
data class ExploreRecommendListData(
    @SerializedName("common_album_list") var albumList: List<ApiAlbum>? = null
)
