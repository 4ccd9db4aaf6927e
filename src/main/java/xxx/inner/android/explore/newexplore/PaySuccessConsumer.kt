/*
 * Finishes a wallet-password payment for ExploreDraftFragment: it shows a toast, opens the share
 * detail, closes the password dialog and marks the row as paid. It reads shareCode and payPosition
 * from the fragment's view model before resetting them, so the order of steps matters.
 */
package xxx.inner.android.explore.newexplore

import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.google.gson.JsonObject

import io.reactivex.functions.Consumer

import xxx.inner.android.explore.newexplore.draft.pay.PayDialogFragment as PayPasswordDialog

import xxx.inner.android.explore.newexplore.draft.detail.DraftShareDetailActivity

class PaySuccessConsumer(private val activity: FragmentActivity, private val fragment: ExploreDraftFragment) :
    Consumer<JsonObject> {
    override fun accept(response: JsonObject?) {

        // 支付成功
        Toast.makeText(activity.applicationContext, "支付成功", Toast.LENGTH_SHORT).show()

        // Must run before shareCode is cleared on the next line.
        DraftShareDetailActivity.start(activity, fragment.viewModel.shareCode)

        fragment.viewModel.shareCode = ""

        // Flag 1 pops the dialog's entry inclusively, closing the dialog that showShareDialog
        // opened.
        fragment.childFragmentManager.popBackStack(
            PayPasswordDialog::class.java.simpleName,
            1
        )
        fragment.adapter?.onPaySuccess(fragment.viewModel.payPosition)

        fragment.viewModel.payPosition = -1
    }

}
