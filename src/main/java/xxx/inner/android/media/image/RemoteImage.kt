/*
 * Bundles an origin and a thumbnail ImageInfo with a downloadable flag, and copies them through a
 * Parcel by hand. writeToParcel writes origin, then thumbnail, then one byte. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must change
 * together.
 */
package xxx.inner.android.media.image

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RemoteImage(
    /** 原图 */
    var origin: ImageInfo = IDEmpty,
    /** 缩略图 */
    var thumbnail: ImageInfo = IDEmpty,
    var downloadable: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(origin, flags)
        dest.writeParcelable(thumbnail, flags)
        // Only a byte of 1 reads back as true.
        dest.writeByte(if (downloadable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        private val IDEmpty = ImageInfo()
        private val IDLoader = ImageInfo::class.java.classLoader

        @JvmField
        val CREATOR = RemoteImageCreator()
        private fun readImage(source: Parcel): ImageInfo {
            // A null entry becomes IDEmpty, so both images are non-null after reading.
            return source.readParcelable(IDLoader) ?: IDEmpty
        }
    }

    constructor(source: Parcel) : this(
            readImage(source),
            readImage(source),
            source.readByte() == 1.toByte()
    )

    class RemoteImageCreator : Parcelable.Creator<RemoteImage> {
        override fun createFromParcel(source: Parcel): RemoteImage {
            return RemoteImage(source)
        }

        override fun newArray(size: Int): Array<RemoteImage?> {
            return arrayOfNulls(size)
        }

    }
}
