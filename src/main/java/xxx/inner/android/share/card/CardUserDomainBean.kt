/*
 * Holds a single card-profile field, parsed by Gson from desc_* keys and passed between Android
 * components as a hand-written Parcelable. writeToParcel and the creator must keep the same field
 * order. The alias properties let other screens read and edit the same data under shorter names.
 */
package xxx.inner.android.share.card

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CardUserDomainBean(
    val type: Int = 0,
    @SerializedName("desc_name") val descName: String? = "",
    @SerializedName("desc_value") var descValue: String? = "",
    @SerializedName("desc_key") val descKey: String? = "",
    @SerializedName("desc_limit") val descLimit: Int? = 0,
    @SerializedName("desc_placeholder") val descPlaceholder: String? = ""
):Parcelable{
    // The names the card settings use for the same fields (ShareCardSettingActivity / ShareCardSettingAdapter)
    val key: String? get() = descKey
    /**
     * This is the only writable alias: setting it replaces descValue in this bean.
     */
    var value: String?
        get() = descValue
        set(v) { descValue = v }
    val name: String? get() = descName
    val title: String? get() = descName
    val hint: String? get() = descPlaceholder
    val maxLength: Int? get() = descLimit

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeString(descName)
        out.writeString(descValue)
        out.writeString(descKey)
        // A null descLimit is written as a single 0, while a value such as 20 is written as 1 then
        // 20, so null and 0 stay distinct after unparceling.
        out.writeInt(if (descLimit == null) 0 else 1)
        descLimit?.let { out.writeInt(it) }
        out.writeString(descPlaceholder)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CardUserDomainBean> = CardUserDomainBeanCreator()
        private class CardUserDomainBeanCreator : Parcelable.Creator<CardUserDomainBean> {
            override fun newArray(size: Int): Array<CardUserDomainBean?> {
                return arrayOfNulls(size)
            }
            // Reads fields in the order writeToParcel wrote them. Arguments evaluate left to
            // right, so the null-flag int is read before the limit itself.
            override fun createFromParcel(parcel: Parcel): CardUserDomainBean {
                return CardUserDomainBean(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )
            }
        }
    }
}
