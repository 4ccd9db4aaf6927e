package xxx.inner.android.explore.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inner.android.R
import app.inner.android.com.database.UserSession

/** Search tab "All": the search history (tap to search again, clear) while the field is empty, else all results. */
class SearchHistoryFragment : Fragment() {
    private val viewModel by activityViewModels<SearchViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.explore_frag_search_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showOrigins(view, viewModel.hotSearchResults)
        val historyView = view.findViewById<RecyclerView>(R.id.search_history_rv)!!
        val historyGroup = view.findViewById<View>(R.id.search_history_group)!!
        historyView.layoutManager = LinearLayoutManager(context)
        fun showHistory() {
            val history = SearchViewModel.getSearchHistory(requireContext()).orEmpty()
            historyGroup.visibility = if (viewModel.toSearchContent.value.isNullOrBlank() && history.isNotEmpty()) View.VISIBLE else View.GONE
            historyView.adapter = HistoryAdapter(history)
        }
        viewModel.toSearchContent.observe(viewLifecycleOwner, Observer { showHistory() })
        view.findViewById<View>(R.id.search_history_clear_tv)!!.setOnClickListener {
            requireContext().getSharedPreferences("dangerous_to_open", 0).edit().remove(UserSession.getSearchHistoryKey()).apply()
            showHistory()
        }
    }

    private inner class HistoryAdapter(val history: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = history.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.explore_item_search_result, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val text = history[position]
            holder.itemView.findViewById<TextView>(R.id.tv_explore_search_result)!!.text = text
            holder.itemView.setOnClickListener {
                val edit = requireActivity().findViewById<EditText>(R.id.et_search_edit)!!
                edit.setText(text)
                edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            }
        }
    }
}
