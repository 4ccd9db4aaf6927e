/*
 * Each call reads fragment.viewModel afresh and calls refreshWorks on it.
 */
package xxx.inner.android.explore.activity

import android.view.View
import app.inner.android.BaseActivity

class WorksRefreshAction(
    private val activity: BaseActivity,
    private val fragment: ActivityArticleWorksFragment,
    private val view: View
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.refreshWorks()
    }

}
