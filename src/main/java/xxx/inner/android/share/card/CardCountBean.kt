/*
 * Gson-mapped name/value pair for a card count, made Parcelable by hand so it can be written to a
 * Parcel and rebuilt from one; writeToParcel and createFromParcel must keep the same field order.
 */
package xxx.inner.android.share.card

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CardCountBean(
        @SerializedName("count_name")
        val countName: String? = "",
        @SerializedName("count_value")
        val countValue: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes countName, then countValue; ParcelCreator reads them back in that order, and null
     * strings come back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countName)
        dest.writeString(countValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardCountBean> = ParcelCreator()
    }

    private class ParcelCreator : Parcelable.Creator<CardCountBean> {
        override fun createFromParcel(parcel: Parcel): CardCountBean {
            return CardCountBean(
                countName = parcel.readString(),
                countValue = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CardCountBean?> {
            return arrayOfNulls(size)
        }
    }
}
