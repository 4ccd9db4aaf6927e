/*
 * Reads a chat message from JSON, taking either the camelCase key or its snake_case alternate, and
 * turns it into a display record with no nulls. Missing numbers become 0, missing text becomes
 * empty, and a missing content type counts as text. Image content is cut down to its media URL.
 * The jump fields inherited from JumpObject are copied across after the record is built.
 */
package xxx.inner.android.message.chat

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import xxx.inner.android.entity.ApiMedia
import xxx.inner.android.explore.newexplore.JumpObject
import xxx.inner.android.message.chat.ChatTypes.MessageType

@Keep
data class ApiChatRecord (
    @SerializedName(value = "mId", alternate = ["id"])
    var mId: Int?,
    @SerializedName(value = "uniqueCode", alternate = ["unique_code"])
    var uniqueCode: String?,
    @SerializedName(value ="sendCode", alternate = ["send_account_code"])
    var sendCode: String?,
    @SerializedName(value = "receiveCode", alternate = ["receive_account_code"])
    var receiveCode: String?,
    @SerializedName(value = "contentType", alternate = ["content_type"])
    var contentType: Int?,
    @SerializedName(value = "mContent", alternate = ["content"])
    var mContent: String?,
    @SerializedName(value = "createTime", alternate = ["create_time"])
    var createTime:Long?,
    @SerializedName("type")
    var originType:Int?,
    @SerializedName("type_target")
    var originCode:String?
):JumpObject(){
    /**
     * A null contentType is treated as text, so mContent is shown as it is rather than parsed as
     * media.
     */
    fun toUiChat():UiChatRecord{
        val uiChatRecord = UiChatRecord(
            mId = mId?:0,
            uniqueCode = uniqueCode?:"",
            sendCode = sendCode?:"",
            receiveCode = receiveCode?:"",
            contentType = contentType?:MessageType.MSG_TEXT.value,
            // image messages carry the media as JSON; only its URL is shown
            content = if(contentType?:MessageType.MSG_TEXT.value==MessageType.MSG_IMAGE.value) {
                // Malformed image JSON gives null instead of throwing, so a broken image message
                // ends up with empty content.
                val apiMedia = try { Gson().fromJson(mContent, ApiMedia::class.java) } catch (e: Exception) { null }
                apiMedia?.url ?: ""
            } else {
                mContent ?: ""
            },
            createTime = "${createTime}",
            originType = originType?:0,
            originCode = originCode?:""
        )
        // The jump fields are not constructor arguments, so they are set on the new record
        // afterwards to keep the same jump target.
        uiChatRecord.jumpId=jumpId
        uiChatRecord.jumpType=jumpType
        return uiChatRecord
    }
}
