/*
 * A shorter talk record built from the same keys as TalkItemBean, without comment data. Unlike
 * there, a missing talk_code leaves talkCode null, not empty.
 */
package xxx.inner.android.explore.newexplore

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import xxx.inner.android.explore.newexplore.talk.FieldBean

@Keep
data class TalkSimpleBean(
    @SerializedName("title")
    val talkTitle: String? = "",
    @SerializedName("comment_count")
    val commentCount: Int = 0,
    @SerializedName("class_info")
    val fieldBean: FieldBean? = null,
    @SerializedName("talk_code")
    val talkCode: String? = null
)
