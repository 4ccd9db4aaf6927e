/*
 * Builds a list of tag names and hands it to a host. The list lives in tagData.historyTags:
 * onCreateView seeds it, onSaveInstanceState keeps it across re-creation, selectedTagContainer
 * shows it as chips, and confirm hands a copy to the host. Search rows and saved-history chips
 * both add through addTag. The search waits for typing to pause, asks the server, and lists the
 * typed word ahead of the server's matches. Tapping a selected chip removes it, and cancel pops
 * the back stack without calling the host.
 */
package app.inner.android.tag

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import app.inner.android.BaseFragment
import app.inner.android.ErrorConsumer
import app.inner.android.R
import app.inner.android.com.database.UserSession
import xxx.inner.android.binding.TagSearchFormBinding
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor
import java.util.concurrent.TimeUnit

/**
 * Picks the tags of a work or an album: the ones given are selected already; a search (the typed word
 * and the tags the server knows that contain it) and the tag history add more, a tap on a selected tag
 * drops it. Confirming (enabled up to the cap the form binds) hands the names to the host's Communicator.
 */
class TagSelectFragment(private val tagList: List<String> = listOf()) : BaseFragment() {

    /** The host of the picker: album creation and editing, work editing. */
    interface Communicator {
        /**
         * Gets a fresh list in the order the tags were picked, so later edits in the picker don't
         * reach it.
         */
        fun doneTagSelection(tagNames: List<String>)
    }

    /**
     * Null until setCommunicator runs, and while it is null confirm does nothing. It is a plain
     * field, so a picker the framework re-creates has none until the host sets it again.
     */
    private var communicator: Communicator? = null
    /**
     * Bound into the layout in onCreateView; its historyTags holds the current selection, not the
     * saved history.
     */
    private val tagData = TagData()
    private lateinit var binding: TagSearchFormBinding

    fun setCommunicator(communicator: Communicator) {
        this.communicator = communicator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.publish_fragment_tag_search_edit, container, false)
        binding.setTagData(tagData)
        // A fresh picker starts from the given tags with repeats dropped, so [a, b, a] gives [a,
        // b]. A re-created picker restores what onSaveInstanceState stored, or nothing when the
        // key is absent.
        if (savedInstanceState == null) tagData.historyTags.addAll(tagList.distinct())
        else tagData.historyTags.addAll(savedInstanceState.getStringArrayList("selectedTags").orEmpty())
        return binding.root
    }

    /** Keeps the tags picked so far for a picker the framework re-creates (rotation, process restore). */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copied into an ArrayList because putStringArrayList takes one; the key must match the
        // one read in onCreateView.
        outState.putStringArrayList("selectedTags", ArrayList(tagData.historyTags))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showSelectedTags()
        showTags(binding.historyTagContainer, readTagHistory()) { addTag(it) }
        val results = TagResultAdapter { addTag(it) }
        binding.tagSearchResultList.layoutManager = LinearLayoutManager(context)
        binding.tagSearchResultList.adapter = results
        // skipInitialValue drops the text present at subscription, so opening the picker sends no
        // search. debounce waits for a 200 ms pause and emits off the main thread, which is why
        // observeOn comes before the adapter is touched.
        binding.tagSearchInput.textChanges().skipInitialValue()
            .debounce(200, TimeUnit.MILLISECONDS)
            .map { it.toString().trim() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { word ->
                if (word.isEmpty()) {
                    // A blank or whitespace-only word clears the results without a request.
                    results.setTags(listOf())
                } else {
                    ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.searchTags(word), activity)
                        .subscribe({ found ->
                            val names = found.tagNames.orEmpty()
                            // The typed word leads unless the server already returned it, compared
                            // case-sensitively: "cat" with [cats] shows [cat, cats], and with
                            // [cat, cats] the list is shown unchanged.
                            results.setTags(if (word in names) names else listOf(word) + names)
                        }, ErrorConsumer())
                        .addTo(compositeDisposable)
                }
            }.addTo(compositeDisposable)
        binding.clearUserInputBtn.setOnClickListener { binding.tagSearchInput.setText("") }
        binding.justCancelBtn.setOnClickListener { parentFragmentManager.popBackStack() }
        // This does not close the picker; the host decides what happens next.
        binding.confirmBtn.setOnClickListener { communicator?.doneTagSelection(tagData.historyTags.toList()) }
    }

    /**
     * A name already selected is ignored, but the search box is cleared either way, which through
     * the search pipeline also empties the results.
     */
    private fun addTag(name: String) {
        if (name !in tagData.historyTags) {
            tagData.historyTags.add(name)
            showSelectedTags()
        }
        binding.tagSearchInput.setText("")
    }

    private fun showSelectedTags() {
        // Each removal redraws the whole container by calling this again, so every chip gets a
        // listener bound to its own name.
        showTags(binding.selectedTagContainer, tagData.historyTags) { name ->
            tagData.historyTags.remove(name)
            showSelectedTags()
        }
    }

    private fun showTags(container: FlexboxLayout, names: List<String>, onTap: (String) -> Unit) {
        // Cleared first so repeated calls replace the chips instead of appending to them.
        container.removeAllViews()
        names.forEach { name -> container.addView(tagChip(container.context, name).apply { setOnClickListener { onTap(name) } }) }
    }

    /** The tags this account used last (saved by saveIssueTagsToSharedPref when a work is issued). */
    private fun readTagHistory(): List<String> {
        // The preferences file is named by the user id, so each account has its own history; with
        // nothing saved, the default [] parses to an empty list.
        val saved = requireContext().getSharedPreferences(UserSession.getUserId(), Context.MODE_PRIVATE).getString("tag_history", "[]")
        // The anonymous TypeToken subclass keeps List<String> at runtime so Gson can build the
        // right list type.
        return Gson().fromJson(saved, object : TypeToken<List<String>>() {}.type)
    }

    private class TagResultAdapter(private val onTap: (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var tags: List<String> = listOf()

        fun setTags(tags: List<String>) {
            this.tags = tags
            notifyDataSetChanged()
        }

        override fun getItemCount() = tags.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Paddings here and in tagChip are raw pixels, so their size on screen depends on
                // display density.
                setPadding(36, 30, 36, 30)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = "#" + tags[position]
            // The row shows the name with a # prefix, but the tap passes the bare name.
            holder.itemView.setOnClickListener { onTap(tags[position]) }
        }
    }

    companion object {
        private fun tagChip(context: Context, name: String) = TextView(context).apply {
            text = name
            setPadding(30, 12, 30, 12)
            setBackgroundColor(ContextCompat.getColor(context, R.color.explore_bar_bg))
            layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { setMargins(0, 0, 16, 16) }
        }
    }
}
