package xxx.inner.android.message.chat

import androidx.annotation.Keep
import xxx.inner.android.explore.newexplore.JumpObject

/** One private-letter message as the chat list shows it. */
@Keep
data class UiChatRecord(
    var mId: Int = 0,
    var uniqueCode: String = "",
    var sendCode: String = "",
    var receiveCode: String = "",
    var contentType: Int = 1,
    var content: String = "",
    var createTime: String = "",
    var originType: Int = 0,
    var originCode: String = ""
) : JumpObject()
