/*
 * Gson-mapped mention response holding an optional title and the mentioned users read from
 * mention_list.
 */
package xxx.inner.android.message

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MentionListWrap(
    @SerializedName("mention_list")
    var exploreList: List<MentionUser>?,

    @SerializedName("title")
    var title: String?
)
