package xxx.inner.android.common

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The app's vertical list layout manager. */
class BxLinearLayoutManager(context: Context?) : LinearLayoutManager(context)
