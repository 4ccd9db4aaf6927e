/*
 * Rebuilds UiUserCard from a Parcel, reading each field in the order UiUserCard.writeToParcel
 * wrote it. Each list item is handed to its own type's CREATOR.
 */
package xxx.inner.android.share.card

import android.os.Parcel
import android.os.Parcelable

import xxx.inner.android.entity.UiMedia

class UiUserCardCreator : Parcelable.Creator<UiUserCard> {
    override fun createFromParcel(parcel: Parcel): UiUserCard = run {
        parcel.run {
            // Every string read uses !!, which relies on the writer's non-null String fields, and
            // each media result is cast to UiMedia. A null read throws in either case and fails
            // the whole read.
            UiUserCard(
                    id = readString()!!,
                    bgImage = readParcelable<UiMedia>(UiUserCard::class.java.classLoader) as UiMedia,
                    defaultImage = readParcelable<UiMedia>(UiUserCard::class.java.classLoader) as UiMedia,
                    nickName = readString()!!,

                    certifyId = readInt(),
                    certifyName = readString()!!,
                    certifyIcon = readString()!!,

                    cardCountList = readInt().let { size ->
                        ArrayList<CardCountBean>(size).apply {
                            // Each list begins with its count, and a count of 0 leaves the
                            // ArrayList empty. A list's items are read inline before the next
                            // field.
                            repeat(size) {
                                add(CardCountBean.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    cardInfoList = readInt().let { size ->
                        ArrayList<CardUserDomainListBean>(size).apply {
                            // Domain groups are read only after the count list, matching the
                            // writer. Swapping these two blocks would read count items as domain
                            // groups.
                            repeat(size) {
                                add(CardUserDomainListBean.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    showBlogCount = readInt(),
                    showFanCount = readInt(),
                    showFavouredCount = readInt(),
                    showRecommendedCount = readInt(),
                    showReceiveDraftCount = readInt(),
                    showTakeCompleteCount = readInt()
            )
        }
    }

    override fun newArray(size: Int): Array<UiUserCard?> = arrayOfNulls(size)
}
