package xxx.inner.android.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** A work as the lists and the work details show it: its id, its title (or text), its media, author, album and action states. */
data class UiMoment(
    val id: String = "", val text: String = "", val cover: UiMedia = UiMedia(),
    val mediaType: MediaType = MediaType.NONE, val uiMedias: List<UiMedia> = emptyList(),
    val createTime: String = "", val originName: String = "", val originAvatar: String = "",
    val originKindIcon: String = "", val otherName: String = "", val isFree: Boolean = true,
    val isNeedPay: Boolean = false, val articleTitle: String = "", val articleDesc: String = "",
    val articleIntro: String = "", var albumName: String = "", var albumInfo: ApiMoment.AlbumInfo? = null,
    var albumId: String = "", var belongAlbumType: Int = 0, val actionWeight: Int = 0,
    val positionInAlbum: Int = 0, val albumWorkCount: Int = 0, val textContent: String = "",
    val beforeReadTip: String = "", val authorId: String = "", val originId: String = "",
    val originKind: OriginType = OriginType.USER, var followId: Int = 0, val modifyTime: Long = 0,
    var topState: Int = 0, var isCollect: Boolean = false, var commentedCount: Int = 0,
    var likeCount: Int = 0, var isLike: Boolean = false, var recommendCount: Int = 0, var isRecommend: Boolean = false,
    val tagList: List<String> = emptyList(), val mentionList: List<UiOrigin> = emptyList(),
    var commentList: List<UiMomentComment> = emptyList(), val audit: AuditObject = AuditObject(),
    val scheduleType: Int = 0, val scheduleTime: Long = 0
) : Parcelable {
    /** The picture a thumbnail of the work shows. */
    val thumbnail: String get() = cover.url

    /** The author the home feed shows this work for: its lists drop an author's works by it. */
    val recommendFromAuthorId: String get() = authorId

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this))

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiMoment> {
            override fun createFromParcel(parcel: Parcel): UiMoment = Gson().fromJson(parcel.readString(), UiMoment::class.java)
            override fun newArray(size: Int): Array<UiMoment?> = arrayOfNulls(size)
        }
    }
}
