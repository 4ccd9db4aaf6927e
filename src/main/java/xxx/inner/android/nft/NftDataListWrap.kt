package xxx.inner.android.nft

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 藏品列表及作者信息
 */
@Keep
data class NftDataListWrap(
    @SerializedName(
        value = "owner_list",
        alternate = ["create_list"]
    )
    val dataList: List<NftDataBean>? = null,

    /**
     * 藏品总数
     */
    @SerializedName(value = "collection_count")
    val count: Int? = 0,
    /**
     * 作者昵称
     */
    @SerializedName(value = "digital_nick_name")
    val authorNickName: String? = "",
    /**
     * 作者简介
     */
    @SerializedName(value = "digital_intro")
    val authorIntro: String? = "",
)
