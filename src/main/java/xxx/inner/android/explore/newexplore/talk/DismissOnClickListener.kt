/*
 * Stateless dialog button listener that dismisses the dialog, whichever button was pressed.
 */
package xxx.inner.android.explore.newexplore.talk

import android.content.DialogInterface

object DismissOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface, i: Int) {
        d.dismiss()
    }
}
