package xxx.inner.android.explore.newexplore

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.inner.android.R
import xxx.inner.android.explore.newexplore.draft.ExplorePayInfo

/**
 * The ways to pay a price: straight from the wallet balance, from the wallet with the trade password (asked to set
 * one first when there is none), or through WeChat Pay.
 */
class PayOptionsDialog : DialogFragment() {

    interface Callback {
        fun onDirectPay()
        fun onWalletPay()
        fun onExternalPay()
        fun onWalletPasswordMissing()
    }

    private var title = ""
    private var payInfo = ExplorePayInfo()
    private var callback: Callback? = null

    fun setup(title: String, payInfo: ExplorePayInfo) = apply {
        this.title = title
        this.payInfo = payInfo
    }

    fun setCallback(callback: Callback) = apply { this.callback = callback }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The callback is the opener's own object: a dialog the framework re-creates (rotation, process restore) has
        // none, so it closes itself rather than offer options that pay nothing.
        if (callback == null) dismiss()
        val context = requireContext()
        val options = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 24, 48, 0)
        }
        fun option(id: Int, textRes: Int, action: () -> Unit) = options.addView(TextView(context).apply {
            this.id = id
            text = getString(textRes)
            setPadding(0, 24, 0, 24)
            setOnClickListener { dismiss(); action() }
        })
        options.addView(TextView(context).apply {
            id = R.id.pay_options_price_tv
            text = getString(R.string.pay_options_price, payInfo.price ?: "", (payInfo.packetMoney ?: 0.0).toString())
        })
        option(R.id.pay_options_direct_tv, R.string.pay_options_direct) { callback?.onDirectPay() }
        option(R.id.pay_options_wallet_tv, R.string.pay_options_wallet) {
            if ((payInfo.alreadySetTradePw ?: 0) == 1) callback?.onWalletPay() else callback?.onWalletPasswordMissing()
        }
        option(R.id.pay_options_external_tv, R.string.pay_options_wechat) { callback?.onExternalPay() }
        return AlertDialog.Builder(context).setTitle(title).setView(options).create()
    }
}
