/*
 * Gson fills a work from API JSON, including the album it sits in (AlbumInfo, which reuses
 * ApiAlbum's fields). toUiMoment flattens it into a UiMoment, giving every nullable field a
 * default. Several values there are chosen rather than copied: the shown text, the cover media,
 * the content type, the author kind and the subscription flag.
 */
package xxx.inner.android.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A work (moment) as the API sends it. */
@Keep
open class ApiMoment(
    @SerializedName(value = "blog_code", alternate = ["id"]) var momentId: String? = null,
    @SerializedName("content_type") var contentType: Int? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("article") var article: Article? = null,
    @SerializedName("media_url") var mediaList: List<ApiMomentMedia>? = null,
    @SerializedName("create_time") var createTime: Long? = null,
    @SerializedName("tag_list") var tagList: List<ApiOrigin>? = null,
    @SerializedName("favour_count") var likeCount: Int? = null,
    @SerializedName("collect_count") var collectCount: Int? = null,
    @SerializedName("comment_count") var commentCount: Int? = null,
    @SerializedName("is_favour") var isLike: Int? = null,
    @SerializedName("is_collect") var isCollect: Int? = null,
    @SerializedName("author_info") var author: ApiOrigin? = null
) {
    @SerializedName("album_info") var albumInfo: AlbumInfo? = null
    @SerializedName("belong_album_type") var belongAlbumType: Int? = null
    @SerializedName("weight_type") var actionWeight: Int? = null
    @SerializedName("is_top") var topState: Int? = null
    @SerializedName("belong_subscribe_level") var subscribeLevel: Int? = null
    @SerializedName("need_upgrade_subscribe") var needUpgradeSubscribe: Int? = null
    @SerializedName("before_read_content") var beforeReadTip: String? = null
    @SerializedName("update_time") var updateTime: Long? = null
    @SerializedName("mention_list") var mentionList: List<ApiOrigin>? = null
    @SerializedName("introduction") var introduction: String? = null
    @SerializedName("recommend_count") var recommendCount: Int? = null
    @SerializedName("is_recommend") var isRecommend: Int? = null
    @SerializedName("schedule_type") var scheduleType: Int? = null
    @SerializedName("schedule_time") var scheduleTime: Long? = null

    /** The album a work belongs to, with the work's place in it. */
    @Keep
    class AlbumInfo : ApiAlbum() {
        @SerializedName("position_in_album") var positionInAlbum: Int = 0
        @SerializedName("album_work_count") var albumWorkCount: Int = 0
        /**
         * Aliases for the inherited name and type, so any of the album_name, name or title keys
         * fills albumName, and album_type fills albumType.
         */
        val albumName: String? get() = name
        val albumType: Int? get() = type
    }

    fun toUiMoment(): UiMoment {
        // Each media maps through its own toUiMedia; a null list gives an empty one, and then the
        // cover is an empty UiMedia.
        val medias = mediaList.orEmpty().map { it.toUiMedia() }
        val origin = author
        // A blank title falls back to content: title "  " with content "hi" gives "hi".
        // contentType picks the MediaType whose v equals it, else NONE. The flag after otherName
        // is true when subscribeLevel is 0, 1 or missing, and false from 2 up. The album type
        // comes from belong_album_type, then the album's own type, then NONE. The author's id is
        // passed twice, and the author counts as TAG only when its originType equals TAG's code,
        // otherwise USER. updateTime is kept only when it differs from createTime, else 0.
        return UiMoment(
            momentId.orEmpty(), title?.takeIf(String::isNotBlank) ?: content.orEmpty(), medias.firstOrNull() ?: UiMedia(),
            MediaType.values().firstOrNull { it.v == contentType } ?: MediaType.NONE, medias, createTime?.toString().orEmpty(),
            origin?.originName.orEmpty(), origin?.avatar?.url.orEmpty(), origin?.originIcon.orEmpty(), origin?.otherName.orEmpty(),
            (subscribeLevel ?: 0) <= 1, needUpgradeSubscribe == 1, article?.title ?: title.orEmpty(), article?.desc.orEmpty(),
            introduction.orEmpty(), albumInfo?.albumName.orEmpty(), albumInfo, albumInfo?.albumId.orEmpty(),
            belongAlbumType ?: albumInfo?.albumType ?: AlbumContentType.NONE.v, actionWeight ?: 0,
            albumInfo?.positionInAlbum ?: 0, albumInfo?.albumWorkCount ?: 0, content.orEmpty(), beforeReadTip.orEmpty(),
            origin?.id.orEmpty(), origin?.id.orEmpty(), if (origin?.originType == OriginType.TAG.v) OriginType.TAG else OriginType.USER,
            origin?.followId ?: 0, updateTime?.takeIf { it != createTime } ?: 0, topState ?: 0, isCollect == 1, commentCount ?: 0,
            likeCount ?: 0, isLike == 1, recommendCount ?: 0, isRecommend == 1, tagList.orEmpty().map { it.originName.orEmpty() },
            mentionList.orEmpty().toUiOriginList(), scheduleType = scheduleType ?: 0, scheduleTime = scheduleTime ?: 0
        )
    }
}
