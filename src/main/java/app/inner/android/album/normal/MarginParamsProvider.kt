/*
 * Builds fresh margin layout params on each call, so callers can change their copy without
 * affecting others.
 */
package app.inner.android.album.normal

import android.content.res.Resources
import android.view.ViewGroup
import kotlin.math.roundToInt

/**
 * Creates wrap-content layout params with a 10dp end margin.
 */
internal object MarginParamsProvider : () -> ViewGroup.MarginLayoutParams {
    fun createMarginParams(): ViewGroup.MarginLayoutParams {
        return ViewGroup.MarginLayoutParams(-2, -2).apply {
            // Uses system display density, not an activity's, so with density 2.75 the end margin
            // is 27.5 rounded to 28 px.
            val density = Resources.getSystem().displayMetrics.density
            setMargins(0, 0, (density * 10).roundToInt(), 0)
        }
    }

    override fun invoke(): ViewGroup.MarginLayoutParams {
        return createMarginParams()
    }
}
