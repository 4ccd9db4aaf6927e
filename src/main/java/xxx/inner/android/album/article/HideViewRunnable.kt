package xxx.inner.android.album.article

import android.view.View
import android.widget.TextView

// class representing a Runnable to hide a given TextView
// 给定TextView类，代表一个可以隐藏视图的Runnable
class HideViewRunnable(private val view: TextView) : Runnable {
    override fun run() {
        // GONE also removes the view from layout, so surrounding views shift into its space.
        view.visibility = View.GONE
    }
}
