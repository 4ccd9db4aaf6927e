/*
 * Gson model for an explore page response, with its rows, the default search suggestion and the
 * hot search terms.
 */
package xxx.inner.android.explore.newexplore

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExploreListWrap(
        @SerializedName("object_list") var exploreList: List<ExploreRow>?,
        //推荐关键字
        @SerializedName("search_default_content") var recommendSearch: String?,
        @SerializedName("hot_search_list") var hotSearchList: List<String>?
)
