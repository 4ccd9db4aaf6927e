/*
 * Shows one conversation's letters in a RecyclerView and picks a layout for each letter from its
 * jump target, its sender and the signed-in user's id. The chosen layout id also serves as the
 * view type, so onCreateViewHolder inflates it directly. onBindViewHolder then decides what to
 * bind from the class of the binding it gets back. setData swaps in a whole new list and redraws
 * every row.
 */
package xxx.inner.android.message.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.inner.android.BaseActivity
import app.inner.android.R
import app.inner.android.com.database.UserSession
import xxx.inner.android.binding.ChatLeftBinding
import xxx.inner.android.binding.ChatLeftMessageBinding
import xxx.inner.android.binding.ChatRightBinding
import xxx.inner.android.binding.ChatTextBinding
import xxx.inner.android.explore.newexplore.JumpKt
import xxx.inner.android.message.chat.ChatTypes.MessageType

/**
 * The letters of a conversation (SystemNoticesActivity): own letters on the right, the other's on the left, letters
 * without a sender in the middle, and cards (a letter that names a jump target) that open their screen when tapped.
 */
class ChatAdapter(private val activity: BaseActivity, private var data: List<UiChatRecord>) :
    RecyclerView.Adapter<ChatAdapter.Holder>() {

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Read once when the adapter is built, so a later change of the signed-in user does not move
     * existing letters from one side to the other.
     */
    private val ownId = UserSession.getUserId()

    fun setData(list: List<UiChatRecord>) {
        data = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    /**
     * The checks run in order, so a card wins over everything: a letter with a jumpId and an own
     * sendCode is still a card. A blank sendCode goes to the middle before it can match a blank
     * ownId.
     */
    override fun getItemViewType(position: Int): Int {
        val record = data[position]
        return when {
            !record.jumpId.isNullOrBlank() -> R.layout.message_item_private_letter_card_msg
            record.sendCode.isBlank() -> R.layout.message_item_private_letter_intermediate_msg
            record.sendCode == ownId -> R.layout.message_item_private_letter_right
            else -> R.layout.message_item_private_letter_left
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val record = data[position]
        // A binding of none of these four classes only has its pending bindings run.
        when (val binding = holder.binding) {
            is ChatLeftBinding -> {
                binding.setChatMessage(record)
                showContent(binding.nameView, binding.avatarView, record)
            }
            is ChatRightBinding -> {
                binding.setChatMessage(record)
                showContent(binding.timeView, binding.avatarView, record)
            }
            is ChatLeftMessageBinding -> {
                binding.setChatMessage(record)
                showContent(binding.nameView, binding.avatarView, record)
                // Only card rows open a screen on tap; the listener is set again on each bind, so
                // a reused row jumps to the letter it now shows.
                binding.root.setOnClickListener { JumpKt.jump(record, activity) }
            }
            is ChatTextBinding -> binding.setChatMessage(record)
        }
        // Runs the bindings now rather than on the next frame, so the row holds its content before
        // RecyclerView measures it.
        holder.binding.executePendingBindings()
    }

    /** A letter's text goes to its text view; an image letter shows its image instead (the binding loads it). */
    private fun showContent(text: TextView, image: View, record: UiChatRecord) {
        // Example: contentType 2 empties and hides the text view and shows the view passed as
        // image; any other value, such as 1, shows the text and hides that view.
        val isImage = record.contentType == MessageType.MSG_IMAGE.value
        text.text = if (isImage) "" else record.content
        text.visibility = if (isImage) View.GONE else View.VISIBLE
        image.visibility = if (isImage) View.VISIBLE else View.GONE
    }
}
