/*
 * Sets a view's minimum height to three quarters of its width, e.g. width 1080 gives 810.
 */
package xxx.inner.android.share.work

import android.view.View
import kotlin.math.roundToInt

class MinHeightRunnable(private val view: View) : Runnable {
  override fun run() {
    view.minimumHeight = ((view.width * 3) / 4f).roundToInt()
  }
}
