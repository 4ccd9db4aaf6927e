package xxx.inner.android.explore2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import xxx.inner.android.entity.ApiAlbum

/** A page of recommended albums of one type. */
@Keep
data class ExploreRecommendTypeListData(
    @SerializedName("title") var title: String? = null,
    @SerializedName("page") var page: Int? = null,
    @SerializedName("common_album_list") var albumList: List<ApiAlbum>? = null
)
