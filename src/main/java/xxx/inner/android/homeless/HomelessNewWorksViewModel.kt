/*
 * Keeps an in-memory feed of home objects for the newest-works screen and publishes it through
 * LiveData as a RecommendList. refresh clears the paging cursor, replaces the whole list with the
 * first page and flags it as a refresh result. loadMore requests the page after the cursor,
 * appends it through LoadMoreCallback and reports SUCCESS, FAILED or NO_MORE to the adapter. The
 * cursor lastId is shared between refresh and loadMore, so refresh must run before loadMore for
 * paging to start from the top. The two remove methods post a filtered copy of the current list
 * rather than editing it in place.
 */
package xxx.inner.android.homeless

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import app.inner.android.BaseActivity
import app.inner.android.ErrorConsumer as ErrorHandler
import xxx.inner.android.common.HomeObjectConverter
import xxx.inner.android.common.adapter.BaseListAdapter
import xxx.inner.android.entity.HomeObject
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.apiResponseCommonProcessing
import xxx.inner.android.network.ApiRxRequests

class HomelessNewWorksViewModel : ViewModel() {

    /**
     * Starts with an empty, non-refresh list, so observers always get a non-null value.
     */
    private val recommendList = MutableLiveData<RecommendList>(RecommendList())
    /**
     * Paging cursor: the id of the last UiMoment in the list, or empty to request the first page.
     */
    private var lastId: String = ""

    fun getRecommendList(): LiveData<RecommendList> {
        return recommendList
    }

    fun removeWorksByAuthor(uiMoment: UiMoment) {
        recommendList.value?.data?.let { list ->
            if (list.isNotEmpty()) {
                val listCopy = list.toMutableList()
                // Keeps every non-moment item and every moment with a different author id; for
                // example [moment by A, tag, moment by B] filtered by A becomes [tag, moment by
                // B].
                listCopy.filter { it.objAny !is UiMoment || (it.objAny as UiMoment).recommendFromAuthorId != uiMoment.recommendFromAuthorId }
                    .toList()
                    .let {
                        recommendList.postValue(RecommendList(it))
                    }
            }
        }
    }

    fun removeItem(uiObject: HomeObject.Ui) {
        recommendList.value?.data?.let { list ->
            if (list.isNotEmpty()) {
                val listCopy = list.toMutableList()
                // Removes only the first element equal to uiObject; if none matches, an unchanged
                // copy is still posted.
                listCopy.remove(uiObject)
                recommendList.postValue(RecommendList(listCopy.toList()))
            }
        }
    }

    fun loadMore(baseActivity: BaseActivity, loadMoreAdapter: BaseListAdapter<*>) {
        // doOnSuccess and doOnError run before the subscriber, so SUCCESS is set first and
        // LoadMoreCallback may then override it with NO_MORE.
        ApiNetServer.rxRequests.listBlogsByNewestWithUser(lastId).apiResponseCommonProcessing(baseActivity)
            .doOnSuccess { onLoadMoreSuccess(loadMoreAdapter, it) }
            .doOnError { onLoadMoreFailed(loadMoreAdapter, it) }
            .subscribe(LoadMoreCallback<Any>(loadMoreAdapter, this), ErrorHandler())
    }

    fun refresh(activity: BaseActivity, doFinally: () -> Unit) {
        // Clearing the cursor makes the request return the first page.
        lastId = ""
        ApiNetServer.rxRequests.listBlogsByNewestWithUser(lastId).apiResponseCommonProcessing(activity)
            .doFinally {
                doFinally.invoke()
            }
            .subscribe(object : Consumer<Any> {
                override fun accept(value: Any) {
                    (value as ApiRxRequests.RecommendWrap).apiList?.let { apiList ->
                        val list = HomeObjectConverter.toUi(apiList)
                        // The only post that sets isFromRefresh to true; appends and removals
                        // leave it false.
                        recommendList.postValue(RecommendList(list, true))
                        // If the page is empty or holds no moments, lastId stays empty, and the
                        // next loadMore asks for the first page again.
                        if (list.isNotEmpty()) {
                            // Uses the id of the last moment in the list; other item types are
                            // skipped.
                            list.mapNotNull { it.objAny as? UiMoment }.lastOrNull()?.let { lastId = it.id }
                        }
                    }
                }
            }, ErrorHandler())
                .addTo(activity.compositeDisposable)
    }

    private fun onLoadMoreSuccess(loadMoreAdapter: BaseListAdapter<*>, body: ApiRxRequests.RecommendWrap) {
        loadMoreAdapter.setLoadResult(BaseListAdapter.LoadResult.SUCCESS)
    }

    private fun onLoadMoreFailed(loadMoreAdapter: BaseListAdapter<*>, t: Throwable) {
        loadMoreAdapter.setLoadResult(BaseListAdapter.LoadResult.FAILED)
    }

    /**
     * Nested class, so it can read and write the view model's private list and cursor directly.
     */
    class LoadMoreCallback<T>(private val loadMoreAdapter: BaseListAdapter<*>, private val viewModel: HomelessNewWorksViewModel)
        :
        Consumer<Any> {
        override fun accept(value: Any) {
            (value as ApiRxRequests.RecommendWrap).let { recommendWrap ->
                recommendWrap.apiList?.let { apiList ->
                    viewModel.recommendList.value?.data.orEmpty().toMutableList().let {
                        it.addAll(HomeObjectConverter.toUi(apiList))
                        viewModel.recommendList.postValue(RecommendList(it))
                        if (it.isNotEmpty()) {
                            // Advances the cursor to the last moment of the combined list, ready for
                            // the next page.
                            it.mapNotNull { item -> item.objAny as? UiMoment }.lastOrNull()?.let { moment -> viewModel.lastId = moment.id }
                        }
                    }
                }
                val hasNext: Int? = recommendWrap.hasNext
                // A missing hasNext counts as more pages available; only an explicit 0 ends
                // paging.
                if (hasNext != null && hasNext == 0) {
                    loadMoreAdapter.setLoadResult(BaseListAdapter.LoadResult.NO_MORE)
                }
            }
        }
    }

    @Keep
    data class RecommendList(
        val data: List<HomeObject.Ui> = listOf(),
        val isFromRefresh: Boolean = false
    )
}
