/*
 * Reacts to app bar scrolling by showing the toolbar name text only near full collapse and
 * allowing swipe-to-refresh only while the bar is fully expanded.
 */
package xxx.inner.android.personal

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import app.inner.android.R
import xxx.inner.android.common.SmartSwipeRefreshLayout
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

internal class ToolbarTitleOffsetListener(private val rootView: View) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset runs from 0 when expanded down to minus totalScrollRange when collapsed.
        val offset = verticalOffset.absoluteValue
        // Show the toolbar title once the app bar has collapsed to within 56dp of its full scroll range
        val titleThreshold = appBarLayout.totalScrollRange - (56 * Resources.getSystem().displayMetrics.density).roundToInt()
        // Example: range 600px at density 3 gives threshold 600 - 168 = 432, so offsets 432 to 600
        // show the title.
        if (offset >= titleThreshold) {
            rootView.findViewById<TextView>(R.id.user_self_tool_bar_name_tv)!!.visibility = View.VISIBLE
        } else {
            rootView.findViewById<TextView>(R.id.user_self_tool_bar_name_tv)!!.visibility = View.INVISIBLE
        }
        // The offset is never positive, so refresh is enabled only at offset 0.
        rootView.findViewById<SmartSwipeRefreshLayout>(R.id.user_info_srl)!!.isEnabled = verticalOffset >= 0
    }
}
