/*
 * Each call builds new wrap-content margin params with only a right margin of 10dp.
 */
package xxx.inner.android.album.cartoon

import android.content.res.Resources
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import kotlin.math.roundToInt

internal object MarginParamsProvider: () -> MarginLayoutParams {
    override fun invoke(): MarginLayoutParams {
        return MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            .apply {
                // 10dp converted with the system density, e.g. 2.75 gives 27.5, rounded to 28 px.
                setMargins(
                    0,
                    0,
                    (10 * Resources.getSystem().displayMetrics.density).roundToInt(),
                    0
                )
            }
    }
}
