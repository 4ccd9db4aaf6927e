/*
 * Holds the hot feed as LiveData. refresh fetches page 1 and replaces the list, while loadNextPage
 * fetches the stored page and HotPageConsumer appends what comes back. After each response, page
 * is set from the server's page number plus one. The removal methods post filtered copies of the
 * current list with isFromRefresh false.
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

class HomelessHotViewModel : ViewModel() {

    /**
     * Starts as an empty RecommendList, so value is non-null before the first load.
     */
    private val recommendLiveData = MutableLiveData(RecommendList())
    fun getRecommendLiveData(): LiveData<RecommendList> {
        return recommendLiveData
    }

    fun removeMomentsFromAuthor(uiMoment: UiMoment) {
        // takeUnless turns a null or empty list into null, and then nothing is posted. Otherwise,
        // moments from the same recommending author are dropped. For example, authors A, B with
        // uiMoment from A leave B plus all non-moment items.
        val updateListData = recommendLiveData.value?.data.takeUnless { it.isNullOrEmpty() }
            ?.toMutableList()?.filter {
                it.objAny !is UiMoment ||
                        it.objAny.recommendFromAuthorId !=
                        uiMoment.recommendFromAuthorId
            }?.toList()
        updateListData?.let {
            recommendLiveData.postValue(RecommendList(it, false))
        }
    }

    fun removeItem(uiObject: HomeObject.Ui) {
        val updateListData =
            recommendLiveData.value?.data.takeUnless { it.isNullOrEmpty() }?.toMutableList()
                ?.apply {
                    // Removes only the first element equal to uiObject. An absent item still
                    // causes the same list to be reposted.
                    remove(uiObject)
                }?.toList()
        updateListData?.let {
            recommendLiveData.postValue(RecommendList(it, false))
        }
    }

    /**
     * The adapter state is set before HotPageConsumer runs, so its NO_MORE wins over SUCCESS.
     */
    fun loadNextPage(baseActivity: BaseActivity, loadMoreAdapter: BaseListAdapter<*>) {
        ApiNetServer.rxRequests.listBlogsByHotWithUser(
                page
            ).apiResponseCommonProcessing(baseActivity)
            .doOnSuccess {
                loadMoreAdapter.setLoadResult(BaseListAdapter.LoadResult.SUCCESS)
            }
            .doOnError {
                loadMoreAdapter.setLoadResult(BaseListAdapter.LoadResult.FAILED)
            }
            .subscribe(HotPageConsumer(loadMoreAdapter, this), ErrorHandler())
    }

    /**
     * Changed only by the response handlers in refresh and HotPageConsumer.
     */
    private var page = 1 // 下一次要加载的页码
    fun refresh(activity: BaseActivity, doFinally: () -> Unit) {
        ApiNetServer.rxRequests.listBlogsByHotWithUser(1).apiResponseCommonProcessing(activity)
            .doFinally(
                doFinally
            )
            .subscribe({
                val wrap = it as ApiRxRequests.RecommendWrap
                // A null apiList keeps the current list, but page is still updated.
                wrap.apiList?.let { l ->
                    recommendLiveData.postValue(
                        RecommendList(HomeObjectConverter.toUi(l), true))
                }

                // A missing page number falls back to the current page. With page 3 and a null
                // from the server, page becomes 4.
                page = (wrap.page ?: page) + 1

            }, ErrorHandler()).addTo(activity.compositeDisposable)
    }

    /**
     * isFromRefresh is true only for refresh results. Appended pages and removals post false.
     */
    @Keep
    data class RecommendList(
        val data: List<HomeObject.Ui> = emptyList(),
        val isFromRefresh: Boolean = false
    )

    /**
     * Success handler for loadNextPage, holding the adapter and the owning model so it can update
     * the model's private state.
     */
    private class HotPageConsumer(
        private val loadMoreAdapter: BaseListAdapter<*>,
        private val model: HomelessHotViewModel
    ) : Consumer<Any> {
        override fun accept(o: Any) {
            val wrap = o as ApiRxRequests.RecommendWrap
            wrap.apiList?.let { l ->
                model.recommendLiveData.postValue(RecommendList(
                    ArrayList(
                        model.recommendLiveData.value?.data.orEmpty()
                    ).apply {
                        addAll(HomeObjectConverter.toUi(l))
                    }))
            }

            // Only hasNext equal to 0 sets NO_MORE. Other values keep the earlier SUCCESS.
            if (wrap.hasNext == 0) {
                loadMoreAdapter.setLoadResult(BaseListAdapter.LoadResult.NO_MORE)
            }

            // A null page keeps the count moving from the current value, so page 2 becomes 3.
            model.page = (wrap.page ?: model.page) + 1
        }
    }
}
