/*
 * Carries a draft's requirement or its preview, read from JSON by Gson and passed between Android
 * components as a Parcel. The serialized names have alternates, so the same four fields are filled
 * from either the requirement keys or the preview keys.
 */
package xxx.inner.android.explore.newexplore.draft

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps these
 * defaults for absent keys, while an explicit JSON null still gives null.
 */
@Keep
data class DraftDemandAndPreviewBean(
    @SerializedName("draft_code")
    val draftCode: String? = "",
    @SerializedName("requirement_title")
    val title: String? = "",
    @SerializedName(value = "requirement_content", alternate = ["preview"])
    val content: String? = "",
    @SerializedName(value = "can_modify_requirement", alternate = ["can_upload_preview"])
    val canEdit: Int? = 0
) : Parcelable {
    /** The demand editor's names for the content and the draft code. */
    val html get() = content
    val id get() = draftCode


    /**
     * Writes the three strings and then the flagged canEdit, and createFromParcel must read them
     * in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(draftCode)
        parcel.writeString(title)
        parcel.writeString(content)
        // A leading 0 marks a null canEdit, otherwise 1 is followed by the value
        if (canEdit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(canEdit)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DraftDemandAndPreviewBean> {
        override fun createFromParcel(parcel: Parcel): DraftDemandAndPreviewBean {
            // Reads the flag before canEdit: 0 gives null, otherwise the next int is the value, so
            // 1 followed by 2 gives canEdit 2.
            return DraftDemandAndPreviewBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DraftDemandAndPreviewBean?> {
            return arrayOfNulls(size)
        }
    }
}
