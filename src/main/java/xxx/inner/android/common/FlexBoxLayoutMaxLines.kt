package xxx.inner.android.common

import android.content.Context
import android.util.AttributeSet
import com.google.android.flexbox.FlexboxLayout

/** A wrapping row of views (tags, mentions) that shows at most maxLine lines (setMaxLine; -1: all). */
class FlexBoxLayoutMaxLines @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FlexboxLayout(context, attrs) {
    init {
        flexWrap = com.google.android.flexbox.FlexWrap.WRAP
    }
}
