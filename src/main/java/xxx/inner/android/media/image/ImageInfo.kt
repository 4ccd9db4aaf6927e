package xxx.inner.android.media.image

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/** One image of a RemoteImage (its original or its thumbnail): its address, as a URL and as a Uri. */
data class ImageInfo(var url: String = "") : Parcelable {
    val uri: Uri get() = Uri.parse(url)

    constructor(source: Parcel) : this(source.readString() ?: "")

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(url)

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageInfo> {
            override fun createFromParcel(source: Parcel) = ImageInfo(source)
            override fun newArray(size: Int) = arrayOfNulls<ImageInfo>(size)
        }
    }
}
