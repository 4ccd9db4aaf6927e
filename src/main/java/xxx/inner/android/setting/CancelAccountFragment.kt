/*
 * Warns before cancelling the account in a platform AlertDialog. Going on shows
 * CancelAccountCheckUserDialog on the parent fragment manager, tagged with its simple class name;
 * keeping the account has a null listener, so it only closes the dialog.
 */
package xxx.inner.android.setting

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.inner.android.R

/** Account manage: what cancelling the account means; going on checks the account's phone (CancelAccountCheckUserDialog). */
class CancelAccountFragment : DialogFragment() {
    /**
     * The dialog is rebuilt by the fragment each time it is created, so its buttons survive
     * recreation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireActivity(), R.style.AppCompatAlertDialogStyle)
            .setTitle(R.string.user_setting_cancel_account)
            .setMessage(R.string.user_setting_cancel_account_tip)
            .setPositiveButton(R.string.user_setting_cancel_account_go_on) { _, _ ->
                CancelAccountCheckUserDialog().show(parentFragmentManager, CancelAccountCheckUserDialog::class.java.simpleName)
            }
            .setNegativeButton(R.string.user_setting_cancel_account_keep, null)
            .create()
}
