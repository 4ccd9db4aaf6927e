/*
 * Dialog button listener that dismisses the dialog, whichever button was pressed.
 */
package xxx.inner.android.personal

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
    }
}
