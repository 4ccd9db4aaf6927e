/*
 * Gson-mapped chat summary from the server, where every field may be missing. toUiChat turns it
 * into the UI model, filling gaps with empty strings or zero.
 */
package xxx.inner.android.message

import androidx.annotation.Keep
import androidx.databinding.ObservableInt
import com.google.gson.annotations.SerializedName
import xxx.inner.android.entity.ApiOrigin
import xxx.inner.android.entity.UiOrigin

@Keep
data class ApiChat(
    @SerializedName("unique_code")
    val id: String?,
    @SerializedName(value = "target_userinfo", alternate = ["target_author_info"])
    val target: ApiOrigin?,
    @SerializedName("unread_count")
    val unreadCount: Int?,
    @SerializedName("newest_content")
    val lastMessage: String?,
    @SerializedName("update_time")
    val lastMessageTime: Long?
) {
  /**
   * A null lastMessageTime becomes the text "null", since Long?.toString() is called without a
   * fallback.
   */
  fun toUiChat(): UiChat {
    // Without a target, an all-defaults origin is used
    val origin: UiOrigin = this.target?.toUiOrigin() ?: UiOrigin()
    // followId is read once from the origin's observable, so later changes there do not reach the
    // UiChat. unreadCount gets its own ObservableInt, starting at the server count or 0.
    return UiChat(
        id = this.id ?: "",
        targetId = origin.id,
        targetName = origin.originName,
        targetAvatar = origin.avatar,
        targetKind = origin.originType,
        targetKindIcon = origin.originIcon,
        targetAvatarRgb = origin.avatarRgb,
        followId = origin.followId.get(),
        unreadCount = ObservableInt(this.unreadCount ?: 0),
        lastMessage = this.lastMessage ?: "",
        lastMessageTime = this.lastMessageTime.toString()
    )
  }
}
