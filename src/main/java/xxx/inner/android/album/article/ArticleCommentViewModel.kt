/*
 * Wraps the repository for the comment screen: work, page and comment LiveData are passed through
 * unchanged, so the UI sees whatever the repository writes, and the view model only owns the
 * load-more footer state. The repository must be initialized with the work before paging or
 * sorting. Loading more turns the repository result into a footer state, and a sort switch reloads
 * the first page and resets the footer.
 */
package xxx.inner.android.album.article

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import timber.log.Timber
import kotlinx.coroutines.launch
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.common.singleArgViewModelFactory
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.entity.UiMomentComment

class ArticleCommentViewModel(
  private val repository: AlbumArticleDetailsRepository
) :
  ViewModel() {
  val work: LiveData<UiMoment> = repository.work
  val commentCurrentPage = repository.currentPage
  val comments: LiveData<List<UiMomentComment>> = repository.comments
  private val _cLoadMoreState by lazy {
    MutableLiveData<LoadMoreAdapter.LoadMoreState>(LoadMoreAdapter.LoadMoreState.IDLE)
  }
  val commentLoadMoreState: LiveData<LoadMoreAdapter.LoadMoreState> = _cLoadMoreState

  fun initialize(passedInWork: UiMoment) {
    repository.initialize(passedInWork)
  }

  fun getMoreCommentsOfCurrent() {
    // With nothing loaded yet there is nothing to page after, so the footer stays IDLE and no
    // request is made.
    if (comments.value.isNullOrEmpty()) {
      _cLoadMoreState.value = LoadMoreAdapter.LoadMoreState.IDLE
      return
    }
    viewModelScope.launch {
      try {
        val result = repository.loadMoreComments()
        // A null result is treated as a failure, while an empty list means the last page was
        // already reached.
        if (result == null) {
          _cLoadMoreState.value = LoadMoreAdapter.LoadMoreState.FAILED
        } else if (result.isEmpty()) {
          _cLoadMoreState.value = LoadMoreAdapter.LoadMoreState.NO_MORE
        } else {
          _cLoadMoreState.value = LoadMoreAdapter.LoadMoreState.SUCCESS
        }
      } catch (e: Exception) {
        _cLoadMoreState.value = LoadMoreAdapter.LoadMoreState.FAILED
      }
    }
  }

  fun sendMessage(activity: Activity, blogCode: String, content: String, afterSuccess: (() -> Unit)? = null) {
    repository.sendMsg(activity, blogCode, content, afterSuccess)
  }

  fun afterPostChildComment(parentCommentId: String, newChildComment: UiMomentComment) {
    repository.updateChildCommentsAfterPosted(parentCommentId, newChildComment)
    Timber.d(comments.value.toString())
  }

  fun removeComment(comment: UiMomentComment) {
    viewModelScope.launch {
      repository.removeComment(comment)
    }
  }

  fun switchCommentSortByTypeAndRefreshComment(sortType: Int) {
    viewModelScope.launch {
      repository.setWorNetWork(sortType)
      repository.loadFirstPageComments()
      // Set after the reload so a footer left at NO_MORE or FAILED by the previous sort order can
      // load again.
      _cLoadMoreState.value = LoadMoreAdapter.LoadMoreState.SUCCESS
    }
  }

  companion object {
    /**
     * Builds the view model from its single repository argument.
     */
    val FACTORY = singleArgViewModelFactory(::ArticleCommentViewModel)
  }
}
