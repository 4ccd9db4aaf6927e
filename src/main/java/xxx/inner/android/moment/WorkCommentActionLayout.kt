package xxx.inner.android.moment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.inner.android.R

/** A work's comment button: its label and the comment count, blank while there is none. */
class WorkCommentActionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val label = TextView(context).also { it.setText(R.string.moment_action_comment); addView(it) }
    private val countText = TextView(context).also { addView(it) }

    fun setCountText(count: Int) {
        countText.text = if (count > 0) " $count" else ""
    }
}
