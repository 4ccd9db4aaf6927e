/*
 * Shows a numeric password dialog and, on confirm, passes the typed text to whichever host
 * implements Callback; cancel only closes it.
 */
package xxx.inner.android.explore.newexplore.draft.pay

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.inner.android.R

/** Asks for the wallet's trade password and hands it to the host screen (a [Callback]: its parent fragment, else its activity). */
class PayDialogFragment : DialogFragment() {

    interface Callback {
        fun onPasswordEntered(psw: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply {
            id = R.id.pay_password_et
            // The field accepts digits only and masks them as a password.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            hint = getString(R.string.pay_password_hint)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.pay_password_title)
            .setView(input)
            .setPositiveButton(R.string.pay_password_ok) { _, _ ->
                (parentFragment as? Callback ?: activity as? Callback)?.onPasswordEntered(input.text.toString())
            }
            .setNegativeButton(R.string.share_card_cancel, null)
            .create()
    }
}
