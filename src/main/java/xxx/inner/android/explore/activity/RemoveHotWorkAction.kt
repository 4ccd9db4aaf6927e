/*
 * Forwards each UiMoment it receives to removeHotWork on the view model given at construction, so
 * it fits any (UiMoment) -> Unit callback slot.
 */
package xxx.inner.android.explore.activity

import xxx.inner.android.entity.UiMoment

/**
 * 接受 UiMoment，执行 view model 的 [ActivityArticleWorksFragment.ActivityArticleViewModel.removeHotWork] 方法
 */
class RemoveHotWorkAction(private val viewModel: ActivityArticleWorksFragment.ActivityArticleViewModel) : (UiMoment) -> Unit {

    override fun invoke(moment: UiMoment) {
        viewModel.removeHotWork(moment)
    }

}
