/*
 * One setting entry parsed by Gson: a numeric type plus key, value, name and description strings,
 * all nullable.
 */
package xxx.inner.android.setting

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PrivacyObject (
    @SerializedName("set_type") var type: Int?,
    @SerializedName("set_key") var key: String?,
    @SerializedName("set_value") var value: String?,
    @SerializedName("set_name") var name: String?,
    @SerializedName("set_desc") var desc: String?
) {

}
