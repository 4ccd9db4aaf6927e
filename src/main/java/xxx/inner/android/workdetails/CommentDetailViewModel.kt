/*
 * A view model for a comment's detail screen that republishes the repository's author id, title,
 * major comment and comment list as LiveData, and forwards screen actions to the repository in
 * viewModelScope coroutines. Failures from initialize, refresh and remove are swallowed, so the
 * observed data stays unchanged. Only paging reports its outcome, through a separate LoadMoreState
 * stream that starts IDLE. Comments must already be loaded before paging does anything.
 */
package xxx.inner.android.workdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import xxx.inner.android.common.recycler.LoadMoreAdapter.LoadMoreState
import xxx.inner.android.entity.UiMomentComment

class CommentDetailViewModel : ViewModel() {
    private val repository by lazy { CommentDetailsRepository() }

    val blogAuthorId = repository.blogAuthorId
    val title = repository.title
    val majorComment = repository.majorComment
    val comments: LiveData<List<UiMomentComment>> = repository.comments

    private val mutableLoadMoreState by lazy { MutableLiveData(LoadMoreState.IDLE) }
    val commentLoadMoreState: LiveData<LoadMoreState> = mutableLoadMoreState

    fun initialize(majorComment: MajorComment) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                // Any exception is ignored, so a failed initialize leaves the exposed LiveData
                // untouched.
                repository.initialize(majorComment)
            } catch (e: Exception) {
            }
        }
    }

    fun refreshCommentDetails() {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                repository.refreshCommentDetails()
            } catch (e: Exception) {
            }
        }
    }

    fun getMoreCommentsOfCurrent() {
        // No page is requested until the list has at least one comment. A null or empty list
        // resets the state to IDLE instead.
        if (comments.value.isNullOrEmpty()) {
            mutableLoadMoreState.value = LoadMoreState.IDLE
            return
        }

        // With no dispatcher given, viewModelScope runs on the main thread, so setting value
        // directly below is allowed.
        viewModelScope.launch {
            try {
                val newComments = repository.loadMoreComments()
                // A null result maps to FAILED, an empty list to NO_MORE, and any non-empty list
                // to SUCCESS.
                mutableLoadMoreState.value = when {
                    newComments == null -> LoadMoreState.FAILED
                    newComments.isEmpty() -> LoadMoreState.NO_MORE
                    else -> LoadMoreState.SUCCESS
                }
            } catch (e: Exception) {
                mutableLoadMoreState.value = LoadMoreState.FAILED
            }
        }
    }

    fun afterPostComment(newComment: UiMomentComment) {
        // Unlike the other actions, this runs directly on the caller's thread without a coroutine.
        repository.updateCommentsAfterPosted(newComment, 0)
    }

    fun removeComment(comment: UiMomentComment) {
        viewModelScope.launch {
            try {
                repository.removeComment(comment)
            } catch (e: Exception) {
            }
        }
    }
}
