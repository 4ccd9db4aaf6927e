/*
 * Wraps the owneruser_list JSON array as a nullable list of owner entries.
 */
package xxx.inner.android.nft

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NftOwnerUserListWrap(
    @SerializedName("owneruser_list")
    val ownerUserList: List<NftOwnerUserBean>? = null
) {
}
