/*
 * Rebuilds CardUserDomainListBean from a Parcel by reading in the exact order writeToParcel wrote:
 * the title, the item count, then each item.
 */
package xxx.inner.android.share.card

import android.os.Parcel
import android.os.Parcelable

class CardUserDomainListBeanCreator : Parcelable.Creator<CardUserDomainListBean> {
    override fun createFromParcel(parcel: Parcel) = parcel.run {
        CardUserDomainListBean(
                domainTitle = readString()!!,
                domainList = readInt().let { size ->
                    ArrayList<CardUserDomainBean>(size).apply {
                        // Reads exactly as many items as the count said, so a count of 0 gives an
                        // empty list.
                        repeat(size) {
                            add(CardUserDomainBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
        )
    }

    override fun newArray(size: Int): Array<CardUserDomainListBean?> = arrayOfNulls(size)
}
