package app.inner.android.album.normal

import android.content.DialogInterface

/**
 * Dismisses the dialog when a button is clicked.
 */
internal object DialogDismissListener : DialogInterface.OnClickListener {
    /**
     * Any button closes the dialog, whatever its which value.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
