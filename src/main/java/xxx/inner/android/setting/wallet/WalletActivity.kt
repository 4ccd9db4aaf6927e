/*
 * Binds the wallet layout to an activity-scoped WalletViewModel and loads the wallet each time the
 * activity is created. Every button's clicks are throttled to one per second and disposed with the
 * activity. The account, bill and trade-password scenes are fragments stacked over the layout.
 * Cash-out first shows CashOutConfirmFragment, and the WalletScenePresenter callback then asks for
 * the trade password and sends the request.
 */
package xxx.inner.android.setting.wallet

import android.app.AlertDialog
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import app.inner.android.BaseActivity
import app.inner.android.R
import xxx.inner.android.binding.WalletBaseBinding
import xxx.inner.android.setting.cashout.CashOutConfirmFragment

/**
 * The wallet (from the personal sheet): balance, what can be cashed out, the Alipay withdrawal account; its scenes
 * (account; bills from the balance; trade password from the more-actions button) open over it, and a cash-out goes through CashOutConfirmFragment then the trade
 * password.
 */
class WalletActivity : BaseActivity(), WalletScenePresenter {
    private val viewModel by viewModels<WalletViewModel>()
    override val screenPageName: String = "钱包"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<WalletBaseBinding>(this, R.layout.user_frag_setting_wallet)
        binding.setWalletItem(viewModel)
        onClick(R.id.up_back_ibn) { finish() }
        onClick(R.id.alipay_setting_layout) { switchScene(AlipayAccountFragment()) }
        onClick(R.id.request_cash_out_btn) {
            CashOutConfirmFragment().show(supportFragmentManager, CashOutConfirmFragment::class.java.simpleName)
        }
        onClick(R.id.wallet_balance_layout) { switchScene(BillFragment()) }
        onClick(R.id.more_actions_ibn) { switchScene(TradePasswordFragment()) }
        viewModel.fetchWallet(this).addTo(compositeDisposable)
    }

    private fun onClick(id: Int, action: () -> Unit) {
        // The !! throws if the layout lacks the id, so every id wired in onCreate must exist in
        // user_frag_setting_wallet.
        findViewById<View>(id)!!.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe { action() }.addTo(compositeDisposable)
    }

    private fun switchScene(fragment: Fragment) {
        // replace removes only fragments in the content root, so the wallet layout stays beneath
        // the new scene, and the back-stack entry lets Back return to it.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commit()
    }

    /** The amount is set: the trade password confirms the request. */
    override fun onCashOutConfirmed() {
        val password = EditText(this).apply {
            id = R.id.trade_password_et
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        // The positive button sends the typed digits to cashOut as they are, with no length check
        // here. The amount sent is the view model's cashOutAmount, and cancel only closes the
        // dialog.
        AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
            .setTitle(R.string.setting_wallet_trade_password)
            .setView(password)
            .setPositiveButton(R.string.setting_wallet_cash_out) { _, _ ->
                viewModel.cashOut(this, password.text.toString()).addTo(compositeDisposable)
            }
            .setNegativeButton(R.string.setting_cancel, null)
            .show()
    }
}
