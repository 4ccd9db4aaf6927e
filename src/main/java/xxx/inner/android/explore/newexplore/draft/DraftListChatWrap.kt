/*
 * Gson maps a response's msg_list array onto a nullable list of DraftChatBean.
 */
package xxx.inner.android.explore.newexplore.draft

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DraftListChatWrap(
    @SerializedName("msg_list")
    val chatList: List<DraftChatBean>?
)
