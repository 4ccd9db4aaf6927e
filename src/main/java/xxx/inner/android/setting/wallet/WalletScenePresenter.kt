package xxx.inner.android.setting.wallet

/** The wallet host as its dialogs see it: the cash-out amount is confirmed, go on with the request. */
interface WalletScenePresenter {
    fun onCashOutConfirmed()
}
