/*
 * Holds the state of a work details screen and passes user actions on to a WorkDetailsRepository,
 * whose LiveData for title, work and comments it exposes unchanged. Loading actions run in
 * viewModelScope, and runCatching discards any failure. Work actions (top, shield, delete, album,
 * collect) are suspend functions the caller runs, and each acts on the current work.value. Until
 * the repository publishes a work, work.value is null and those actions do nothing. The outcome of
 * comment paging goes into commentLoadMoreState, which the load-more footer can observe.
 */
package xxx.inner.android.workdetails

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import util.log.Logger
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.common.singleArgViewModelFactory
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.entity.UiMomentComment

class WorkDetailsViewModel(
    private val repository: WorkDetailsRepository
) : ViewModel() {

    // region UI state

    var currentImageIndex = 0

    /** 如果从评论处进入，那么伸缩title需要滑动到顶部以保证作品与评论的对话感 */
    var isNeedCommentTop = false

    val title = repository.title

    val work: LiveData<UiMoment> = repository.work

    /**
     * Read once at construction, so this holds whatever getCurrentPage returned then and does not
     * track later calls.
     */
    val commentCurrentPage = repository.getCurrentPage()

    private val network = repository.workNetwork

    /**
     * 评论列表
     */
    val comments: LiveData<List<UiMomentComment>?> = repository.comments

    /**
     * 记录当前评论加载的状态
     */
    private val _cLoadMoreState by lazy { MutableLiveData(LoadMoreAdapter.LoadMoreState.IDLE) }
    /**
     * Read-only view of _cLoadMoreState, which starts at IDLE and is written only by this class.
     */
    val commentLoadMoreState: LiveData<LoadMoreAdapter.LoadMoreState> = _cLoadMoreState

    // endregion

    fun initialize(passedInWork: UiMoment) {
        // Launched on the main dispatcher (the network calls switch to IO themselves), because the
        // repository sets LiveData values; it is cancelled together with the ViewModel.
        viewModelScope.launch {
            // runCatching discards any exception, so a failed load never reaches the UI as an
            // error.
            runCatching { repository.initialize(passedInWork) }
        }
    }

    fun refreshCurrentWorkDetails() {
        viewModelScope.launch {
            runCatching { repository.refreshWorkDetails() }
        }
    }

    fun getPrevWorkDetailsInAlbum() {
        viewModelScope.launch {
            runCatching { repository.loadPrevWorkDetails() }
        }
    }

    fun getNextWorkDetailsInAlbum() {
        viewModelScope.launch {
            runCatching { repository.loadNextWorkDetails() }
        }
    }

    /**
     * 置顶（取消置顶）作品
     */
    suspend fun topOrUnTopTheWork() {
        // A nonzero topState counts as topped and calls unTopWork, and zero calls topWork.
        // topState takes the value the network call returns. The object is changed in place and
        // not set on the LiveData again, so work observers are not notified.
        work.value?.let { iWork ->
            iWork.topState =
                if (iWork.topState != 0) {
                    network.unTopWork(iWork)
                } else {
                    network.topWork(iWork)
                }
        }
    }

    /**
     * 屏蔽作品
     */
    suspend fun shieldTheWork() {
        work.value?.let { iWork ->
            network.shieldWork(iWork)
        }
    }

    /**
     * 删除作品
     */
    suspend fun deleteTheWork() {
        work.value?.let { iWork ->
            network.deleteWork(iWork)
        }
    }

    /**
     * 修改作品的专辑
     */
    suspend fun albumModify(albumId: String) {
        work.value?.let { iWork ->
            network.albumModify(iWork.id, albumId)
        }
    }

    /**
     * 收藏了这个作品/取消收藏
     */
    suspend fun collection(context: Context) {
        // Type 2 is sent when the work is already collected, and 1 otherwise. The returned text is
        // shown as a toast through the application context. isCollect flips only after the call
        // returns, so an exception leaves the flag as it was.
        work.value?.let { iWork ->
            val text = network.collection(
                iWork.id,
                if (iWork.isCollect) 2 else 1
            )
            Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
            iWork.isCollect = !iWork.isCollect
        }
    }

    /**
     * 更多评论
     */
    fun getMoreCommentsOfCurrent() {
        // With no first page (a null or empty list) there is nothing to page from, so the state
        // goes back to IDLE and no request is made.
        if (comments.value.isNullOrEmpty()) {
            _cLoadMoreState.value = LoadMoreAdapter.LoadMoreState.IDLE
            return
        }
        // Launched on the main dispatcher, like the loaders above, because LiveData.setValue
        // must be called from the main thread.
        viewModelScope.launch {
            try {
                val comments = repository.loadMoreComments()
                // A null result means FAILED, an empty list means NO_MORE, and anything else means
                // SUCCESS. A thrown exception also ends in FAILED.
                if (comments == null) {
                    _cLoadMoreState.value = LoadMoreAdapter.LoadMoreState.FAILED
                } else if (comments.isEmpty()) {
                    _cLoadMoreState.value = LoadMoreAdapter.LoadMoreState.NO_MORE
                } else {
                    _cLoadMoreState.value = LoadMoreAdapter.LoadMoreState.SUCCESS
                }
            } catch (e: Exception) {
                _cLoadMoreState.value = LoadMoreAdapter.LoadMoreState.FAILED
            }
        }
    }

    /**
     * 在评论列表头部插入刚刚发表的评论
     */
    fun afterPostComment(newComment: UiMomentComment) {
        // Index 0 puts the new comment at the head of the list.
        repository.updateCommentsAfterPosted(newComment, 0)
    }

    /**
     * 回复某评论之后，插入刚刚创建的子评论
     *
     * @param parentCommentId 父评论的ID
     */
    fun afterPostChildComment(parentCommentId: String, newChildComment: UiMomentComment) {
        repository.updateChildCommentsAfterPosted(parentCommentId, newChildComment)
        Logger.debug(comments.value.toString())
    }

    /**
     * 删除某评论
     */
    fun removeComment(comment: UiMomentComment) {
        viewModelScope.launch {
            runCatching { repository.removeComment(comment) }
        }
    }

    /**
     * 切换评论排序方式并刷新评论
     */
    fun switchCommentSortByTypeAndRefreshComment(sortType: Int) {
        viewModelScope.launch {
            // The sort type is set before the first page reloads, so the reload uses the new
            // order. The state becomes SUCCESS only after the reload returns.
            repository.setWorNetWork(sortType)
            repository.loadFirstPageComments()
            _cLoadMoreState.value = LoadMoreAdapter.LoadMoreState.SUCCESS
        }
    }

    companion object {
        /**
         * Builds the ViewModel with the repository as its only constructor argument.
         */
        val FACTORY = singleArgViewModelFactory(::WorkDetailsViewModel)
    }
}
