package xxx.inner.android.album.article

import android.content.DialogInterface

// object representing a DialogInterface OnClickListener to dismiss a given dialog
// 给定dialog类，代表一个可以取消对话框DialogInterface的OnClickListener
object DismissOnClickListener : DialogInterface.OnClickListener {
    /**
     * The button index is ignored, so every dialog button simply dismisses the dialog.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
