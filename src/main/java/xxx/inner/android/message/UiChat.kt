/*
 * Holds one chat-list row for data-binding views; every field has a default, and only the unread
 * count is observable and can change in place.
 */
package xxx.inner.android.message

import androidx.annotation.Keep
import androidx.databinding.ObservableInt

@Keep
data class UiChat(
    val id:String="",
    val targetId:String="",
    val targetName:String="",
    val targetNickName:String="",
    val targetAvatar:String="",
    val targetKind:Int=TargetKind.USER.value,
    val targetKindIcon:String="",
    val targetAvatarRgb:String="",
    val followId:Int=0,
    var unreadCount:ObservableInt=ObservableInt(0),
    val lastMessage:String="",
    val lastMessageTime:String="",
)
