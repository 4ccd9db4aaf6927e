/*
 * Gson maps a response's common_msg object onto one nullable DraftChatBean.
 */
package xxx.inner.android.explore.newexplore.draft

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DraftChatWrap(
    @SerializedName("common_msg")
    val chatBean: DraftChatBean?
)
