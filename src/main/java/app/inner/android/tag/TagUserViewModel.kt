/*
 * Loads the users of one tag page by page and publishes the growing list through tagUserList. The
 * caller must set tagId before refresh. refresh resets to page 1 and replaces the list;
 * loadMoreTagUsers appends the next page. Errors go to ErrorConsumer and change neither the list
 * nor the page.
 */
package app.inner.android.tag

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import app.inner.android.ErrorConsumer
import app.inner.android.loadMore
import xxx.inner.android.BaseViewModel
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.explore.UiRecommendUser
import xxx.inner.android.explore.toUiRecommendUserList
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor

/** The users of a tag (their works carry it), paged: the tag page keeps its tag id here, TagUserFragment lists them. */
class TagUserViewModel : BaseViewModel() {
    var tagId = ""
    /**
     * The last page loaded. After page 3, loadMoreTagUsers asks for 4 and moves to 4 only if users
     * came back; an empty reply sets NO_MORE and leaves it at 3.
     */
    private var page = 1

    private val tagUserListMutable = MutableLiveData<List<UiRecommendUser>>()
    val tagUserList: LiveData<List<UiRecommendUser>> get() = tagUserListMutable

    val loadMoreState = MutableLiveData(LoadMoreAdapter.LoadMoreState.IDLE)

    fun refresh(afterFire: (() -> Unit)? = null) {
        page = 1
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.listUsersByModuleMapTagWithDetail(tagId, page), null)
            .subscribe({
                // A null user list shows as empty rather than keeping the old rows.
                tagUserListMutable.value = it.userList?.toUiRecommendUserList().orEmpty()
                afterFire?.invoke()
                // Set back to IDLE so a NO_MORE left by the previous list is cleared.
                loadMoreState.value = LoadMoreAdapter.LoadMoreState.IDLE
            }, ErrorConsumer())
            .addTo(compositeDisposable)
    }

    fun loadMoreTagUsers() {
        loadMore(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.listUsersByModuleMapTagWithDetail(tagId, page + 1), null), loadMoreState)
            .subscribe({
                val users = it.userList?.toUiRecommendUserList().orEmpty()
                if (users.isEmpty()) {
                    loadMoreState.value = LoadMoreAdapter.LoadMoreState.NO_MORE
                } else {
                    page++
                    tagUserListMutable.value = tagUserListMutable.value.orEmpty() + users
                }
            }, ErrorConsumer())
            .addTo(compositeDisposable)
    }
}
