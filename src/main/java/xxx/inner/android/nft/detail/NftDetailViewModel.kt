package xxx.inner.android.nft.detail

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import xxx.inner.android.BaseViewModel
import xxx.inner.android.explore.newexplore.draft.ExplorePayInfo
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor.apiResponseCommonProcessing

/** One NFT (a digital collection): on sale (its detail, pay info and payments) or an owned copy (by owner code). */
class NftDetailViewModel : BaseViewModel() {

    var nftCode = ""
        private set

    /** The owned copy's owner code. */
    var initCode = ""

    val detail = MutableLiveData<NftDetailBean>()
    val nftDetail: LiveData<NftDetailBean>
        get() = detail

    fun initNftCode(code: String) {
        nftCode = code
    }

    fun fetchDetail(activity: Activity) {
        apiResponseCommonProcessing(ApiNetServer.rxRequests.viewCollection(nftCode), activity)
            .subscribe({ it.nftDetailResult?.let(detail::setValue) }, Timber::e)
            .addTo(compositeDisposable)
    }

    /** The owned copy's detail. */
    fun refresh(activity: Activity) {
        apiResponseCommonProcessing(ApiNetServer.rxRequests.viewCollectionOwner(initCode), activity)
            .subscribe({ it.nftDetailResult?.let(detail::setValue) }, Timber::e)
            .addTo(compositeDisposable)
    }

    /** The owned copy's download address (only its owner gets one). */
    fun loadContractId(activity: Activity, onLoaded: (String) -> Unit) {
        apiResponseCommonProcessing(ApiNetServer.rxRequests.getCollectionDownloadUrl(initCode), activity)
            .subscribe({ onLoaded(it.get("download_url")?.asString ?: "") }, Timber::e)
            .addTo(compositeDisposable)
    }

    fun fetchPayInfo(activity: Activity, onPayInfo: (ExplorePayInfo) -> Unit) {
        apiResponseCommonProcessing(ApiNetServer.rxRequests.viewCollectionPayInfo(nftCode), activity)
            .subscribe({ it.payInfo?.let(onPayInfo) }, Timber::e)
            .addTo(compositeDisposable)
    }

    /** Pays from the wallet with no password; [onPaid] gets the price paid. */
    fun payDirectly(activity: Activity, price: String, onPaid: (String) -> Unit) {
        payWithWallet(activity, "") { onPaid(price) }
    }

    fun payWithWallet(activity: Activity, tradePassword: String, onPaid: () -> Unit) {
        apiResponseCommonProcessing(ApiNetServer.rxRequests.payCollectionInner(nftCode, tradePassword), activity)
            .subscribe({ onPaid() }, Timber::e)
            .addTo(compositeDisposable)
    }

    /** Orders a WeChat payment; the WeChat app then pays and the pay broadcast opens the result. */
    fun startExternalPay(activity: Activity) {
        apiResponseCommonProcessing(
            io.reactivex.Single.fromCallable { ApiNetServer.rxRequests.payCollectionWx(nftCode).execute().body()!! },
            activity
        ).subscribe({ Timber.d("wechat pay order: $it") }, Timber::e)
            .addTo(compositeDisposable)
    }

    fun deleteNft(activity: Activity, onDeleted: () -> Unit) {
        apiResponseCommonProcessing(ApiNetServer.rxRequests.removeCollection(nftCode), activity)
            .subscribe({ onDeleted() }, Timber::e)
            .addTo(compositeDisposable)
    }
}
