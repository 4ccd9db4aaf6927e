/*
 * Forwards each UiMoment to removeHotWork on the bound view model, like RemoveHotWorkAction;
 * WorksLayoutListener hands this to the works adapter as its callback.
 */
package xxx.inner.android.explore.activity

import xxx.inner.android.entity.UiMoment

/**
 * 绑定 view model，执行它的 [ActivityArticleWorksFragment.ActivityArticleViewModel.removeHotWork]
 */
class RemoveHotWorkReference(
    private val viewModel: ActivityArticleWorksFragment.ActivityArticleViewModel
) : (UiMoment) -> Unit {

    override fun invoke(moment: UiMoment) {
        viewModel.removeHotWork(moment)
    }

}
