/*
 * A function object handed to lazy; each call parses the fixed ARGB string into a color int.
 */
package xxx.inner.android.share.album

import android.graphics.Color

/**
 * Tag 文本颜色提供者。
 */
internal object TagColorProvider : () -> Int {
    override fun invoke(): Int = Color.parseColor("#FF1EB0AE")
}
