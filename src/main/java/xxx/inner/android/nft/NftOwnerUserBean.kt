/*
 * Describes one owner or author entry decoded by Gson, with each JSON key mapped through
 * @SerializedName onto a nullable property.
 */
package xxx.inner.android.nft

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import xxx.inner.android.entity.ApiMedia

@Keep
data class NftOwnerUserBean(
    @SerializedName(value = "author_code")
    val authorCode: String? = "",
    @SerializedName(value = "author_avatar")
    val authorAvatar: ApiMedia? = null,
    @SerializedName(value = "author_name")
    val authorName: String? = "",
    @SerializedName(value = "other_name")
    val otherName: String? = "",
    @SerializedName(value = "issue_count")
    val count: Int? = 0,
    @SerializedName(value = "number")
    val number: Int? = 0,
    @SerializedName(value = "author_icon")
    val authorIcon: String? = "",
) {
}
