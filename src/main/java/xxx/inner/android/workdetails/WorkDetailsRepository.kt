/*
 * Holds the state of one work-details screen: the current work, its title and its comment list,
 * all loaded through a network object that is either the hot or the newest implementation. Each
 * work load puts a WorkDetails into workDetailsSource. Title and work are mapped from it, and the
 * comment list is reset to its first page. Later pages go through commentsSource and are appended.
 * Local posts and deletions edit the comment list and the work's commented count directly. Every
 * work load resets the page counter to 1 and switches back to the hot network.
 */
package xxx.inner.android.workdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.entity.UiMomentComment

class WorkDetailsRepository {

    private val hotNetWork: HotWorkDetailsNetWork by lazy { HotWorkDetailsNetWork() }

    private val newestNetWork: NewestWorkDetailsNetWork by lazy { NewestWorkDetailsNetWork() }

    /**
     * Starts on the hot network. resetNetWork switches back to it, so a choice made with
     * setWorNetWork only lasts until the next work load.
     */
    private var network: WorkDetailsNetwork = createHotNetWork()

    val workNetwork: WorkNetwork
        get() = network as WorkNetwork

    private val workDetailsSource = MutableLiveData<WorkDetails>()

    private var currentPage = 1
        private set

    private val commentsSource = MutableLiveData<List<UiMomentComment>?>()
    val comments = MediatorLiveData<List<UiMomentComment>?>()

    val title: LiveData<String> by lazy {
        Transformations.map(workDetailsSource) { it.title }
    }

    val work: LiveData<UiMoment> by lazy {
        Transformations.map(workDetailsSource) { it.work }
    }

    init {
        // Each new WorkDetails replaces the whole comment list with its first page. Null values
        // are ignored.
        comments.addSource(workDetailsSource) { w ->
            w?.let {
                comments.value = w.firstPageComments
            }
        }
        // Appends each newly loaded page to the current comment list.
        comments.addSource(commentsSource) { list ->
            if (!list.isNullOrEmpty()) {
                // Example: a list of 20 comments plus a loaded page of 20 gives a new list of 40.
                // Empty or null pages leave the list as it is.
                val oldList = comments.value ?: emptyList<UiMomentComment>()
                val oldMutableList = oldList.toMutableList()
                oldMutableList.addAll(list)
                comments.value = oldMutableList.toList()
            }
        }
    }

    fun getCurrentPage() = currentPage

    suspend fun initialize(work: UiMoment) {
        resetNetWork()
        workDetailsSource.value = network.getNextWorkInAlbum(work)
    }

    suspend fun refreshWorkDetails() {
        // work is a mapped LiveData, so it only has a value while it is observed. If it has none,
        // this does nothing.
        work.value?.let {
            resetNetWork()
            workDetailsSource.value = network.getNextWorkInAlbum(it)
        }
    }

    suspend fun loadPrevWorkDetails() {
        work.value?.let {
            resetNetWork()
            workDetailsSource.value = network.getPrevWorkInAlbum(it)
        }
    }

    suspend fun loadNextWorkDetails() {
        work.value?.let {
            resetNetWork()
            workDetailsSource.value = network.refreshCurrentWork(it)
        }
    }

    /**
     * Uses the last comment as the cursor. Returns null when there are no comments to page from.
     */
    suspend fun loadMoreComments(): List<UiMomentComment>? {
        val commentsList = comments.value ?: return null
        val lastComment = commentsList.lastOrNull() ?: return null
        val result = network.getOlderComments(lastComment.momentId, lastComment.id,
                ++currentPage)
        if (!result.isNullOrEmpty()) {
            commentsSource.value = result
        }
        return result
    }

    suspend fun loadFirstPageComments() {
        work.value?.let {
            currentPage = 1
            // Sets comments directly instead of going through commentsSource, so the old list is
            // replaced, not appended to.
            comments.value = network.getFirstPageComments(it.id)
        }
    }

    fun updateCommentsAfterPosted(comment: UiMomentComment, addIndex: Int) {
        val oldList = comments.value ?: emptyList<UiMomentComment>()
        val oldMutableList = oldList.toMutableList()
        // addIndex must be between 0 and the list size, or add throws.
        oldMutableList.add(addIndex, comment)
        work.value?.let { it.commentedCount += 1 }
        comments.value = oldMutableList
    }

    fun updateChildCommentsAfterPosted(parentCommentId: String, comment: UiMomentComment) {
        val oldComments = comments.value ?: emptyList<UiMomentComment>()
        val newComments = oldComments.toMutableList()
        // The parent is changed in place. If no comment has this id, the list is assigned again
        // unchanged and no count changes.
        val parentComment = newComments.firstOrNull { it.id == parentCommentId }
        parentComment?.let {
            val oldChildComments = it.childCommentList.toMutableList()
            oldChildComments.add(0, comment)
            it.childCommentList = oldChildComments
            it.repliedCount += 1
            work.value?.let { w -> w.commentedCount += 1 }
        }
        comments.value = newComments
    }

    suspend fun removeComment(comment: UiMomentComment) {
        // The list and the count only change when the server reports success.
        val isSuccess = network.removeComment(comment)
        if (isSuccess) {
            val oldComments = comments.value ?: emptyList<UiMomentComment>()
            val newComments = oldComments.toMutableList()
            newComments.removeAll { it.id == comment.id }
            // the server removes the comment with the replies under it
            work.value?.let { it.commentedCount -= 1 + comment.repliedCount }
            comments.value = newComments
        }
    }

    fun setWorNetWork(sortType: Int) {
        // 1 selects the hot network and any other value selects newest. Both are lazy single
        // instances, so switching reuses them.
        network = when(sortType) {
            1 -> createHotNetWork()
            else -> createNewestNetWork()
        }
    }

    private fun resetNetWork() {
        currentPage = 1
        setWorNetWork(1)
    }

    private fun createHotNetWork() = hotNetWork

    private fun createNewestNetWork() = newestNetWork

}
