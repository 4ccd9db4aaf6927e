/*
 * Carries a list of DraftDetailBean items together with has-new values for the receive and send
 * sides. Each side has a value for the top, not-started, processing and over groups, and the class
 * also holds a total count and counts per status.
 */
package xxx.inner.android.explore.newexplore.draft

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The Ints are non-null primitives, so an absent key reads as 0 even if Gson skips the
 * constructor, while a missing simple_list stays null.
 */
@Keep
data class DraftDetailListWrap(
    @SerializedName("simple_list")
    val draftListWrap: List<DraftDetailBean>?,
    @SerializedName("receive_top_has_new")
    val receiveTopHasNew: Int = 0,
    @SerializedName("receive_not_start_has_new")
    val receiveNotStartHasNew: Int = 0,
    @SerializedName("receive_processing_has_new")
    val receiveProcessingHasNew: Int = 0,
    @SerializedName("receive_over_has_new")
    val receiveOverHasNew: Int = 0,
    @SerializedName("send_top_has_new")
    val sendTopHasNew: Int = 0,
    @SerializedName("send_not_start_has_new")
    val sendNotStartHasNew: Int = 0,
    @SerializedName("send_processing_has_new")
    val sendProcessingHasNew: Int = 0,
    @SerializedName("send_over_has_new")
    val sendOverHasNew: Int = 0,
    @SerializedName("total_count")
    val totalCount: Int = 0,
    @SerializedName("not_start_count")
    val notStartCount: Int = 0,
    @SerializedName("processing_count")
    val processingCount: Int = 0,
    @SerializedName("over_count")
    val overCount: Int = 0,
)
