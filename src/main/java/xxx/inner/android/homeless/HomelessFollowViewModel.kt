/*
 * Holds the follow feed and the followed tag list as LiveData for the UI to observe. refresh
 * fetches page 1 and replaces the whole feed, while loadNextPage fetches the page stored in page
 * and FollowPageConsumer appends the results. Both handlers set page from the page number in the
 * response, not by counting locally. removeItem and removeMomentsFromAuthor post filtered copies
 * of the current feed. Every update goes through postValue, so the new list reaches observers on
 * the main thread.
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
import xxx.inner.android.entity.TagObject
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.apiResponseCommonProcessing
import xxx.inner.android.network.ApiRxRequests

class HomelessFollowViewModel : ViewModel() {

    /**
     * Has no value until a refresh or page load posts one, so both remove methods do nothing
     * before then.
     */
    private val recommendLiveData = MutableLiveData<RecommendList>()
    fun getRecommendLiveData(): LiveData<RecommendList> {
        return recommendLiveData
    }

    private val tagListLiveData = MutableLiveData<List<TagObject>>()
    fun getTagListLiveData(): LiveData<List<TagObject>> {
        return tagListLiveData
    }

    fun loadTags(baseActivity: BaseActivity) {
        ApiNetServer.rxRequests.listFollowTagsWithUnread().apiResponseCommonProcessing(baseActivity)
            .subscribe({
                val wrap = it as ApiRxRequests.RecommendTagListWrap
                tagListLiveData.postValue(wrap.tagList)
            }, ErrorHandler())
    }

    fun removeMomentsFromAuthor(uiMoment: UiMoment) {
        // Keeps every non-moment item and each moment whose recommendFromAuthorId differs. For
        // example, moments from authors A, B, A with uiMoment from A leave only B. A missing or
        // empty feed gives null, so nothing is posted.
        val updateListData =
            recommendLiveData.value ?.data?.takeIf { it.isNotEmpty() }?.toMutableList()?.filter {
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
            recommendLiveData.value ?.data?.takeIf { it.isNotEmpty() }?.toMutableList()?.apply {
                // Drops only the first element equal to uiObject. If none matches, the unchanged
                // list is still reposted with isFromRefresh false.
                remove(uiObject)
            }?.toList()
        updateListData?.let {
            recommendLiveData.postValue(RecommendList(it, false))
        }
    }

    /**
     * doOnSuccess and doOnError run before the subscriber. A NO_MORE set later by
     * FollowPageConsumer therefore overrides the SUCCESS set here.
     */
    fun loadNextPage(baseActivity: BaseActivity, loadMoreAdapter: BaseListAdapter<*>) {
        ApiNetServer.rxRequests.listBlogsByFollowWithUser(
                page
            ).apiResponseCommonProcessing(baseActivity)
            .doOnSuccess {
                loadMoreAdapter.setLoadResult(BaseListAdapter.LoadResult.SUCCESS)
            }
            .doOnError {
                loadMoreAdapter.setLoadResult(BaseListAdapter.LoadResult.FAILED)
            }
            .subscribe(FollowPageConsumer(loadMoreAdapter, this), ErrorHandler())
    }

    /**
     * Written only by the two response handlers, from the server-reported page.
     */
    private var page = 1 // 下一次要加载的页码

    /**
     * doFinally runs after either success or error. The subscription is tied to the activity's
     * compositeDisposable.
     */
    fun refresh(activity: BaseActivity, doFinally: () -> Unit) {
        ApiNetServer.rxRequests.listBlogsByFollowWithUser(1).apiResponseCommonProcessing(activity)
            .doFinally(
                doFinally
            )
            .subscribe({
                val wrap = it as ApiRxRequests.RecommendWrap
                // When apiList is null, the current feed is left as is, but page is still advanced
                // below.
                wrap.apiList?.let { l ->
                    recommendLiveData.postValue(
                        RecommendList(HomeObjectConverter.toUi(l), true))
                }

                // A response with page 1 gives 2. A null page is treated as 1 and also gives 2.
                page = (wrap.page ?: 1) + 1 // 从NEXT开始

            }, ErrorHandler()).addTo(activity.compositeDisposable)
    }

    /**
     * isFromRefresh is true only for refresh results. Appends and removals rely on the false
     * default.
     */
    @Keep
    data class RecommendList(
        val data: List<HomeObject.Ui> = emptyList(),
        val isFromRefresh: Boolean = false
    )

    /**
     * Success handler for loadNextPage. It holds the adapter and the owning model so it can write
     * the model's private feed and page.
     */
    private class FollowPageConsumer(
        private val loadMoreAdapter: BaseListAdapter<*>,
        private val model: HomelessFollowViewModel
    ) :
        Consumer<Any> {
        override fun accept(o: Any) {
            val wrap = o as ApiRxRequests.RecommendWrap
            wrap.apiList?.let { l ->
                with(model) {
                    recommendLiveData.postValue(
                        RecommendList(ArrayList(recommendLiveData.value?.data.orEmpty()).apply {
                            addAll(HomeObjectConverter.toUi(l))
                        }))
                }

            }

            // Only hasNext equal to 0 marks the end. Any other value leaves the SUCCESS already
            // set in doOnSuccess.
            if (wrap.hasNext == 0) {
                loadMoreAdapter.setLoadResult(BaseListAdapter.LoadResult.NO_MORE)
            }

            // A null page falls back to 1, so the next request asks for page 2.
            model.page = (wrap.page ?: 1) + 1 // 这里是下一页，就是加 1
        }
    }
}
