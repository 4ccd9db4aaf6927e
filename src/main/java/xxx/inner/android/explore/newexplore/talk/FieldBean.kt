/*
 * Gson-mapped pair of a field name and id, read from JSON keys class_name and class_id.
 */
package xxx.inner.android.explore.newexplore.talk

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FieldBean(
    @SerializedName("class_name")
    val fieldName: String = "",

    @SerializedName("class_id")
    val fieldId: String = "",
)
