package xxx.inner.android.explore2

import android.content.Context
import com.scwang.smart.refresh.footer.ClassicsFooter

/** The footer the app's pull-up lists show while they load more: the refresh library's classic footer. */
class ExploreLoadFooter(context: Context) : ClassicsFooter(context)
