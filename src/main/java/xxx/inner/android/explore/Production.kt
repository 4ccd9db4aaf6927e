/*
 * Holds one content card as Gson parses it from a recommended user's card list.
 */
package xxx.inner.android.explore

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import xxx.inner.android.entity.ApiMomentMedia
import xxx.inner.android.entity.Article

/**
 * Gson fills id from author_code, or from tag_code when the JSON uses that key instead. Built
 * through the constructor, subLevel defaults to 1 and isNeedPayId to 0.
 */
@Keep
data class Production(
        @SerializedName(value = "author_code", alternate = ["tag_code"]) var id: String? = "",
        @SerializedName("content_type") var type: Int? = null,  //内容作品类型
        @SerializedName("article") var article: Article? = null,
        @SerializedName("media_url") var apiMedia: List<ApiMomentMedia>? = null,
        @SerializedName("belong_subscribe_level") var subLevel: Int? = 1, //作品所属订阅级别
        @SerializedName("need_upgrade_subscribe") var isNeedPayId: Int? = 0 //是否需要升级
)
