/*
 * Describes one explore entry parsed by Gson: display type, icon, two titles, content type and a
 * main media, plus inherited jump fields.
 */
package xxx.inner.android.explore.newexplore

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import xxx.inner.android.entity.ApiMedia

/**
 * Data-class equals, hashCode, copy and toString cover only the six fields declared here, never
 * the inherited jump fields.
 */
@Keep data class NewExploreObject(
    @SerializedName("show_type")
    var exploreType: Int? = 0,
    @SerializedName("icon")
    var exploreIcon: String? = "",
    @SerializedName("main_title")
    var exploreTitle: String? = "",
    @SerializedName("sub_title")
    var exploreDesc: String? = "",
    @SerializedName("content_type")
    var contentType: Int? = 0,
    @SerializedName("main_media")
    var media: ApiMedia? = null,
) : JumpObject()
