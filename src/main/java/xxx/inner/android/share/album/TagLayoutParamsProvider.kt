/*
 * Builds a new wrap-content MarginLayoutParams with only a right margin, used for tag chips in the
 * album share card.
 */
package xxx.inner.android.share.album

import android.content.res.Resources
import android.view.ViewGroup
import kotlin.math.roundToInt

/**
 * tag 布局参数的提供者。
 */
internal object TagLayoutParamsProvider : () -> ViewGroup.MarginLayoutParams {
    override fun invoke(): ViewGroup.MarginLayoutParams {
        // 创建一个 10dp 的右边距
        val flexBoxParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            val metrics = Resources.getSystem().displayMetrics
            // The value comes from the system display metrics, not the Activity's. Density 3.0
            // gives 30 px, and 2.625 gives 26.25, rounded to 26.
            val horizontalMarginPx = (10 * metrics.density).roundToInt() // dp -> px
            setMargins(0, 0, horizontalMarginPx, 0) // 只设置右边距
        }
        return flexBoxParams
    }
}
