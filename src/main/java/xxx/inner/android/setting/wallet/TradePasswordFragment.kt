/*
 * Checks and submits a new trade password through the WalletViewModel it shares with its host
 * activity. Each button's clicks are throttled to one per second and disposed with the fragment.
 * The title text requests the SMS code. Save checks the three fields in a fixed order and calls
 * setTradePassword only when all of them pass; that call's success callback notifies the host,
 * hides the keyboard and pops this fragment.
 */
package xxx.inner.android.setting.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import app.inner.android.BaseFragment
import app.inner.android.R
import xxx.inner.android.binding.ResetPasswordBaseBinding
import xxx.inner.android.common.KeyboardHelper

/**
 * Sets (or sets anew) the wallet's trade password: a code sent to the account's phone, six digits, the same six
 * again. A host that is a Communicator hears when it is set.
 */
class TradePasswordFragment : BaseFragment() {
    interface Communicator {
        fun finishSetPassword()
    }

    /**
     * Scoped to the activity, so under WalletActivity this is the same instance the activity
     * binds, and both share the countdown.
     */
    private val viewModel by activityViewModels<WalletViewModel>()

    override fun getScreenPageName() = "钱包-交易密码"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ResetPasswordBaseBinding>(inflater, R.layout.user_frag_setting_trade_password, container, false)
        binding.setWalletItem(viewModel)
        binding.backButton.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe { parentFragmentManager.popBackStack() }.addTo(compositeDisposable)
        // requestTradeSmsCode returns null while the countdown runs, so the ?. call keeps only a
        // request that was actually sent.
        binding.titleText.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe { viewModel.requestTradeSmsCode(activity)?.addTo(compositeDisposable) }.addTo(compositeDisposable)
        binding.saveText.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe { save(binding) }.addTo(compositeDisposable)
        return binding.root
    }

    private fun save(binding: ResetPasswordBaseBinding) {
        val smsCode = binding.smsCodeEdit.text.toString().trim()
        val password = binding.passwordEdit.text.toString()
        binding.smsCodeLayout.error = null
        binding.passwordLayout.error = null
        binding.confirmPasswordLayout.error = null
        // All errors were cleared just above, so only the first failing check shows: a
        // five-character code marks only the code field, even if the passwords also differ. The
        // code is trimmed but the passwords are not, so "123456 " fails the six-digit rule. A host
        // that is not a Communicator gets no call, and WalletActivity as shown is not one.
        when {
            smsCode.length != 6 -> binding.smsCodeLayout.error = getString(R.string.setting_wallet_sms_code_invalid)
            !password.matches(Regex("\\d{6}")) -> binding.passwordLayout.error = getString(R.string.setting_wallet_trade_password_invalid)
            password != binding.confirmPasswordEdit.text.toString() ->
                binding.confirmPasswordLayout.error = getString(R.string.setting_wallet_trade_password_mismatch)
            else -> viewModel.setTradePassword(activity, password, smsCode) {
                (activity as? Communicator)?.finishSetPassword()
                KeyboardHelper.hide(requireActivity())
                parentFragmentManager.popBackStack()
            }.addTo(compositeDisposable)
        }
    }
}
