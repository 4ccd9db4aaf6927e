/*
 * Carries one comment row's display fields, with its first replies nested as more UiMomentComment
 * objects. It parcels by turning the whole tree into one Gson JSON string that CREATOR parses
 * back.
 */
package xxx.inner.android.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** A comment (or reply) row on a moment: who wrote it, to whom it replies, its likes and its first replies. */
data class UiMomentComment(
    val id: String = "", val textContent: String = "", val momentId: String = "", val replyAuthorId: String = "",
    val authorName: String = "", val authorNickName: String = "", val authorAvatar: String = "",
    val repliedUserName: String = "", val authorKindIcon: String = "", val createTime: String = "",
    val desc: String = "", val replyKindIcon: String = "", val momentMedia: String = "", val replyAvatar: String = "",
    val userId: String = "", val repliedAuthorId: String = "", var favourId: Int = 0, var favourCount: Int = 0,
    var repliedCount: Int = 0, var childCommentList: List<UiMomentComment> = emptyList()
) : Parcelable {
    /**
     * Because childCommentList nests the same type, this one string carries every reply level in a
     * single write.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this))

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiMomentComment> {
            // Reads the single string back; Gson rebuilds the nested replies together with the top
            // comment.
            override fun createFromParcel(parcel: Parcel): UiMomentComment = Gson().fromJson(parcel.readString(), UiMomentComment::class.java)
            override fun newArray(size: Int): Array<UiMomentComment?> = arrayOfNulls(size)
        }
    }
}
