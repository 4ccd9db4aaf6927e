/*
 * Gson model wrapping the user_privacy_list array as nullable PrivacyWrap groups.
 */
package xxx.inner.android.setting

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PrivacyObjectListWrap(
    @SerializedName("user_privacy_list") var privacyList: List<PrivacyWrap>?
) {

}
