/*
 * Gson fills nftDetailResult from either common_collection or common_collectionowner; otherwise it
 * stays null.
 */
package xxx.inner.android.nft.detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NftDetailApiResult(
    @SerializedName(value = "common_collection", alternate = ["common_collectionowner"])
    var nftDetailResult: NftDetailBean? = null
)
