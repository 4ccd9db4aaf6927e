/*
 * Holds an album's display fields and passes it between screens as a Parcelable by writing the
 * whole object as one Gson JSON string, which CREATOR reads back and parses. The selection flag is
 * an observable that bound views can follow.
 */
package xxx.inner.android.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import com.google.gson.Gson

/** An album as the screens list it. */
data class UiAlbum @JvmOverloads constructor(
    val id: String = "", var name: String = "", var coverUrl: String = "", val coverRgb: String = "",
    var desc: String = "", val serializeStatus: Int = 0, val newestTime: String = "", val favourCount: Int = 0,
    val topId: Int = 0, val albumType: Int = AlbumContentType.ALBUM.v, val postedCount: Int = 0,
    val authorName: String = "", val authorAvatar: String = "", var tagList: List<String> = emptyList()
) : Parcelable {
    /**
     * Selection state for bound views; a newly constructed album starts unselected.
     */
    val isSelected = ObservableBoolean(false)

    /**
     * The parcel carries only this one JSON string, so createFromParcel must read exactly one
     * string to get it back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this))

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiAlbum> {
            // Reads the single string that writeToParcel wrote and lets Gson rebuild a new album
            // from it.
            override fun createFromParcel(parcel: Parcel): UiAlbum = Gson().fromJson(parcel.readString(), UiAlbum::class.java)
            override fun newArray(size: Int): Array<UiAlbum?> = arrayOfNulls(size)
        }
    }
}
