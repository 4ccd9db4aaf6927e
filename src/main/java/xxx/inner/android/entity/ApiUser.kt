/*
 * A user's profile read by Gson from API JSON, extending ApiOrigin so the id, name and avatar come
 * from there. It maps to two forms. toUiUser keeps only the subscription level. toDbUser builds
 * the stored row from the origin's id, name and avatar address, plus the profile's introduction
 * and four counts.
 */
package xxx.inner.android.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import xxx.inner.android.com.database.DbUser

/** A user's profile as the API sends it: the origin fields plus the profile ones. */
@Keep
open class ApiUser(
    @SerializedName("hidden_mob_num") var hiddenMobNum: String? = null,
    @SerializedName(value = "calling_code", alternate = ["country_code"]) var callingCode: String? = null,
    @SerializedName(value = "introduction", alternate = ["introduce"]) var introduction: String? = null,
    @SerializedName("sex_str") var sexStr: String? = null,
    @SerializedName("birth_date") var birthday: String? = null,
    @SerializedName("follow_count") var followCount: Int? = null,
    @SerializedName("fans_count") var fansCount: Int? = null,
    @SerializedName("posted_count") var postedCount: Int? = null,
    @SerializedName("liked_count") var likedCount: Int? = null,
    @SerializedName("album_count") var albumNum: Int? = null,
    @SerializedName("recommend_count") var recommendCount: Int? = null,
    @SerializedName("follow_tag_count") var tagNum: Int? = null,
    @SerializedName("is_be_black") var isBeBlackId: Int? = null,
    @SerializedName("subscribe_level") var subscribedLevel: Int? = null,
    @SerializedName("max_subscribe_level") var maxSubscribeLevel: Int? = null,
    @SerializedName("fans_unread_count") var fansUnreadNum: Int? = null,
    @SerializedName("is_follow_each") var followEachOtherId: Int? = null,
    @SerializedName("receive_recommend") var receiveRecommendId: Int? = null,
    @SerializedName("receive_notice") var receiveNoticeId: Int? = null,
    @SerializedName("can_draft") var canDraft: Int? = null,
    @SerializedName("fans_show") var fansShowId: Int? = null,
    @SerializedName("followers_show") var followersShowId: Int? = null,
    @SerializedName("note_name") var noteName: String? = null,
    @SerializedName("certify_id") var certifyId: String? = null,
    @SerializedName("certify_name") var certifyName: String? = null,
    @SerializedName("certify_rgb") var certifyRgbStr: String? = null
) : ApiOrigin() {
    // A missing subscribe_level becomes 0.
    fun toUiUser(): UiUser = UiUser(subscribedLevel ?: 0)

    // Either the introduction or the introduce key fills introduction, which goes into introduce
    // here. Each missing value becomes an empty string or 0, so none of these arguments is null; a
    // profile without follow_count stores 0.
    fun toDbUser(): DbUser = DbUser(
        code = id.orEmpty(), avatar = avatar?.url.orEmpty(), nickName = originName.orEmpty(), introduce = introduction.orEmpty(),
        followCount = followCount ?: 0, fansCount = fansCount ?: 0, postedCount = postedCount ?: 0, likedCount = likedCount ?: 0
    )
}
