/*
 * Holds one talk comment as parsed by Gson from the named JSON keys, and lets it pass between
 * Android components as a Parcelable. writeToParcel and TalkInfoCreator handle the same fields in
 * the same constructor order, so a change to one must be mirrored in the other or every later
 * value shifts.
 */
package xxx.inner.android.explore.newexplore

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import xxx.inner.android.entity.ApiOrigin

@Keep
data class TalkInfo(
    @SerializedName("comment_code")
    val commentCode: String? = "",
    @SerializedName("content_s")
    val contentS:String? = "",
    @SerializedName("content")
    val content:String? = "",
    @SerializedName("content_cover")
    val contentCover:String? = "",
    @SerializedName("has_cut")
    val hasCut: Int = 0,
    @SerializedName("author_info")
    val user: ApiOrigin? = null,
    @SerializedName("create_time")
    val createTime:String? = "",
    @SerializedName("quote_content")
    val quoteContent:String? = "",
    @SerializedName("floor")
    val floor: Int? = 0
):  Parcelable {

    private class TalkInfoCreator:  Parcelable.Creator<TalkInfo> {
        override fun createFromParcel(parcel: Parcel): TalkInfo {
            // Values are read back by position. floor, the only nullable Int, comes back as null
            // when its flag is 0, so a written null stays null rather than becoming the default 0.
            return TalkInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readParcelable(TalkInfo::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                // presence flag followed by the value
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TalkInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where the Parcelable framework looks for
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TalkInfo> = TalkInfoCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(commentCode)
        parcel.writeString(contentS)
        parcel.writeString(content)
        parcel.writeString(contentCover)
        parcel.writeInt(hasCut)
        parcel.writeParcelable(user, flags)
        parcel.writeString(createTime)
        parcel.writeString(quoteContent)
        // writeInt takes a non-null Int, so a flag goes first: floor 3 writes 1 then 3, and null
        // writes only 0.
        if (floor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(floor)
        }
    }
}
