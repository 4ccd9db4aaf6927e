/*
 * Builds a new wrap-content MarginLayoutParams with only a right margin of 10 dp, converted to
 * pixels, each time the object is invoked as a function.
 */
package xxx.inner.android.album.article

import android.content.res.Resources
import android.view.ViewGroup
import kotlin.math.roundToInt

// object representing a Function0 to create ViewGroup.MarginLayoutParams
// 创建一个代表Function0的object，返回ViewGroup.MarginLayoutParams
object MarginParamsFactory : Function0<ViewGroup.MarginLayoutParams> {
    /**
     * Each call returns a new instance, so views never share one params object.
     */
    override fun invoke(): ViewGroup.MarginLayoutParams = createLayoutParams()

    // function to create and return ViewGroup.MarginLayoutParams
    // 创建代表ViewGroup.MarginLayoutParams的方法
    private fun createLayoutParams(): ViewGroup.MarginLayoutParams {
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val displayMetrics = Resources.getSystem().displayMetrics
        // Density comes from system resources, not an activity context; at density 2.75, 10 × 2.75
        // = 27.5, which rounds to 28 px.
        params.setMargins(0, 0, (10 * displayMetrics.density).roundToInt(), 0)
        return params
    }
}
