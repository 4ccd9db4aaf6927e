/*
 * Describes a device image (uri, pixel size, byte size, bucket, names, extension, MIME type) and
 * copies it through a Parcel by hand. writeToParcel writes the eight fields in declaration order,
 * and LocalImageCreator reads them back in the same order. A field that is added or moved must
 * change in both.
 */
package xxx.inner.android.media.picker

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import xxx.inner.android.model.BaseMedia

/**
 * 图片
 */
@Keep
data class LocalImage(
    override val uri: Uri = Uri.EMPTY,
    override val width: Int = 0,
    override val height: Int = 0,
    override val size: Long = 0,
    override val bucketName: String = "",
    override val displayName: String = "",
    override val extension: String = "",
    override val mimeType: String = ""

) : BaseMedia(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The uri goes in as a Parcelable and is read back with LocalImage's class loader.
        parcel.writeParcelable(uri, flags)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeLong(size)
        parcel.writeString(bucketName)
        parcel.writeString(displayName)
        parcel.writeString(extension)
        parcel.writeString(mimeType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalImage> = LocalImageCreator()
    }

    class LocalImageCreator : Parcelable.Creator<LocalImage> {
        override fun createFromParcel(parcel: Parcel): LocalImage {
            // Each !! throws if the uri or a string is read as null. Parcels written by
            // writeToParcel from these non-null fields meet this.
            return LocalImage(
                    parcel.readParcelable(LocalImage::class.java.classLoader)!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LocalImage?> {
            return arrayOfNulls(size)
        }
    }
}
