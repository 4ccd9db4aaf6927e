/*
 * Named group of PrivacyObject entries from type_name and sub_list; both may be null.
 */
package xxx.inner.android.setting

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PrivacyWrap(
    @SerializedName("type_name") var typeName: String?,
    @SerializedName("sub_list") var objectList: List<PrivacyObject>?
) {

}
