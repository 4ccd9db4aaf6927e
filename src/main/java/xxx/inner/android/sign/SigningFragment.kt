/*
 * Base for the sign-flow fragments: it gives them the host activity as SigningPresenter and one
 * shared SigningViewModel.
 */
package xxx.inner.android.sign

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.inner.android.BaseFragment
import xxx.inner.android.common.CommonNavigation

open class SigningFragment : BaseFragment() {

    protected lateinit var mSigningPresenter: SigningPresenter

    /**
     * activityViewModels returns the same instance to every fragment in one activity, so register
     * steps share the avatar and nickname.
     */
    protected val mSigningViewModel: SigningViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSigningPresenter = activity as SigningPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommonNavigation.setupRootView(view)
    }

}
