package xxx.inner.android.message

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The unread counts of the message tab's top notices. */
@Keep
data class TopNoticeWrap(
    @SerializedName("notice_count") var noticeCount: Int? = null
)
