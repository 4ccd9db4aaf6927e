/*
 * Wraps one string that Gson fills from the JSON key content or value.
 */
package xxx.inner.android.setting

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateContent(
    @SerializedName(value = "content", alternate = arrayOf("value")) var content: String?
) {

}
