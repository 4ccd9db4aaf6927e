package xxx.inner.android.explore.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inner.android.R
import xxx.inner.android.entity.UiOrigin

/** Search tab "Tags": the tags found for the submitted search text. */
class SearchResultFragment : Fragment() {
    private val viewModel by activityViewModels<SearchViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.explore_frag_search_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = showOrigins(view, viewModel.tagSearchResults)
}

/** Shows a search result list in the page's RecyclerView; a row opens the user's or the tag's page. */
internal fun Fragment.showOrigins(view: View, results: LiveData<List<UiOrigin>>) {
    val adapter = SearchAuthorAdapter(requireActivity(), emptyList(), null)
    view.findViewById<RecyclerView>(R.id.search_list_rv)!!.apply {
        layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
    }
    results.observe(viewLifecycleOwner, Observer { adapter.setNewUiOrigin(it.orEmpty(), viewLifecycleOwner.lifecycleScope) })
}
