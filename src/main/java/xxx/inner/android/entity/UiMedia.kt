/*
 * Describes a media item for display and parcels it as one Gson JSON string, which CREATOR parses
 * back. The colour defaults to a grey hex string and the focus point to 0.5 on both axes.
 */
package xxx.inner.android.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson

/** A media item as the screens show it. */
@Keep
data class UiMedia(
    var type: MediaType = MediaType.NONE,
    var url: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var rgbStr: String = "0xEAEAEA",
    var coverUrl: String = "",
    var duration: Double = 0.0,
    var watermark: String = "",
    var downloadable: Boolean = false,
    var localUri: String? = null,
    var focusX: Float = 0.5f,
    var focusY: Float = 0.5f
) : Parcelable {
    /**
     * Declared in the body rather than the constructor, so it takes no part in equals, hashCode or
     * copy, though Gson still writes it into the JSON.
     */
    var extension: String? = null

    /**
     * One JSON string is the whole parcel payload.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this))

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiMedia> {
            // Rebuilds the media from that string, giving a new object rather than the one
            // written.
            override fun createFromParcel(parcel: Parcel): UiMedia = Gson().fromJson(parcel.readString(), UiMedia::class.java)
            override fun newArray(size: Int): Array<UiMedia?> = arrayOfNulls(size)
        }
    }
}
