package xxx.inner.android.entity

/** A work as the lists show it: its id, its title (or text) and its first media, with what its rows bind. */
data class UiMoment(
    val id: String = "", val text: String = "", val cover: UiMedia = UiMedia(),
    val mediaType: MediaType = MediaType.NONE, val uiMedias: List<UiMedia> = emptyList(),
    val createTime: String = "", val originName: String = "", val originAvatar: String = "",
    val originKindIcon: String = "", val otherName: String = "", val isFree: Boolean = true,
    val isNeedPay: Boolean = false, val articleTitle: String = "", val articleDesc: String = "",
    val articleIntro: String = "", val albumName: String = "", val albumInfo: ApiAlbum? = null,
    val topState: Int = 0, val audit: AuditObject = AuditObject()
)
