/*
 * Describes one collection entry read from JSON, mapping snake_case keys onto fields, with preview
 * media and source user as nested objects.
 */
package xxx.inner.android.nft

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import xxx.inner.android.entity.ApiMedia
import xxx.inner.android.entity.ApiOrigin

/**
 * All parameters have defaults, so Gson builds through the no-arg constructor: an absent key keeps
 * its default, while an explicit JSON null still sets null.
 */
@Keep
data class NftDataBean(

  @SerializedName("collection_code") val collectionCode: String? = "",
  @SerializedName("owner_code") val ownCode: String? = "",
  @SerializedName("collection_name") val name: String? = "",
  @SerializedName("issue_count") val count: Int? = 0,
  @SerializedName("number") val number: Int? = 0,
  @SerializedName("verified_time_f") val time: String? = "",
  @SerializedName("preview_image") val previewImg: ApiMedia? = null,
  @SerializedName("c_nick_name") val authorName: String? = "",
  @SerializedName("source_userinfo") val sourceUser: ApiOrigin? = null,
  @SerializedName("unit_price") val unitPrice: String? = "",
  @SerializedName("sold_count") val soldCount: Int? = 0,
  @SerializedName("state") val state: Int? = 0

)
