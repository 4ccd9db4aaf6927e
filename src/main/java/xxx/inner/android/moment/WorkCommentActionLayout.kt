package xxx.inner.android.moment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** A work's comment button: the comment count, blank while there is none. */
class WorkCommentActionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val countText = TextView(context).also { addView(it) }

    fun setCountText(count: Int) {
        countText.text = if (count > 0) count.toString() else ""
    }
}
