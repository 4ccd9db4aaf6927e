/*
 * Gson response wrapper, and talkList may be null when that key is absent.
 */
package xxx.inner.android.explore.newexplore

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TalkListWrap(
    @SerializedName("common_talk_list")
    var talkList: List<TalkItemBean>?

)
