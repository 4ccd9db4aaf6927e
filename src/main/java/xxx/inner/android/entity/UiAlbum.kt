package xxx.inner.android.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean

/** An album as the screens list it; its editors take it as an extra and change name, cover, intro and tags. */
data class UiAlbum @JvmOverloads constructor(
    val id: String = "", var name: String = "", var coverUrl: String = "", val coverRgb: String = "",
    var desc: String = "", val serializeStatus: Int = 0, val newestTime: String = "", val favourCount: Int = 0,
    val topId: Int = 0, val albumType: Int = AlbumContentType.ALBUM.v, val postedCount: Int = 0,
    var tagList: List<String> = listOf()
) : Parcelable {
    val isSelected = ObservableBoolean(false)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id); parcel.writeString(name); parcel.writeString(coverUrl); parcel.writeString(coverRgb)
        parcel.writeString(desc); parcel.writeInt(serializeStatus); parcel.writeString(newestTime); parcel.writeInt(favourCount)
        parcel.writeInt(topId); parcel.writeInt(albumType); parcel.writeInt(postedCount); parcel.writeStringList(tagList)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiAlbum> {
            override fun createFromParcel(p: Parcel) = UiAlbum(
                p.readString()!!, p.readString()!!, p.readString()!!, p.readString()!!, p.readString()!!, p.readInt(),
                p.readString()!!, p.readInt(), p.readInt(), p.readInt(), p.readInt(), p.createStringArrayList()!!
            )
            override fun newArray(size: Int): Array<UiAlbum?> = arrayOfNulls(size)
        }
    }
}
