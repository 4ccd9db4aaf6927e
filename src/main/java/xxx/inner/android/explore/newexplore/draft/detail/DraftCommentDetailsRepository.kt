/*
 * Keeps one comment thread's state as LiveData. Server results go into a private details holder,
 * which lazily feeds the author id, title and major comment and seeds a merged comments stream.
 * Pages of older comments arrive through a second holder and are appended to that stream, while
 * posting and deleting edit it directly. Refresh and paging read current LiveData values and
 * return early while these are null.
 */
package xxx.inner.android.explore.newexplore.draft.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

class DraftCommentDetailsRepository {

  private val network: DraftCommentDetailsNetwork by lazy { DraftCommentDetailsNetwork() }
  private val _commentDetails: MutableLiveData<xxx.inner.android.explore.newexplore.draft.detail.DraftCommentDetails> = MutableLiveData()
  private val _commentsLast: MutableLiveData<List<xxx.inner.android.entity.UiMomentComment>> = MutableLiveData()
  val blogAuthorId: LiveData<String> by lazy { Transformations.map(_commentDetails) { it.blogAuthorId } }
  val title: LiveData<String> by lazy { Transformations.map(_commentDetails) { it.title } }
  val majorComment: LiveData<xxx.inner.android.workdetails.MajorComment> by lazy { Transformations.map(_commentDetails) { it.majorComment } }
  val comments: MediatorLiveData<List<xxx.inner.android.entity.UiMomentComment>> = MediatorLiveData()

  init {
    comments.addSource(_commentDetails) { details ->
      details?.let { comments.postValue(it.comments) }
    }
    // Older comments that were loaded later are appended to the end of the list.
    comments.addSource(_commentsLast) { list ->
      if (!list.isNullOrEmpty()) {
        // postValue applies later on the main thread, so this read may still see the list from
        // before a pending post; a new list is built instead of mutating the current one.
        val value = comments.value ?: emptyList()
        val newValue = value.toMutableList()
        newValue.addAll(list)
        comments.postValue(newValue.toList())
      }
    }
  }

  suspend fun initialize(majorComment: xxx.inner.android.workdetails.MajorComment) {
    val shareCode = majorComment.shareCode ?: ""
    val momentId = majorComment.commentId ?: ""
    _commentDetails.postValue(network.refreshComments(shareCode, momentId))
  }

  suspend fun refreshCommentDetails(shareCode: String) {
    val majorComment = majorComment.value ?: return
    val momentId = majorComment.commentId ?: ""
    _commentDetails.postValue(network.refreshComments(shareCode, momentId))
  }

  // Requests the comments that come after the last one currently shown.
  suspend fun loadMoreComments(): List<xxx.inner.android.entity.UiMomentComment>? {
    // With no comments there is no last item to page from, so it returns null without a request.
    val last = comments.value?.lastOrNull() ?: return null
    val details = network.getOlderComments(last.momentId, majorComment.value?.commentId ?: "", last.id)
    val moreComments = details?.comments
    // Only a non-empty page is appended, but the page is returned to the caller even when it is
    // empty or null.
    if (moreComments?.isNotEmpty() == true) _commentsLast.postValue(details?.comments)
    return details?.comments
  }

  fun updateCommentsAfterPosted(comment: xxx.inner.android.entity.UiMomentComment, addIndex: Int) {
    val items = comments.value ?: emptyList()
    val list = items.toMutableList()
    // addIndex must lie in 0..size of the current list, or add throws IndexOutOfBoundsException.
    list.add(addIndex, comment)
    comments.postValue(list)
  }

  suspend fun removeComment(comment: xxx.inner.android.entity.UiMomentComment) {
    if (network.removeComment(comment)) {
      val items = comments.value ?: emptyList()
      val list = items.toMutableList()
      // The list changes only after the server reports success, and every entry with that id is
      // dropped.
      list.removeAll { it.id == comment.id }
      comments.postValue(list)
    }
  }
}
