/*
 * Gets the article view model's factory from factoryHolder, passing a fresh
 * ActivityArticleNetWork, and hands it back as a NewInstanceFactory.
 */
package xxx.inner.android.explore.activity

import androidx.lifecycle.ViewModelProvider

/**
 * 提供一个 [ViewModelProvider.NewInstanceFactory]
 */
internal object ViewModelFactoryProvider : () -> ViewModelProvider.NewInstanceFactory {

    override fun invoke(): ViewModelProvider.NewInstanceFactory {
        // The cast throws if getInstance returns something that is not a NewInstanceFactory.
        return ActivityArticleWorksFragment.ActivityArticleViewModel.factoryHolder
            .getInstance(ActivityArticleWorksFragment.ActivityArticleNetWork()) as ViewModelProvider.NewInstanceFactory
    }

}
