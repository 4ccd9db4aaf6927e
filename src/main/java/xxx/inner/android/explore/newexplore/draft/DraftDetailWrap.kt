/*
 * Gson maps a response's common_draft object onto one nullable DraftDetailBean.
 */
package xxx.inner.android.explore.newexplore.draft

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DraftDetailWrap(
    @SerializedName("common_draft")
    val draftDetail: DraftDetailBean?
)
