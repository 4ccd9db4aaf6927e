/*
 * Gson fills this from either common_requirement or common_preview, giving one nullable
 * DraftDemandAndPreviewBean.
 */
package xxx.inner.android.explore.newexplore.draft

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DraftDemandAndPreviewWrap(
    @SerializedName(value = "common_requirement", alternate = ["common_preview"])
    val draftDemandAndPreviewBean: DraftDemandAndPreviewBean?
)
