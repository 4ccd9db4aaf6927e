/*
 * Holds one local video's URI, pixel size, byte size, bucket, names, MIME type, duration and
 * resolution text as an immutable media item. It can cross process or intent boundaries as a
 * Parcelable, and every field defaults to an empty or zero value.
 */
package xxx.inner.android.media.picker

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import xxx.inner.android.mediaitem.MediaItem

@Keep
data class LocalVideo(
  val uri: Uri = Uri.EMPTY,
  val width: Int = 0,
  val height: Int = 0,
  val size: Long = 0,
  val bucketName: String = "",
  val displayName: String = "",
  val extension: String = "",
  val mimeType: String = "",
  val duration: Long = 0,
  override val resolution: String = ""
) : MediaItem(), Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Fields are written in constructor order, and CREATOR reads them back by position. Adding or
   * reordering a field must change both sides the same way, or values land in the wrong
   * properties.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeParcelable(uri, flags)
    out.writeInt(width)
    out.writeInt(height)
    out.writeLong(size)
    out.writeString(bucketName)
    out.writeString(displayName)
    out.writeString(extension)
    out.writeString(mimeType)
    out.writeLong(duration)
    out.writeString(resolution)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LocalVideo> = object : Parcelable.Creator<LocalVideo> {
      override fun createFromParcel(parcel: Parcel): LocalVideo {
        // Each non-null assertion relies on writeToParcel having written only non-null properties.
        return LocalVideo(
            parcel.readParcelable<Uri>(LocalVideo::class.java.classLoader)!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!
        )
      }

      override fun newArray(size: Int): Array<LocalVideo?> {
        return arrayOfNulls(size)
      }
    }
  }
}
