/*
 * Wraps ActivityArticleViewModel construction as a one-argument function, so the
 * network-to-view-model step can be passed around as a value.
 */
package xxx.inner.android.explore.activity

internal object ViewModelConstructor :
    (ActivityArticleWorksFragment.ActivityArticleNetWork) -> ActivityArticleWorksFragment.ActivityArticleViewModel {

    override fun invoke(network: ActivityArticleWorksFragment.ActivityArticleNetWork): ActivityArticleWorksFragment.ActivityArticleViewModel {
        return ActivityArticleWorksFragment.ActivityArticleViewModel(network)
    }

}
