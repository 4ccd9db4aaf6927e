package xxx.inner.android.nft.detail

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import xxx.inner.android.BaseViewModel
import xxx.inner.android.common.adapter.BaseListAdapter.LoadResult
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor.apiResponseCommonProcessing
import xxx.inner.android.nft.NftOwnerUserBean

/** The owners of one NFT, a page at a time: each bind loads the current page and moves on to the next. */
class NftAlreadyBuyUserViewModel : BaseViewModel() {

    private var nftCode = ""
    private var page = 1
    private val users = MutableLiveData<List<NftOwnerUserBean>>()
    private val state = MutableLiveData<LoadResult>()

    fun setNftCode(code: String) {
        nftCode = code
    }

    fun setPage(page: Int) {
        this.page = page
    }

    /** The page the last list came from (the observers read it while the list is handed on). */
    fun currentPage() = page

    fun listData(): LiveData<List<NftOwnerUserBean>> = users

    fun loadState(): LiveData<LoadResult> = state

    fun bind(activity: Activity) {
        val loading = page
        apiResponseCommonProcessing(ApiNetServer.rxRequests.listCollectionOwnerUsers(nftCode, loading), activity)
            .subscribe({
                val list = it.ownerUserList ?: emptyList()
                page = loading
                users.value = list
                state.value = if (list.isEmpty()) LoadResult.NO_MORE else LoadResult.SUCCESS
                if (list.isNotEmpty()) page = loading + 1
            }, { state.value = LoadResult.FAILED })
            .addTo(compositeDisposable)
    }
}
