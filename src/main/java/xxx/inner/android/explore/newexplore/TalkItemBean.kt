/*
 * One talk entry in a list response, mapped by Gson from the listed keys, with the latest comment
 * nested as a TalkInfo. Every parameter has a default, so Kotlin emits a no-arg constructor and
 * missing keys keep these defaults.
 */
package xxx.inner.android.explore.newexplore

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import xxx.inner.android.explore.newexplore.talk.FieldBean

@Keep
data class TalkItemBean(
    @SerializedName("talk_code")
    val talkId: String? = "",
    @SerializedName("title")
    val talkTitle: String? = "",
    @SerializedName("class_info")
    val fieldBean: FieldBean? = null,
    @SerializedName("comment_count")
    val talkCommentCount: Int = 0,
    @SerializedName("comment_info")
    val commentInfo: TalkInfo? = null,
    @SerializedName("update_time")
    val talkTime: String? = ""
)
