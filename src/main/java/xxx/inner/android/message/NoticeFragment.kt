/*
 * The notice receiver is registered in onStart and removed in onStop, so pushed notices refresh
 * the page only while it is visible. Each refresh asks the shared view model for both the notice
 * counters and the chat list. The chat list's LiveData then feeds an adapter whose first row is
 * the counters header and whose other rows are chats.
 */
package xxx.inner.android.message

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.inner.android.BaseFragment
import app.inner.android.R
import io.reactivex.rxkotlin.addTo
import xxx.inner.android.binding.ChatsWithNoticeBinding
import xxx.inner.android.binding.MomentBinding
import xxx.inner.android.binding.NoticeItemBinding
import xxx.inner.android.common.BxLinearLayoutManager
import xxx.inner.android.message.chat.SystemNoticesActivity

/**
 * The message tab's notice page (TalkAndChatFragment's second page): the notice counters above the chat list, both
 * from the activity's MessageViewModel. A counter opens its notice list, a chat its conversation; a pull, a return to
 * the page or a pushed notice reloads both.
 */
class NoticeFragment : BaseFragment() {
    /**
     * Scoped to the activity, so this page shares the same instance with other fragments of that
     * activity.
     */
    private val viewModel: MessageViewModel by activityViewModels()
    private lateinit var binding: ChatsWithNoticeBinding
    /**
     * Any matching broadcast runs the same reload as a pull.
     */
    private val noticeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout binding gets the view model, so the page's bound views read it directly.
        binding = DataBindingUtil.inflate(inflater, R.layout.app_main_tab_fragment_message, container, false)
        binding.setChatsModel(viewModel)
        val adapter = ChatListAdapter()
        binding.recyclerView.layoutManager = BxLinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { refresh() }
        viewModel.personalChats.observe(viewLifecycleOwner, Observer { chats ->
            adapter.chats = chats
            adapter.notifyDataSetChanged()
            // With row 0 taken by the counters, one entry means no chats, so the placeholder
            // shows; two or more hides it.
            binding.placeholderView.visibility = if (chats.size > 1) View.GONE else View.VISIBLE
        })
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Registering here pairs with the unregister in onStop; the refresh also reloads each time
        // the page becomes visible again.
        requireContext().registerReceiver(noticeReceiver, IntentFilter("action.GeTuiIntentService.notice"))
        refresh()
    }

    override fun onStop() {
        requireContext().unregisterReceiver(noticeReceiver)
        super.onStop()
    }

    private fun refresh() {
        // Both requests are added to compositeDisposable; only the chat list's callback ends the
        // pull spinner.
        viewModel.tryGetOrRefreshNoticeData(activity).addTo(compositeDisposable)
        viewModel.getOrRefreshChatListData(activity) { binding.refreshLayout.isRefreshing = false }.addTo(compositeDisposable)
    }

    /** A notice list opens over the whole screen; its up button pops it. */
    private fun open(list: Fragment) {
        // Added over android.R.id.content and put on the back stack, so Back removes it.
        requireActivity().supportFragmentManager.beginTransaction().add(android.R.id.content, list).addToBackStack(null).commit()
    }

    /** Row 0 holds the notice counters (the view model keeps a placeholder chat there), the others the chats. */
    private inner class ChatListAdapter : RecyclerView.Adapter<ChatListAdapter.Holder>() {
        var chats: List<UiChat> = emptyList()

        inner class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = chats.size

        /**
         * The view type is the layout id itself, so onCreateViewHolder can inflate it directly.
         */
        override fun getItemViewType(position: Int) =
            if (position == 0) R.layout.message_two_kind_notice else R.layout.message_list_item_chat

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val row: ViewDataBinding = DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
            // The counters row is bound once, when it is created, to the view model and its
            // subscribe click; it needs no per-position binding.
            if (row is NoticeItemBinding) {
                row.setViewModel(viewModel)
                row.noticeSubscribeCl.setOnClickListener { open(SubscribeNoticesFragment()) }
            }
            return Holder(row)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val row = holder.binding
            // Only chat rows are bound per position; the click opens SystemNoticesActivity with
            // that chat's targetId.
            if (row is MomentBinding) {
                val chat = chats[position]
                row.setMoment(chat)
                row.root.setOnClickListener {
                    startActivity(Intent(context, SystemNoticesActivity::class.java).putExtra("targetUserId", chat.targetId))
                }
            }
            // Pending bindings are applied now, so a recycled row shows its new data at once
            // rather than on the next frame.
            row.executePendingBindings()
        }
    }
}
