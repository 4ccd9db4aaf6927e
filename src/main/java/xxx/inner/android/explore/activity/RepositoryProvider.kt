/*
 * Returns a new Repository on each call; no instance is kept between calls.
 */
package xxx.inner.android.explore.activity

object RepositoryProvider : () -> ActivityDetailViewModel.Repository {

    override fun invoke(): ActivityDetailViewModel.Repository {
        return ActivityDetailViewModel.Repository()
    }

}
