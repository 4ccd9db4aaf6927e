/*
 * An author or tag that Gson reads from API JSON; it can also be passed in a Parcel and becomes a
 * UiOrigin for display. ApiAlbum and ApiUser extend it, so its id keys (author_code, id,
 * account_code, tag_code) apply to them too. Only the seven constructor fields are parcelled; body
 * fields such as otherId and takeCompleteCount are not written, so they come back null after a
 * round trip.
 */
package xxx.inner.android.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.databinding.ObservableInt
import com.google.gson.annotations.SerializedName

/** An author or tag (an "origin") as the API sends it. */
@Keep
open class ApiOrigin(
    @SerializedName(value = "author_code", alternate = ["id", "account_code", "tag_code"]) var id: String? = null,
    @SerializedName("author_type") var originType: Int? = null,
    @SerializedName("author_name") var originName: String? = null,
    @SerializedName(value = "author_avatar", alternate = ["avatar"]) var avatar: ApiMedia? = null,
    @SerializedName("author_icon") var originIcon: String? = null,
    @SerializedName("other_name") var otherName: String? = null,
    @SerializedName("is_follow") var followId: Int? = null
) : Parcelable {
    @SerializedName("blog_count") var momentCount: Int? = null
    @SerializedName("is_black") var blackState: Int? = null
    /** What a notice about this origin concerns besides it (other_type 5: a commission, other_code its id). */
    @SerializedName("other_code") var otherId: String? = null
    @SerializedName("other_type") var otherType: Int? = null
    @SerializedName("take_complete_count") var takeCompleteCount: Int? = null

    fun isFollowId(): Int? = followId

    /**
     * originType defaults to 1 when missing, and the follow value is wrapped in an ObservableInt
     * so data-bound views see later changes. takeCompleteCount is set after construction, with 0
     * when it is missing.
     */
    fun toUiOrigin(): UiOrigin = UiOrigin(
        id.orEmpty(), originName.orEmpty(), avatar?.url.orEmpty(), originType ?: 1, originIcon.orEmpty(),
        avatar?.rgbStr ?: "0xEAEAEA", ObservableInt(followId ?: 0), otherName.orEmpty()
    ).also { it.takeCompleteCount = takeCompleteCount ?: 0 }

    /**
     * The order must match createFromParcel; the avatar is written as a nested Parcelable through
     * ApiMedia's own writeToParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeValue(originType)
        parcel.writeString(originName)
        parcel.writeParcelable(avatar, flags)
        parcel.writeString(originIcon)
        parcel.writeString(otherName)
        parcel.writeValue(followId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ApiOrigin> {
            // Reads in writeToParcel's order; ApiMedia's class loader is passed so the nested
            // avatar can be rebuilt.
            override fun createFromParcel(parcel: Parcel) = ApiOrigin(
                parcel.readString(), parcel.readValue(Int::class.java.classLoader) as Int?, parcel.readString(),
                parcel.readParcelable(ApiMedia::class.java.classLoader), parcel.readString(), parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int?
            )

            override fun newArray(size: Int): Array<ApiOrigin?> = arrayOfNulls(size)
        }
    }
}
