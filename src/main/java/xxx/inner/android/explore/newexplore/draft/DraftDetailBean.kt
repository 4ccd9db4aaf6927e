package xxx.inner.android.explore.newexplore.draft

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import xxx.inner.android.entity.ApiOrigin

/** A commission as the draft screens read it; userInfo is the other party, draftUserType 1 for its asker, 2 for its creator. */
@Keep
class DraftDetailBean(
    @SerializedName("draft_code") var draftCode: String? = null,
    @SerializedName("draft_state") var draftState: Int? = null,
    @SerializedName("user_type") var draftUserType: Int? = null,
    @SerializedName("has_show") var hasShow: Int? = null,
    @SerializedName("share_code") var shareCode: String? = null,
    @SerializedName("preview_is_upload") var previewIsUpload: Int? = null,
    @SerializedName("full_package_is_upload") var fullPackageIsUpload: Int? = null,
    @SerializedName("user_info") var userInfo: ApiOrigin? = null,
    @SerializedName("target_userinfo") var creatorInfo: ApiOrigin? = null,
    @SerializedName("has_new") var hasNew: Int? = null,
    @SerializedName("title") var userDemand: String? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("create_time_f") var startTime: String? = null,
    @SerializedName("draft_progress_desc") var draftProgressDesc: String? = null
)
