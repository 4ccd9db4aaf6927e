/*
 * Binds the welcome form to the shared signing view model and wires three throttled clicks. The
 * next-step button copies the phone input into the view model and asks whether the account exists.
 * The two agreement links open their page in WebViewActivity. All subscriptions are added to
 * compositeDisposable, so they end when it is cleared.
 */
package xxx.inner.android.sign

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.inner.android.R
import app.inner.android.WebViewActivity
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import xxx.inner.android.binding.WelcomeFormBaseBinding
import java.util.concurrent.TimeUnit

/** The first sign screen: a phone number, checked for an account (NEED_REGISTER / CAN_TRY_LOGIN). */
class WelcomeSignFragment : SigningFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<WelcomeFormBaseBinding>(inflater, R.layout.user_sign_welcome_login_register, container, false)
        binding.setSignModel(mSigningViewModel)
        // throttleFirst drops taps within 1000 ms of the last accepted one, so a burst of taps
        // sends at most one existence check.
        binding.nextStepForSignBtn.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Both fields are copied on every accepted tap, even when the number is empty, so
                // the view model holds the latest input before accountExistence is called.
                mSigningViewModel.callingCode = binding.phoneInfoInput.callingCode
                mSigningViewModel.mobileNumber = binding.phoneInfoInput.phoneNumber
                // An empty number sends no request and shows nothing here.
                if (mSigningViewModel.mobileNumber.isNotEmpty()) {
                    mSigningViewModel.accountExistence(requireActivity()).addTo(compositeDisposable)
                }
            }
            .addTo(compositeDisposable)
        // The page address is passed in the "web_url" extra. The privacy link below does the same
        // with its own page.
        binding.userAgreementTv.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            startActivity(Intent(requireActivity(), WebViewActivity::class.java).putExtra("web_url", "http://www.company.example/web/xx01x01x0/yhxy.html"))
        }.addTo(compositeDisposable)
        binding.privacyPolicyTv.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            startActivity(Intent(requireActivity(), WebViewActivity::class.java).putExtra("web_url", "http://www.company.example/web/xx01x01x0/yszq.html"))
        }.addTo(compositeDisposable)
        return binding.root
    }
}
