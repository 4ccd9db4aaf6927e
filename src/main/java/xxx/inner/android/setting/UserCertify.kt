/*
 * Gson model of certification state: a verified flag, real name and ID number, defaulting to 0 and
 * empty.
 */
package xxx.inner.android.setting

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserCertify(
    @SerializedName("is_verified") val mIsVerified: Int? = 0,
    @SerializedName("real_name") val realName: String? = "",
    @SerializedName("id_number") val idNumber: String? = ""
) {


}
