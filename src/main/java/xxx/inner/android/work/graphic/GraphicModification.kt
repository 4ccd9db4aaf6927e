package xxx.inner.android.work.graphic

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** What a modify request changes: a `modify_list` form field is the JSON array of its items. */
object GraphicModification {
    @Keep
    data class Item(@SerializedName("key") val key: String, @SerializedName("value") val value: String)
}
