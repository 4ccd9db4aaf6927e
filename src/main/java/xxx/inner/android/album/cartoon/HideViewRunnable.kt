/*
 * Runnable that hides the given text view with GONE, freeing its layout space.
 */
package xxx.inner.android.album.cartoon

import android.view.View
import android.widget.TextView

internal class HideViewRunnable(private val view: TextView): Runnable {
    override fun run() {
        this.view.visibility = View.GONE
    }
}
