/*
 * Keeps MyTalkFragment's list, pull-to-refresh and load-more screen but backs it with its own
 * LiveData and page counter, loaded from the talks-with-comment request. refresh replaces the list
 * with page 1, and loadMore appends the next page and reports the load-more state.
 */
package xxx.inner.android.personal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.explore.newexplore.TalkItemBean
import xxx.inner.android.mediaupload.ApiNetServer

/** The my-replies tab of MyExploreTalkAndReplyActivity: the talks the signed-in user replied in, paged. */
class MyReplyFragment : MyTalkFragment() {
    private val replied = MutableLiveData<List<TalkItemBean>>(emptyList())
    private val state = MutableLiveData(LoadMoreAdapter.LoadMoreState.IDLE)
    private var page = 1

    override val talks: LiveData<List<TalkItemBean>> get() = replied
    override val loadState: LiveData<LoadMoreAdapter.LoadMoreState> get() = state

    /**
     * Runs the blocking request on the IO dispatcher; any exception it throws reaches the callers,
     * which catch it.
     */
    private suspend fun talksOfPage(page: Int) = withContext(Dispatchers.IO) {
        ApiNetServer.rxRequests.listTalksByHasComment(page).blockingGet().check().data.talkList.orEmpty()
    }

    override suspend fun refresh() {
        try {
            replied.value = talksOfPage(1)
            // page is reset only after page 1 arrives, so a failed refresh keeps the paging where
            // it was; the failure is swallowed and the load state is left unchanged.
            page = 1
        } catch (ignore: Exception) {
        }
    }

    override fun loadMore() {
        launch {
            try {
                val more = talksOfPage(page + 1)
                // page advances only on a non-empty page. With page 2 loaded, an empty page 3
                // keeps page at 2 and sets NO_MORE, so the next loadMore asks for page 3 again.
                if (more.isNotEmpty()) {
                    page += 1
                    replied.value = replied.value.orEmpty() + more
                }
                state.value = if (more.isEmpty()) LoadMoreAdapter.LoadMoreState.NO_MORE else LoadMoreAdapter.LoadMoreState.SUCCESS
            } catch (ignore: Exception) {
                state.value = LoadMoreAdapter.LoadMoreState.FAILED
            }
        }
    }
}
