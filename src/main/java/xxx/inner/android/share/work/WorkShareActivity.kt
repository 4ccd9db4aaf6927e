/*
 * Shows a share screen for a moment passed in the intent, adding a WorkShareFragment as its
 * content card; when the base activity invokes the share request, it submits the moment's id and
 * chosen channel through the view model.
 */
package xxx.inner.android.share.work

import android.os.Bundle
import androidx.activity.viewModels
import kotlinx.coroutines.launch
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.share.BaseShareActivity

class WorkShareActivity : BaseShareActivity() {
    /**
     * Both later uses assert non-null, so a missing extra throws.
     */
    private val shareMoment by lazy { intent.getParcelableExtra<UiMoment>("share_moment") }
    private val selectIndex: Int by lazy { intent.getIntExtra("select_index", 0) }
    private val jst: Int by lazy { intent.getIntExtra("jump_sub_type", 0) }
    override val shareViewModel: WorkShareViewModel by viewModels()
    override val shareApiRequest: (() -> Unit)? = {
        // the activity itself is the coroutine scope
        launch {
            // The channel is read when the lambda runs, not when it is built.
            shareViewModel.submitWorkShare(shareMoment!!.id, shareManager.shareChannel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addShareContentCard(
            WorkShareFragment.newInstance(shareMoment!!, selectIndex, jst)
        )
    }
}
