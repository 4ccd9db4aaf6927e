/*
 * Shows a one-button result dialog built from values set through the chained setters.
 * onCreateDialog reads them when it builds the dialog, so they must be set before show.
 */
package xxx.inner.android.explore.newexplore.draft.pay

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.inner.android.R

/** Tells the result of a payment (the amount paid, or that it failed); closing it hands the result on. */
class PaymentDialog : DialogFragment() {

    interface Callback {
        fun onResult(success: Boolean)
    }

    private var success = false
    private var price = ""
    private var title = ""
    private var callback: Callback? = null

    /**
     * Returns the dialog itself so the setters chain; the price appears only in the success
     * message.
     */
    fun setPayResult(success: Boolean, price: String) = apply {
        this.success = success
        this.price = price
    }

    fun setDialogTitle(title: String) = apply { this.title = title }

    fun setCallback(callback: Callback) = apply { this.callback = callback }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(if (success) getString(R.string.payment_paid, price) else getString(R.string.payment_failed))
            .setPositiveButton(R.string.pay_password_ok) { _, _ -> callback?.onResult(success) }
            .create()
}
