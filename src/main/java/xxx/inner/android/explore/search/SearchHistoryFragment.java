/*
 * Shows the saved search history below the hot search results and keeps it in step with the shared
 * search text. Every change of that text redraws the history, which is visible only while the text
 * is blank and the history has entries. Tapping an entry puts it in the activity's search field
 * and fires the search action; clearing removes the stored history and redraws.
 */
package xxx.inner.android.explore.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import app.inner.android.R;
import app.inner.android.com.database.UserSession;

/** Search tab "All": the search history (tap to search again, clear) while the field is empty, else all results. */
public final class SearchHistoryFragment extends Fragment {
    private SearchViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.explore_frag_search_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Scoped to the activity, so the search text and result lists are the ones the other
        // search tabs share.
        viewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        SearchResultFragmentKt.showOrigins(this, view, viewModel.getHotSearchResults());
        RecyclerView historyView = view.findViewById(R.id.search_history_rv);
        historyView.setLayoutManager(new LinearLayoutManager(getContext()));
        // LiveData also delivers the current value when the view starts, which draws the history
        // the first time.
        viewModel.getToSearchContent().observe(getViewLifecycleOwner(), text -> showHistory(view));
        view.findViewById(R.id.search_history_clear_tv).setOnClickListener(v -> {
            // Removes the history under the current session's key from this preferences file, then
            // redraws at once, since the text has not changed.
            requireContext().getSharedPreferences("dangerous_to_open", 0).edit().remove(UserSession.getSearchHistoryKey()).apply();
            showHistory(view);
        });
    }

    private void showHistory(View view) {
        List<String> history = SearchViewModel.Companion.getSearchHistory(requireContext());
        // A null history counts as empty, which hides the group.
        if (history == null) history = Collections.emptyList();
        String text = viewModel.getToSearchContent().getValue();
        // Whitespace-only text counts as empty: text "  " with two stored entries shows the group.
        boolean empty = text == null || text.trim().isEmpty();
        view.findViewById(R.id.search_history_group).setVisibility(empty && !history.isEmpty() ? View.VISIBLE : View.GONE);
        ((RecyclerView) view.findViewById(R.id.search_history_rv)).setAdapter(new HistoryAdapter(history));
    }

    private final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> history;

        HistoryAdapter(List<String> history) {
            this.history = history;
        }

        @Override
        public int getItemCount() {
            return history.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_item_search_result, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String text = history.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_explore_search_result)).setText(text);
            holder.itemView.setOnClickListener(v -> {
                EditText edit = requireActivity().findViewById(R.id.et_search_edit);
                edit.setText(text);
                // Fires the search editor action on the activity's field, as if the keyboard's
                // search key were pressed.
                edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            });
        }
    }
}
