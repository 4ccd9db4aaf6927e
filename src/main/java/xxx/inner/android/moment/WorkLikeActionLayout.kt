/*
 * Shows a work's like state and count, and a tap toggles them with a favourBlog request. A tap
 * does nothing until setWorkMoment has been called with a scope. The server's answer is written
 * back into the UiMoment itself and then shown.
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

/** A work's like button: its like count and state; a tap likes or unlikes the work. */
class WorkLikeActionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val label = TextView(context).also { addView(it) }

    init {
        // Shows unliked with 0 until a work is set.
        show(false, 0)
    }

    fun setWorkMoment(moment: UiMoment, scope: CoroutineScope) {
        show(moment.isLike, moment.likeCount)
        setOnClickListener {
            // Disabled until the request ends, so a second tap cannot send a second request in the
            // meantime.
            isEnabled = false
            scope.launch {
                try {
                    // Example: a liked work with 5 likes sends 2; an answer of is_favour 0 and
                    // favour_count 4 then shows unliked with 4.
                    val body = withContext(Dispatchers.IO) { WorkActionRequests.instance.favourBlog(moment.id, if (moment.isLike) 2 else 1) }
                    if (body.code == ApiResponseCode.SUCCESS.code) {
                        moment.isLike = body.data.get("is_favour")?.asInt == 1
                        moment.likeCount = body.data.get("favour_count")?.asInt ?: moment.likeCount
                    }
                } catch (e: Exception) {
                    // the state stays as the server last said
                } finally {
                    // Runs on success, failure and cancellation alike, so the button is always
                    // enabled again and shows whatever the moment now holds.
                    isEnabled = true
                    show(moment.isLike, moment.likeCount)
                }
            }
        }
    }

    private fun show(liked: Boolean, count: Int) {
        label.text = context.getString(if (liked) R.string.moment_action_liked else R.string.moment_action_like, count)
        label.setTextColor(ContextCompat.getColor(context, if (liked) R.color.moment_action_on else R.color.moment_action_off))
    }
}
