/*
 * Groups recommend_list entries, banner_list items and the has_certify value of one JSON response.
 */
package xxx.inner.android.nft

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import xxx.inner.android.explore.newexplore.BannerObject

/**
 * Absent keys keep the defaults: null lists and mIsCertify 0.
 */
@Keep
data class NftDataIndexListWrap(
  @SerializedName("recommend_list") val dataList: MutableList<NftDataBean>? = null,
  @SerializedName("banner_list") val bannerList: MutableList<BannerObject>? = null,
  @SerializedName("has_certify") val mIsCertify: Int? = 0//用户认证状态
  )
