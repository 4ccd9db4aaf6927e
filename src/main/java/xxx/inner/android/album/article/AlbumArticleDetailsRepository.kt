/*
 * Keeps one work and its comment list as LiveData and fills that list through a swappable comment
 * network, either hot or newest order. initialize resets the page counter and sort to hot, then
 * stores the work. loadFirstPageComments needs the work already set. loadMoreComments pages on
 * from the last loaded comment. Posting, replying and deleting each copy the list, edit the copy
 * and reassign it, so observers always get a new list object.
 */
package xxx.inner.android.album.article

import android.app.Activity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.entity.UiMomentComment
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.apiResponseCommonProcessing
import app.inner.android.ErrorConsumer
import xxx.inner.android.workdetails.HotWorkDetailsNetWork
import xxx.inner.android.workdetails.NewestWorkDetailsNetWork
import xxx.inner.android.workdetails.WorkDetailsNetwork

class AlbumArticleDetailsRepository {

    private val hotCommentNetWork by lazy { HotWorkDetailsNetWork() }
    private val newestCommentNetWork by lazy { NewestWorkDetailsNetWork() }

    private var network: WorkDetailsNetwork = hotCommentNetWork

    val work = MutableLiveData<UiMoment>()
    val comments = MediatorLiveData<List<UiMomentComment>>()
    /**
     * Starts at 1 and is pre-incremented before each older-comments request, so the first
     * loadMoreComments asks for page 2.
     */
    var currentPage: Int = 1
        private set
    private val _commentsLast = MutableLiveData<List<UiMomentComment>>()

    fun initialize(uiMoment: UiMoment) {
        netWorkReset()
        work.value = uiMoment
    }


    private fun netWorkReset() {
        currentPage = 1
        setWorNetWork(1)
    }

    /**
     * 加载更多
     */
    suspend fun loadMoreComments(): List<UiMomentComment>? {
        // With no comments loaded there is no anchor comment to page from, so nothing is requested
        // and null is returned.
        val lastComment = comments.value?.lastOrNull() ?: return null

        val olderCommentsApi =
            network.getOlderComments(
                lastComment.momentId,
                lastComment.id,
                ++currentPage)
        olderCommentsApi?.let {
            if (it.isNotEmpty()) {
                // Holds only the latest non-empty batch, not the whole list.
                _commentsLast.value = it
                // Appends the batch: 20 loaded plus 10 returned gives 30.
                comments.value = (comments.value ?: emptyList()) + it
            }
        }
        return olderCommentsApi
    }

    /**
     * 加载第一页评论
     */
    suspend fun loadFirstPageComments() {
        val work = work.value ?: return
        currentPage = 1
        // Replaces the whole list, dropping any pages loaded before.
        comments.value = network.getFirstPageComments(work.id)
    }


    /**
     * 发送评论
     * @param content 需要发送的文本。
     * @param afterSuccess 发送成功的回调。
     */
    fun sendMsg(activity: Activity, blogCode: String, content: String, afterSuccess: (() -> Unit)? = null) {
        val apiFlow = ApiNetServer.rxRequests.commentBlog(blogCode, content, "")
        apiFlow.apiResponseCommonProcessing(activity).subscribe({
            val comment = it.apiMomentComment
            // If the response carries no comment, both the list update and the callback are
            // skipped.
            val uiComment = comment?.toUiComment() ?: return@subscribe
            updateCommentsAfterPosted(uiComment, 0)
            afterSuccess?.invoke()
        }, ErrorConsumer())
    }

    fun updateCommentsAfterPosted(comment: UiMomentComment, addIndex: Int) {
        val list = comments.value
        val sourceList = list ?: emptyList()
        val newList = sourceList.toMutableList()
        // addIndex must be between 0 and the list size, or add throws IndexOutOfBoundsException.
        newList.add(addIndex, comment)
        comments.value = newList
    }

    fun updateChildCommentsAfterPosted(parentCommentId: String, comment: UiMomentComment) {
        val sourceList = comments.value ?: emptyList()
        val newList = sourceList.toMutableList()
        // The parent object is changed in place, but the copied list is still reassigned so
        // observers are notified.
        val parentComment = newList.firstOrNull { it.id == parentCommentId }
        parentComment?.let { _ ->
            val childCommentList = parentComment.childCommentList.toMutableList()
            childCommentList.add(0, comment)
            parentComment.childCommentList = childCommentList
            parentComment.repliedCount++
        }
        comments.value = newList
    }




    /**
     * 删除一条评论
     */
    suspend fun removeComment(comment: UiMomentComment) {
        // The local list changes only if the network call reports success, and every entry with
        // that id is removed.
        if (network.removeComment(comment)) {
            val sourceList = comments.value ?: emptyList()
            val newList = sourceList.toMutableList()
            newList.removeAll { it.id == comment.id }
            comments.value = newList
        }
    }


    fun setWorNetWork(sortType: Int) {
        // 1 为热门排序，其他值为最新排序
        network = if (sortType == 1) {
            hotCommentNetWork
        } else {
            newestCommentNetWork
        }
    }
}
