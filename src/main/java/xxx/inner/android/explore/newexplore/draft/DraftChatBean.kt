package xxx.inner.android.explore.newexplore.draft

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import xxx.inner.android.entity.ApiOrigin

/** One message of a commission's timeline; createTime in seconds. */
@Keep
class DraftChatBean(
    @SerializedName("create_time") var createTime: String? = null,
    @SerializedName("author_info") var userInfo: ApiOrigin? = null,
    @SerializedName("content") var content: String? = null
)
