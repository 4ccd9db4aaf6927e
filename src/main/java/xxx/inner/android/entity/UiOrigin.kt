/*
 * Describes an author or tag for display and parcels it field by field instead of through JSON.
 * Writing and reading must keep the same order: seven strings, then originType, followId and
 * followEachOtherId.
 */
package xxx.inner.android.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.databinding.ObservableInt

/** An author or tag as the screens show it. */
@Keep
data class UiOrigin(
    var id: String = "",
    var originName: String = "",
    var avatar: String = "",
    var originType: Int = 1,
    var originIcon: String = "",
    var avatarRgb: String = "0xEAEAEA",
    var followId: ObservableInt = ObservableInt(0),
    var otherName: String = "",
    var followEachOtherId: Int = 0,
    var otherId: String = "",
    var noteName: String = ""
) : Parcelable {
    /** How many commissions this creator finished (creator search). */
    var takeCompleteCount: Int = 0

    /**
     * noteName and takeCompleteCount are not written, so after a parcel round trip they come back
     * as their defaults.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(id, originName, avatar, originIcon, avatarRgb, otherName, otherId).forEach(parcel::writeString)
        parcel.writeInt(originType)
        parcel.writeInt(followId.get())
        parcel.writeInt(followEachOtherId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiOrigin> {
            override fun createFromParcel(parcel: Parcel): UiOrigin {
                // Reads the seven strings first, in the order writeToParcel wrote them, turning
                // any null into an empty string.
                val s = List(7) { parcel.readString().orEmpty() }
                // The ints are read inside the argument list from left to right: originType, then
                // followId, then followEachOtherId, which matches the write order.
                return UiOrigin(s[0], s[1], s[2], parcel.readInt(), s[3], s[4], ObservableInt(parcel.readInt()), s[5], parcel.readInt(), s[6])
            }

            override fun newArray(size: Int): Array<UiOrigin?> = arrayOfNulls(size)
        }
    }
}
