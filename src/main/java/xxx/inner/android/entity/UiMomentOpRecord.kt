package xxx.inner.android.entity

/** A like/operation record row on a moment. */
data class UiMomentOpRecord(
    val momentImgUrl: String = "", val nickName: String = "", val operationTime: String = "",
    val desc: String = "", val userKindIcon: String = "", val userAvatar: String = ""
)
