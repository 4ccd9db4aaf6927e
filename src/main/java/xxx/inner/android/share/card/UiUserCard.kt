/*
 * Carries a user's card data as a Parcelable: media, name, certification, count and domain lists,
 * and six show flags. UiUserCardCreator reads the fields back in the order writeToParcel writes
 * them. The aliases and hide properties store nothing of their own. They give the card settings
 * code other names for the same stored values, so a change made through one name is seen through
 * the other.
 */
package xxx.inner.android.share.card

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import xxx.inner.android.entity.UiMedia

@Keep
data class UiUserCard(
        var id: String = "",
        var bgImage: UiMedia = UiMedia(),
        var defaultImage: UiMedia = UiMedia(),
        var nickName: String = "",
        var certifyId: Int = -1,
        var certifyName: String = "",
        var certifyIcon: String = "",
        var cardCountList: List<CardCountBean> = arrayListOf(),
        var cardInfoList: List<CardUserDomainListBean> = arrayListOf(),
        var showBlogCount: Int = 0, //显示博客
        var showFanCount: Int = 0, //显示粉丝
        var showFavouredCount: Int = 0, //显示获赞
        var showRecommendedCount: Int = 0, //显示推荐
        var showReceiveDraftCount: Int = 0, //显示接稿
        var showTakeCompleteCount: Int = 0 //显示完成
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiUserCard> = UiUserCardCreator()
    }

    // The names the card settings use for the same values (ShareCardSettingActivity / ShareCardSettingAdapter)
    val domainGroups: List<CardUserDomainListBean> get() = cardInfoList
    val bgMedia: UiMedia get() = bgImage
    val defaultBgMedia: UiMedia get() = defaultImage
    val showFansCount: Int get() = showFanCount
    val showReFavourCount: Int get() = showFavouredCount
    val showReUserRecommendCount: Int get() = showRecommendedCount

    // The settings' "hide" switches are the show flags turned over: hide 1 is show 0
    var hidePostedCount: Int
        get() = 1 - showBlogCount
        set(value) { showBlogCount = 1 - value }
    /**
     * Setting hideFansCount to 0 stores showFanCount = 1 - 0 = 1, and reading it back gives 1 - 1
     * = 0, so the value survives the round trip.
     */
    var hideFansCount: Int
        get() = 1 - showFanCount
        set(value) { showFanCount = 1 - value }
    var hideLikedCount: Int
        get() = 1 - showFavouredCount
        set(value) { showFavouredCount = 1 - value }
    var hideRecommendedCount: Int
        get() = 1 - showRecommendedCount
        set(value) { showRecommendedCount = 1 - value }
    var hideFromDraftCount: Int
        get() = 1 - showReceiveDraftCount
        set(value) { showReceiveDraftCount = 1 - value }
    var hideFinishDraftCount: Int
        get() = 1 - showTakeCompleteCount
        set(value) { showTakeCompleteCount = 1 - value }

    override fun describeContents() = 0

    /**
     * This write order is the contract with UiUserCardCreator. Adding, removing or reordering a
     * field means changing both, or every later read lands on the wrong data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(this@UiUserCard.id)
        // writeParcelable records the media's class along with its contents, so the reader needs a
        // class loader to resolve it.
        writeParcelable(this@UiUserCard.bgImage, flags)
        writeParcelable(this@UiUserCard.defaultImage, flags)
        writeString(this@UiUserCard.nickName)
        writeInt(this@UiUserCard.certifyId)
        writeString(this@UiUserCard.certifyName)
        writeString(this@UiUserCard.certifyIcon)

        // Each list goes out as a count followed by each item written in place, with no type
        // marker. The reader must therefore use the matching CREATOR for each list.
        this@UiUserCard.cardCountList.let {
            writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        this@UiUserCard.cardInfoList.let {
            writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        // The six show flags follow in constructor order, and the creator reads them in that same
        // sequence.
        writeInt(this@UiUserCard.showBlogCount)
        writeInt(this@UiUserCard.showFanCount)
        writeInt(this@UiUserCard.showFavouredCount)
        writeInt(this@UiUserCard.showRecommendedCount)
        writeInt(this@UiUserCard.showReceiveDraftCount)
        writeInt(this@UiUserCard.showTakeCompleteCount)
    }
}
