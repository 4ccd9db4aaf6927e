package xxx.inner.android.explore.newexplore

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One row of the explore hot page: its type (HotRowType) picks the layout, its objects fill it. */
@Keep
data class ExploreRow(
    @SerializedName("module_code")
    var id: String? = "",
    @SerializedName("module_type")
    var type: Int? = 0,
    @SerializedName("object_list")
    var objects: List<NewExploreObject>? = null,
)

/** The kinds of hot-page rows (ExploreRow.type). */
enum class HotRowType(val value: Int) {
    TITLE(1), USERS(2), ALBUM(3), WORKS_SCENE_ONE(4), WORKS_SCENE_TWO(5), WORKS_SCENE_THREE(6)
}

/** The kinds of works shown in a hot-page works row (NewExploreObject.exploreType). */
enum class WorkType(val value: Int) {
    NONE(0), SINGLE_IMAGE(1), MULTI_IMAGE(2), VIDEO(3), ARTICLE(4)
}
