/*
 * Gson model wrapping the user_notice_list array as nullable PrivacyWrap groups.
 */
package xxx.inner.android.setting

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NoticesObjectListWrap(
    @SerializedName("user_notice_list") var privacyList: List<PrivacyWrap>?
) {

}
