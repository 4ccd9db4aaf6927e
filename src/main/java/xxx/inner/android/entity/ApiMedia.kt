/*
 * Gson reads a media item from API JSON into this class, which can also travel in a Parcel and be
 * turned into a UiMedia for display. writeToParcel and CREATOR.createFromParcel must handle the
 * eleven fields in the same order with matching calls. Nullable numbers go through writeValue and
 * readValue, so a null survives the round trip.
 */
package xxx.inner.android.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A media item as the API sends it. */
@Keep
open class ApiMedia(
    @SerializedName("url") var url: String? = null,
    @SerializedName("mime_type") var mimeType: String? = null,
    @SerializedName("width") var width: Int? = null,
    @SerializedName("height") var height: Int? = null,
    @SerializedName(value = "rgb", alternate = ["rgb_str"]) var rgbStr: String? = null,
    @SerializedName("watermark") var watermark: String? = null,
    @SerializedName("download_id") var downloadableId: Int? = null,
    @SerializedName("focus_x") var focusX: Float? = null,
    @SerializedName("focus_y") var focusY: Float? = null,
    @SerializedName("size") var size: String? = null,
    @SerializedName("extension") var extension: String? = null
) : Parcelable {

    /**
     * Every media maps to MediaType.IMAGE whatever its mime_type. The url fills two slots, missing
     * sizes become 0 by 0, focus defaults to 0.5 on each axis, and downloadable is true only when
     * download_id is exactly 1.
     */
    open fun toUiMedia(): UiMedia = UiMedia(
        MediaType.IMAGE, url.orEmpty(), width ?: 0, height ?: 0, rgbStr ?: "0xEAEAEA", url.orEmpty(),
        0.0, watermark.orEmpty(), downloadableId == 1, null, focusX ?: 0.5f, focusY ?: 0.5f
    )

    /**
     * This order is the parcel layout; reordering or adding a field means changing
     * createFromParcel to match.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(mimeType)
        parcel.writeValue(width)
        parcel.writeValue(height)
        parcel.writeString(rgbStr)
        parcel.writeString(watermark)
        parcel.writeValue(downloadableId)
        parcel.writeValue(focusX)
        parcel.writeValue(focusY)
        parcel.writeString(size)
        parcel.writeString(extension)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ApiMedia> {
            // Reads back in writeToParcel's order; readValue gives a boxed value or null, cast
            // back to the nullable type.
            override fun createFromParcel(parcel: Parcel) = ApiMedia(
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readValue(Float::class.java.classLoader) as Float?,
                parcel.readValue(Float::class.java.classLoader) as Float?,
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int): Array<ApiMedia?> = arrayOfNulls(size)
        }
    }
}
