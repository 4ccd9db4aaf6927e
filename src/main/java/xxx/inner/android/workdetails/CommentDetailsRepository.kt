/*
 * Keeps one major comment's reply thread as LiveData for the UI and fetches it through
 * CommentDetailsNetwork. Each loaded CommentDetails feeds the author id, the major comment, the
 * reply count behind the title and the reply list. Older pages arrive through commentsLast and are
 * appended to comments, while posting and removing edit the list and count locally. initialize
 * should run first, because refreshCommentDetails and loadMoreComments read values that only a
 * load provides.
 */
package xxx.inner.android.workdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import xxx.inner.android.entity.UiMomentComment

class CommentDetailsRepository {
    private val network: CommentDetailsNetwork by lazy {
        CommentDetailsNetwork()
    }

    private val commentDetails = MutableLiveData<CommentDetails>()

    private val commentsLast = MutableLiveData<List<UiMomentComment>>()

    val blogAuthorId: LiveData<String> by lazy {
        Transformations.map(commentDetails) { it.blogAuthorId }
    }

    /** The replies the title counts: the server's, then each one posted or removed here. */
    private val repliedCount = MediatorLiveData<Int>()

    val title: LiveData<String> by lazy {
        // The title comes from a throwaway CommentDetails holding only the count, so it follows
        // local posts and removals without a reload.
        Transformations.map(repliedCount) { CommentDetails(MajorComment(repliedCount = it), null, null).title }
    }

    val majorComment: LiveData<MajorComment> by lazy {
        Transformations.map(commentDetails) { it.majorComment }
    }

    val comments = MediatorLiveData<List<UiMomentComment>>()

    init {
        // Each load resets the count to the server's value and drops local changes; a missing
        // count gives 0.
        repliedCount.addSource(commentDetails) { repliedCount.value = it?.majorComment?.repliedCount ?: 0 }
        comments.addSource(commentDetails) {
            if (it != null) {
                // A load replaces the whole list, so pages appended by loadMoreComments are
                // dropped.
                comments.value = it.comments
            }
        }
        // Append each newly loaded page to the current list
        comments.addSource(commentsLast) { newComments ->
            if (!newComments.isNullOrEmpty()) {
                // Builds a new list instead of mutating the old one, so observers get a fresh
                // value; for example, 20 shown plus 10 older gives 30.
                comments.value = comments.value.orEmpty().toMutableList().apply {
                    addAll(newComments)
                }.toList()
            }
        }
    }

    suspend fun initialize(majorComment: MajorComment) {
        commentDetails.value = network.refreshComments(
            majorComment.momentId.orEmpty(), majorComment.id.orEmpty()
        )
    }

    suspend fun refreshCommentDetails() {
        val t = majorComment.value
        if (t != null) {
            commentDetails.value = network.refreshComments(t.momentId.orEmpty(), t.id.orEmpty())
        }
    }

    suspend fun loadMoreComments(): List<UiMomentComment>? {
        // Paging starts after the last shown reply's id; an empty list returns null with no
        // request.
        val loadMoreFrom = comments.value?.lastOrNull() ?: return null
        val momentId = loadMoreFrom.momentId
        val majorCommentId = majorComment.value?.id.orEmpty()
        val details =
            network.getOlderComments(
                momentId, majorCommentId, loadMoreFrom.id
            )
        // Only non-empty pages are appended, but the caller still gets the empty list or null
        // back.
        details?.comments?.let {
            if (it.isNotEmpty()) {
                commentsLast.value = it
            }
        }
        return details?.comments
    }

    fun updateCommentsAfterPosted(comment: UiMomentComment, addIndex: Int) {
        comments.value = comments.value.orEmpty().toMutableList().apply {
            // addIndex must be in 0..size, or add throws IndexOutOfBoundsException.
            add(addIndex, comment)
        }
        repliedCount.value = (repliedCount.value ?: 0) + 1
    }

    suspend fun removeComment(comment: UiMomentComment) {
        val result = network.removeComment(comment)
        if (result) {
            comments.value = comments.value.orEmpty().toMutableList().apply {
                // Removes every entry with that id, yet the count drops by exactly one.
                removeAll { it.id == comment.id }
            }
            repliedCount.value = (repliedCount.value ?: 0) - 1
        }
    }
}
