/*
 * Dialog button handler that dismisses the clicked dialog whatever button was pressed.
 */
package xxx.inner.android.album.cartoon

import android.content.DialogInterface

internal object DismissClickListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
