/*
 * Gson-mapped user card response, converted to a UiUserCard for display. Every field is nullable
 * with a default, so Kotlin's generated no-arg constructor supplies defaults for absent keys,
 * while an explicit JSON null still stores null. toUiUserCard then replaces each remaining null
 * with an empty string, zero, an empty list or a blank UiMedia, so the UI object holds no nulls.
 */
package xxx.inner.android.share.card

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import xxx.inner.android.entity.ApiMedia
import xxx.inner.android.entity.UiMedia

/**
 * certifyIcon reads either icon or certify_icon. certifyId defaults to -1 here, but toUiUserCard
 * maps null to 0, so an absent key gives -1 while an explicit null gives 0.
 */
@Keep
class ApiUserCard(
        @SerializedName("account_code")
        var id: String? = "",
        @SerializedName("bg_image")
        var bgImage: ApiMedia? = null,
        @SerializedName("default_bg_image")
        var defaultImage: ApiMedia? = null,
        @SerializedName("nick_name")
        var nickName: String? = "",
        @SerializedName("certify_id")
        var certifyId: Int? = -1,
        @SerializedName("certify_name")
        var certifyName: String? = "",
        @SerializedName(value = "icon", alternate = ["certify_icon"])
        var certifyIcon: String? = "",
        @SerializedName("count_list")
        var cardCountList: List<CardCountBean>? = ArrayList(),
        @SerializedName("info_list")
        var cardInfoList: List<CardUserDomainListBean>? = ArrayList(),
        @SerializedName("show_blog_count")
        var showBlogCount: Int? = 0,
        @SerializedName("show_fans_count")
        var showFanCount: Int? = 0,
        @SerializedName("show_re_favour_count")
        var showFavouredCount: Int? = 0,
        @SerializedName("show_re_user_recommend_count")
        var showRecommendedCount: Int? = 0,
        @SerializedName("show_receive_draft_count")
        var showReceiveDraftCount: Int? = 0,
        @SerializedName("show_take_complete_count")
        var showTakeCompleteCount: Int? = 0
) {
    /**
     * Media are converted through toUiMedia only when present. The lists are passed by reference,
     * not copied, so the UI object shares them with this one.
     */
    fun toUiUserCard(): UiUserCard {
        return UiUserCard(
            bgImage = this.bgImage?.toUiMedia() ?: UiMedia(),
            defaultImage = this.defaultImage?.toUiMedia()
                ?: UiMedia(),
            id = this.id ?: "",
            nickName = this.nickName ?: "",
            certifyId = this.certifyId ?: 0,
            certifyName = this.certifyName ?: "",
            certifyIcon = this.certifyIcon ?: "",
            cardCountList = this.cardCountList ?: ArrayList(),
            cardInfoList = this.cardInfoList ?: ArrayList(),
            showBlogCount = this.showBlogCount ?: 0,
            showFanCount = this.showFanCount ?: 0,
            showFavouredCount = this.showFavouredCount ?: 0,
            showRecommendedCount = this.showRecommendedCount ?: 0,
            showReceiveDraftCount = this.showReceiveDraftCount ?: 0,
            showTakeCompleteCount = this.showTakeCompleteCount ?: 0

        )
    }
}
