/*
 * Shows a work's recommend state and count and flips them through recommendBlog when tapped. The
 * server's answer is stored in the passed UiMoment, so anything holding that same object sees the
 * new state. Each call to setWorkMoment replaces the previous click handler.
 */
package xxx.inner.android.moment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.inner.android.R
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.mediaupload.ApiResponseCode

/** A work's recommend button: its recommend count and state; a tap recommends the work or takes it back. */
class WorkRecommendActionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val label = TextView(context).also { addView(it) }

    init {
        // Until a work is set, the label reads as not recommended with a count of 0.
        show(false, 0)
    }

    fun setWorkMoment(moment: UiMoment, scope: CoroutineScope) {
        show(moment.isRecommend, moment.recommendCount)
        setOnClickListener {
            // Blocks further taps while the request is out.
            isEnabled = false
            scope.launch {
                try {
                    // Example: a recommended work with 3 sends 2; an answer of is_recommend 0 and
                    // recommend_count 2 leaves it off at 2.
                    val body = withContext(Dispatchers.IO) { WorkActionRequests.instance.recommendBlog(moment.id, if (moment.isRecommend) 2 else 1) }
                    if (body.code == ApiResponseCode.SUCCESS.code) {
                        moment.isRecommend = body.data.get("is_recommend")?.asInt == 1
                        // A missing count keeps the old one, and a missing is_recommend reads as
                        // off.
                        moment.recommendCount = body.data.get("recommend_count")?.asInt ?: moment.recommendCount
                    }
                } catch (e: Exception) {
                    // the state stays as the server last said
                } finally {
                    isEnabled = true
                    // After a failed or non-success request, this shows the unchanged state again.
                    show(moment.isRecommend, moment.recommendCount)
                }
            }
        }
    }

    private fun show(recommended: Boolean, count: Int) {
        label.text = context.getString(if (recommended) R.string.moment_action_recommended else R.string.moment_action_recommend, count)
        label.setTextColor(ContextCompat.getColor(context, if (recommended) R.color.moment_action_on else R.color.moment_action_off))
    }
}
