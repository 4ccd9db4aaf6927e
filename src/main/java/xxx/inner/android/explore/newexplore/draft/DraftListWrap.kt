/*
 * Holds the share_list and user_list arrays of a draft response. getDraftList wraps each share in
 * an ExploreDraftItem and keeps a null list null, while the creators pass through unchanged.
 */
package xxx.inner.android.explore.newexplore.draft

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DraftListWrap(
    @SerializedName("share_list")
    val draftShareList: List<ExploreDraftBean>?,
    @SerializedName("user_list")
    val creatorList: List<ExploreDraftUserBean>?
) {
    /** The shares as the commission page's rows take them. */
    fun getDraftList(): List<ExploreDraftItem>? = draftShareList?.map { ExploreDraftItem(it) }

    fun getCreatorDraftList(): List<ExploreDraftUserBean>? = creatorList
}
