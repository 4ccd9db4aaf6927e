/*
 * Maps moment media from the API to a UiMedia for display and lets it travel in a Parcel.
 * toUiMedia fills unset fields with defaults, while the Parcel code writes and reads only
 * coverUrl, type and duration, in the same order, with each nullable number preceded by a 1/0
 * presence flag.
 */
package xxx.inner.android.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 动态中的媒体信息
 */
data class ApiMomentMedia(

    @SerializedName("cover_url")
    var coverUrl: String? = "",

    @SerializedName("media_type")
    var type: Int? = 1,

    @SerializedName("duration")
    var duration: Double? = 0.0

) : ApiMedia(), Parcelable {

    override fun toUiMedia(): UiMedia {
        // For images the media url itself serves as the cover; other types use coverUrl.
        val coverUrl = if (type == MediaType.IMAGE.v) {
            url.orEmpty()
        } else {
            this.coverUrl.orEmpty()
        }
        // Any other type code, including null, becomes NONE.
        val mediaType = when (type) {
            MediaType.IMAGE.v -> MediaType.IMAGE
            MediaType.AUDIO.v -> MediaType.AUDIO
            MediaType.VIDEO.v -> MediaType.VIDEO
            else -> MediaType.NONE
        }
        // Missing size falls back to 0 and focus to the centre 0.5, and downloadable is true only
        // when downloadableId equals 1.
        return UiMedia(
            mediaType,
            url.orEmpty(),
            width ?: 0,
            height ?: 0,
            rgbStr ?: "0xEAEAEA",
            coverUrl,
            duration ?: 0.0,
            watermark.orEmpty(),
            downloadableId == 1,
            null,
            focusX ?: 0.5f,
            focusY ?: 0.5f,
        )
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ApiMomentMedia> {
            override fun createFromParcel(parcel: Parcel): ApiMomentMedia {
                // Reads must mirror writeToParcel's order: flag 1 then 3 gives type 3, while flag
                // 0 gives null.
                return ApiMomentMedia(
                    coverUrl = parcel.readString(),
                    type = if (parcel.readInt() != 0) parcel.readInt() else null,
                    duration = if (parcel.readInt() != 0) parcel.readDouble() else null,
                )
            }

            override fun newArray(size: Int): Array<ApiMomentMedia?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coverUrl)
        // The flag is written first so that createFromParcel can restore a null.
        type?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        duration?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
    }
}
