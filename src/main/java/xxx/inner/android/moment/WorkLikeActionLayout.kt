package xxx.inner.android.moment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A work's like button in the moment rows. */
class WorkLikeActionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
