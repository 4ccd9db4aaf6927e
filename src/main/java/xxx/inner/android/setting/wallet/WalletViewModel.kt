/*
 * Every network call goes through ApiResponseProcessor with the calling activity. Its result is
 * copied into the observable fields or LiveData that the wallet screens bind to, and every failure
 * reaches ErrorConsumer. Each public call returns its Disposable for the caller to keep;
 * requestTradeSmsCode may instead return null. The SMS countdown runs on a CountDownTimer owned
 * here, which stops when the password is set, when the view model is cleared, or when it runs out.
 * Bill paging remembers the last page loaded and moves on only after a non-empty page.
 */
package xxx.inner.android.setting.wallet

import android.app.Activity
import android.os.CountDownTimer
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import app.inner.android.ErrorConsumer
import app.inner.android.ObservableViewModel
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor

/**
 * State of the wallet screens: the Alipay withdrawal account (account, holder's name, ID number), the balance, the
 * amount that can be cashed out and the one asked for, the bills page by page, the trade-password SMS countdown (36).
 */
class WalletViewModel : ObservableViewModel() {
    val account = ObservableField("")
    val name = ObservableField("")
    val identity = ObservableField("")
    val balance = ObservableFloat(0f)
    val cashOutAmount = ObservableFloat(0f)
    /** What can be cashed out now, as text. */
    val amount = MutableLiveData<String>()
    val bills = MutableLiveData<List<Bill>>()
    val loadState = MutableLiveData<LoadMoreAdapter.LoadMoreState>()
    /**
     * Number of the last page merged into bills. A failed or empty next page leaves it unchanged,
     * so the next loadMoreBills asks for that same page again.
     */
    private var billPage = 1
    /**
     * -1 means no countdown is running. The timer sets it to the seconds left, and
     * requestTradeSmsCode refuses to send while it is above -1.
     */
    var countDown = -1
        set(value) { field = value; notifyPropertyChanged(36) }

    /**
     * Sixty seconds, ticking once a second, counting down from about 60.
     */
    private val countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            countDown = (millisUntilFinished / 1000).toInt()
        }

        override fun onFinish() {
            countDown = -1
        }
    }

    fun fetchWallet(activity: Activity?): Disposable =
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.viewWallet(), activity)
            .subscribe(Consumer { wrap ->
                val wallet = wrap.wallet ?: Wallet()
                // A null wallet, and each null field in it, falls back to empty text or zero, so
                // the bound views are reset rather than left stale.
                account.set(wallet.alipayAccount.orEmpty())
                name.set(wallet.alipayName.orEmpty())
                identity.set(wallet.identityCode.orEmpty())
                balance.set(wallet.balance ?: 0f)
                cashOutAmount.set(wallet.alreadyCash ?: 0f)
                // Two decimals: a canCash of 12.5 shows as "12.50".
                amount.value = String.format("%.2f", wallet.canCash ?: 0f)
            }, ErrorConsumer())

    /** The first page of bills. */
    fun fetchBills(activity: Activity?): Disposable =
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.listFundMonths(1), activity)
            .subscribe(Consumer { wrap ->
                billPage = 1
                // A fresh list replaces any pages loaded before, in step with billPage going back
                // to 1.
                bills.value = wrap.billList.orEmpty()
                loadState.value = LoadMoreAdapter.LoadMoreState.IDLE
            }, Consumer { error ->
                loadState.value = LoadMoreAdapter.LoadMoreState.FAILED
                ErrorConsumer().accept(error)
            })

    /** The next page of bills, after those shown; an empty page ends the list. */
    fun loadMoreBills(activity: Activity?): Disposable {
        // Observers see LOADING until the page answers; fetchBills sets no such state.
        loadState.value = LoadMoreAdapter.LoadMoreState.LOADING
        return ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.listFundMonths(billPage + 1), activity)
            .subscribe(Consumer { wrap ->
                val page = wrap.billList.orEmpty()
                if (page.isEmpty()) {
                    loadState.value = LoadMoreAdapter.LoadMoreState.NO_MORE
                } else {
                    // For example, after a first page of ten bills, a second page of ten more
                    // makes billPage 2 and the list twenty long.
                    billPage++
                    bills.value = bills.value.orEmpty() + page
                    loadState.value = LoadMoreAdapter.LoadMoreState.SUCCESS
                }
            }, Consumer { error ->
                loadState.value = LoadMoreAdapter.LoadMoreState.FAILED
                ErrorConsumer().accept(error)
            })
    }

    fun saveAlipayAccount(activity: Activity?, account: String, name: String, identity: String, onSaved: () -> Unit): Disposable =
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.saveAlipayAccount(account, name, identity), activity)
            .subscribe(Consumer {
                // Stores the values just sent rather than reading them back from the server.
                this.account.set(account)
                this.name.set(name)
                this.identity.set(identity)
                onSaved()
            }, ErrorConsumer())

    fun removeAlipayAccount(activity: Activity?, onRemoved: () -> Unit): Disposable =
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.removeAlipayAccount(), activity)
            .subscribe(Consumer {
                account.set("")
                name.set("")
                identity.set("")
                onRemoved()
            }, ErrorConsumer())

    /** Sends the code that setting the trade password needs, to the account's phone. */
    fun requestTradeSmsCode(activity: Activity?): Disposable? {
        // A second tap during the sixty seconds sends nothing and returns null.
        if (countDown > -1) return null
        return ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.sendTradeSms(), activity)
            .subscribe(Consumer { countDownTimer.start() }, ErrorConsumer())
    }

    fun setTradePassword(activity: Activity?, password: String, smsCode: String, onSet: () -> Unit): Disposable =
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.setTradePassword(password, smsCode), activity)
            .subscribe(Consumer {
                // Stopping the timer and resetting to -1 lets a new code be requested right away
                // next time.
                countDownTimer.cancel()
                countDown = -1
                onSet()
            }, ErrorConsumer())

    /** Asks to cash out cashOutAmount to the Alipay account; the server decides what may be cashed. */
    fun cashOut(activity: Activity?, tradePassword: String): Disposable =
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.cashWallet(cashOutAmount.get().toInt(), tradePassword), activity)
            .subscribe(Consumer { fetchWallet(activity) }, Consumer { error ->
                // a refused cash-out leaves the account's requested amount, not the one typed
                fetchWallet(activity)
                // Both outcomes reload the wallet so the balance and amounts match the server, and
                // a refusal still reaches ErrorConsumer.
                ErrorConsumer().accept(error)
            })

    override fun onCleared() {
        // Stops the ticks so the timer no longer writes countDown once the view model is gone.
        countDownTimer.cancel()
        super.onCleared()
    }
}
