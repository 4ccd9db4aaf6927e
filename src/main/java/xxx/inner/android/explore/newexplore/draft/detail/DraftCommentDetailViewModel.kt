/*
 * Backs a comment-detail screen by exposing the repository's author id, title, major comment and
 * comment list as LiveData and passing user actions on to it. Setup and refresh run on the IO
 * dispatcher, while paging and removal use viewModelScope's default dispatcher. Paging outcomes
 * become a load-more state the list adapter can observe.
 */
package xxx.inner.android.explore.newexplore.draft.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.entity.UiMomentComment
import xxx.inner.android.workdetails.MajorComment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DraftCommentDetailViewModel : ViewModel() {

    private val repository by lazy {
        DraftCommentDetailsRepository()
    }

    val blogAuthorId: LiveData<String> = repository.blogAuthorId

    val title: LiveData<String> = repository.title

    val majorComment: LiveData<MajorComment> = repository.majorComment

    val comments: LiveData<List<UiMomentComment>> = repository.comments

    /**
     * Starts as IDLE and is written only by getMoreCommentsOfCurrent.
     */
    private val mutableLoadMoreState by lazy {
        MutableLiveData(LoadMoreAdapter.LoadMoreState.IDLE)
    }

    val commentLoadMoreState: LiveData<LoadMoreAdapter.LoadMoreState> = mutableLoadMoreState

    fun initialize(majorComment: MajorComment) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.initialize(majorComment)
        }
    }

    fun refreshCommentDetails(shareCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.refreshCommentDetails(shareCode)
        }
    }

    fun afterPostComment(newComment: UiMomentComment) {
        // Runs on the caller's thread and passes insert index 0 to the repository.
        repository.updateCommentsAfterPosted(newComment, addIndex = 0)
    }

    fun getMoreCommentsOfCurrent() {
        // With no loaded comments there is nothing to page from, so the state resets to IDLE
        // without asking the repository.
        if (comments.value.isNullOrEmpty()) {
            mutableLoadMoreState.value = LoadMoreAdapter.LoadMoreState.IDLE
        } else {
            // No dispatcher is given, so this runs on viewModelScope's main dispatcher, which lets
            // the state be set through value rather than postValue.
            viewModelScope.launch {
                try {
                    val loadMoreResult = repository.loadMoreComments()
                    // A null result counts as a failure, and an empty list means the data has run
                    // out: [] gives NO_MORE.
                    mutableLoadMoreState.value = when {
                        loadMoreResult == null -> LoadMoreAdapter.LoadMoreState.FAILED
                        loadMoreResult.isEmpty() -> LoadMoreAdapter.LoadMoreState.NO_MORE
                        else -> LoadMoreAdapter.LoadMoreState.SUCCESS
                    }
                } catch (e: Exception) {
                    mutableLoadMoreState.value = LoadMoreAdapter.LoadMoreState.FAILED
                }
            }
        }
    }

    fun removeComment(comment: UiMomentComment) {
        viewModelScope.launch { repository.removeComment(comment) }
    }

}
