package xxx.inner.android.common

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** The app's grid layout manager. */
class BxGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount)
