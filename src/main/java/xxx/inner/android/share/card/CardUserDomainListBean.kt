/*
 * Holds one titled group of card user domains, filled from JSON by Gson through the serialized
 * names and sent between Android components as a Parcelable; CardUserDomainListBeanCreator
 * rebuilds it from the layout writeToParcel produces.
 */
package xxx.inner.android.share.card

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CardUserDomainListBean(
        @SerializedName("title") val domainTitle: String = "",
        @SerializedName("desc_list") val domainList: List<CardUserDomainBean> = arrayListOf()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardUserDomainListBean> = CardUserDomainListBeanCreator()
    }

    // The names the card settings use (ShareCardSettingActivity)
    val title: String get() = domainTitle
    val domains: List<CardUserDomainBean> get() = domainList

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(this@CardUserDomainListBean.domainTitle)
        domainList.let {
            // The count goes first so the creator knows how many items to read back; an empty list
            // writes 0 and reads back empty.
            writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }
}
