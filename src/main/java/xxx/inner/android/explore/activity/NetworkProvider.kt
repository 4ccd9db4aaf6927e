/*
 * Returns a new Repository.Network on each call, as a plain no-argument factory function.
 */
package xxx.inner.android.explore.activity

object NetworkProvider : () -> ActivityDetailViewModel.Repository.Network {

    override fun invoke(): ActivityDetailViewModel.Repository.Network {
        return ActivityDetailViewModel.Repository.Network()
    }

}
