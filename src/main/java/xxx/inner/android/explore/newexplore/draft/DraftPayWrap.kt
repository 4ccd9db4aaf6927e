/*
 * Gson wrapper that reads the "payinfo" object as a nullable DraftPayBean, also exposed through
 * data.
 */
package xxx.inner.android.explore.newexplore.draft

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DraftPayWrap(
    @SerializedName("payinfo")
    val payBean: DraftPayBean?
) {
    /** DraftPayActivity's name for it. */
    val data get() = payBean
}
