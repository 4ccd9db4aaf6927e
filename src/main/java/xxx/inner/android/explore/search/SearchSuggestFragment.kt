/*
 * Shows the activity-wide user search results through the shared showOrigins list.
 */
package xxx.inner.android.explore.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.inner.android.R

/** Search tab "Users": the users found for the submitted search text. */
class SearchSuggestFragment : Fragment() {
    /**
     * Shares the search view model with the activity and its other tabs, so results arrive without
     * a load here.
     */
    private val viewModel by activityViewModels<SearchViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.explore_frag_search_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = showOrigins(view, viewModel.userSearchResults)
}
