package xxx.inner.android.explore.newexplore.draft.detail

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.inner.android.ErrorConsumer
import app.inner.android.R
import xxx.inner.android.common.recycler.LoadMoreAdapter.LoadMoreState
import xxx.inner.android.entity.UiMomentComment
import xxx.inner.android.explore.newexplore.draft.ExploreDraftItem
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor

/**
 * A shared commission and its comments for the share detail screen. [getComments] hands on one page at a time
 * ([getCurrentPage] 1: the list to show from the start; later pages: rows to append).
 */
class DraftShareDetailViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    private val draftItem = MutableLiveData<ExploreDraftItem>()
    private val comments = MutableLiveData<List<UiMomentComment>>()
    private val loadMoreState = MutableLiveData<LoadMoreState>()
    private val shown = mutableListOf<UiMomentComment>()
    private var currentPage = 1

    fun getDraftItem(): LiveData<ExploreDraftItem> = draftItem

    fun getComments(): LiveData<List<UiMomentComment>> = comments

    fun getLoadMoreState(): LiveData<LoadMoreState> = loadMoreState

    fun getCurrentPage(): Int = currentPage

    fun getNextPage(): Int = currentPage + 1

    fun loadDraft(activity: Activity, shareCode: String) {
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.viewDraftShare(shareCode), activity)
            .subscribe({ wrap -> wrap.showDetailBean?.let { draftItem.value = ExploreDraftItem(it) } }, ErrorConsumer())
            .addTo(disposables)
    }

    /** The share's first comments, shown from the start. */
    fun loadComments(activity: Activity, shareCode: String) = requestComments(activity, shareCode, 1, 0, "0")

    /** The comments after the last one shown. */
    fun loadMoreComments(activity: Activity, shareCode: String, page: Int) {
        val last = shown.lastOrNull() ?: return run { loadMoreState.value = LoadMoreState.NO_MORE }
        requestComments(activity, shareCode, page, 1, last.id)
    }

    private fun requestComments(activity: Activity, shareCode: String, page: Int, type: Int, from: String) {
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.listDraftShareComments(shareCode, type, from), activity)
            .subscribe({ wrap ->
                val list = wrap.apiMomentComments.orEmpty().map { it.toUiComment() }
                if (page == 1) shown.clear()
                shown.addAll(list)
                currentPage = page
                comments.value = list
                loadMoreState.value = if (list.isEmpty()) LoadMoreState.NO_MORE else LoadMoreState.SUCCESS
            }, {
                loadMoreState.value = LoadMoreState.FAILED
                ErrorConsumer().accept(it)
            }).addTo(disposables)
    }

    /** Comments on the share (a reply names the comment it answers); the comment shows first. */
    fun postComment(activity: Activity, shareCode: String, content: String, repliedId: String = "") {
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.commentDraftShare(shareCode, content, repliedId), activity)
            .subscribe({ wrap -> wrap.apiMomentComment?.let { addPostedComment(shareCode, it.toUiComment()) } }, ErrorConsumer())
            .addTo(disposables)
    }

    /** A comment just posted on the share [draftId] goes first in the list. */
    fun addPostedComment(draftId: String, comment: UiMomentComment) {
        if (comment.momentId.isNotEmpty() && comment.momentId != draftId) return
        shown.add(0, comment)
        currentPage = 1
        comments.value = shown.toList()
    }

    /** A comment's replies: its thread. */
    fun handleCommentClick(activity: Activity, comment: UiMomentComment) = DraftCommentDetailActivity.start(activity, comment)

    /** The owner takes the share back; the screen closes. */
    fun cancelShare(activity: Activity, shareCode: String) {
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.removeDraftShare(shareCode), activity)
            .subscribe({
                Toast.makeText(activity.applicationContext, R.string.draft_share_cancelled, Toast.LENGTH_SHORT).show()
                activity.finish()
            }, ErrorConsumer()).addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
