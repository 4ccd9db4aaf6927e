/*
 * Holds a Gson-parsed JSON object: a list of moments under a title, with a page number; any field
 * may be null.
 */
package xxx.inner.android.explore.newexplore

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import xxx.inner.android.entity.ApiMoment

@Keep data class ExploreWorksListWrap(
    @SerializedName("common_blog_list") var exploreList: List<ApiMoment>?,
    @SerializedName("title") var title: String?,
    @SerializedName("page") var page: Int?,
)
