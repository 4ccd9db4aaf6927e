package xxx.inner.android.setting.wallet

import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import app.inner.android.ObservableViewModel

/** State of the wallet screens: Alipay account holder, balance, cash-out amount, SMS countdown. */
class WalletViewModel : ObservableViewModel() {
    val account = ObservableField("")
    val name = ObservableField("")
    val identity = ObservableField("")
    val balance = ObservableFloat(0f)
    val cashOutAmount = ObservableFloat(0f)
    var countDown = 0
}
