/*
 * Lets the user tick the users a work mentions. The fragment-scoped MentionSelectViewModel holds
 * both the selection and the filtered list. The search field feeds the filter, and each row
 * toggles its entry through the view model. The starting selection comes from the "mentions"
 * argument only on a first creation. The done button reports the view model's current selection to
 * the communicator, running in the scope given by setScope or else the fragment's own.
 */
package xxx.inner.android.work

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inner.android.NewBaseFragment
import app.inner.android.R
import app.inner.android.tfClick
import app.inner.android.tfTextChanges
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import xxx.inner.android.entity.UiOrigin

/**
 * Picks the users a work mentions from those who can be mentioned (MentionSelectViewModel), filtered by a
 * keyword; done hands the selection to the [Communicator].
 */
class MentionSelectFragment : NewBaseFragment() {

    interface Communicator {
        fun doneMentionSelection(mentionList: List<UiOrigin>?)
    }

    private val viewModel: MentionSelectViewModel by viewModels()
    private var communicator: Communicator? = null
    /**
     * Null until setScope is called; the done button then falls back to the fragment's own scope.
     */
    private var scope: CoroutineScope? = null

    fun setCommunicator(communicator: Communicator) {
        this.communicator = communicator
    }

    /** The scope the done button's clicks run in (the host's, so a result reaches it). */
    fun setScope(scope: CoroutineScope) {
        this.scope = scope
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when state is restored, so a configuration change keeps the edited selection
        // instead of resetting it to the argument and reloading.
        if (savedInstanceState == null) {
            // A missing argument starts with an empty selection.
            viewModel.selectedOrigins.value =
                arguments?.getParcelableArrayList<UiOrigin>("mentions") ?: arrayListOf()
            viewModel.refreshMentionUser()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.work_fragment_mention_select, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = MentionAdapter()
        view.findViewById<RecyclerView>(R.id.mention_user_rv)!!.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // A null list is shown as an empty one.
        viewModel.filteredMentions.observe(viewLifecycleOwner) { adapter.setMentions(it ?: emptyList()) }
        view.findViewById<AppCompatEditText>(R.id.mention_search_ac_et)!!.tfTextChanges()
            .onEach { viewModel.filterMentions(it.toString()) }
            .launchIn(this)
        view.findViewById<AppCompatButton>(R.id.done_mention_select_ac_btn)!!.tfClick()
            .onEach { communicator?.doneMentionSelection(viewModel.selectedOrigins.value) }
            .launchIn(scope ?: this)
    }

    /**
     * An inner class, so rows can reach the fragment's view model directly.
     */
    private inner class MentionAdapter : RecyclerView.Adapter<MentionAdapter.Holder>() {
        private var mentions: List<MentionObject> = emptyList()

        fun setMentions(list: List<MentionObject>) {
            mentions = list
            // The whole list is redrawn for each new filtered list.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = mentions.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.work_mention_select_item, parent, false) as CheckedTextView)

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val mention = mentions[position]
            holder.name.text = mention.user?.originName
            // The check mark comes from the entry's isSelected, which is read again whenever the
            // row is rebound.
            holder.name.isChecked = mention.isSelected
            holder.name.setOnClickListener {
                viewModel.toggleMention(mention)
                // Only this row is rebound after the toggle. adapterPosition is read at click
                // time, so it follows the row even if items have moved since binding.
                notifyItemChanged(holder.adapterPosition)
            }
        }

        inner class Holder(val name: CheckedTextView) : RecyclerView.ViewHolder(name)
    }

    companion object {
        /**
         * The list is stored under "mentions", the key onCreate reads on a first creation.
         */
        fun newInstance(mentions: ArrayList<UiOrigin>): MentionSelectFragment = MentionSelectFragment().apply {
            arguments = Bundle().apply { putParcelableArrayList("mentions", mentions) }
        }
    }
}
