package xxx.inner.android.entity

/** A comment (or reply) row on a moment. */
data class UiMomentComment(
    val repliedUserName: String = "", val textContent: String = "", val authorNickName: String = "",
    val authorKindIcon: String = "", val authorAvatar: String = "", val createTime: String = "",
    val desc: String = "", val replyKindIcon: String = "", val momentMedia: String = "", val replyAvatar: String = ""
)
