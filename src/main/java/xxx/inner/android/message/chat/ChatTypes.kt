package xxx.inner.android.message.chat

/** Kinds of private-letter content. */
object ChatTypes {
    enum class MessageType(val value: Int) { MSG_TEXT(1), MSG_IMAGE(2) }
}
