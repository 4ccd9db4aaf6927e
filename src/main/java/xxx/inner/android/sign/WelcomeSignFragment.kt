package xxx.inner.android.sign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.inner.android.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

/** The first sign screen: a phone number, checked for an account (NEED_REGISTER / CAN_TRY_LOGIN). */
class WelcomeSignFragment : SigningFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.user_sign_frag_welcome, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.sign_go_next_btn)!!.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                mSigningViewModel.callingCode = view.findViewById<TextView>(R.id.user_sign_calling_code_tv)!!.text.toString().removePrefix("+")
                mSigningViewModel.mobileNumber = view.findViewById<EditText>(R.id.user_sign_phone_et)!!.text.toString().trim()
                if (mSigningViewModel.mobileNumber.isNotEmpty()) {
                    mSigningViewModel.accountExistence(requireActivity()).addTo(compositeDisposable)
                }
            }
            .addTo(compositeDisposable)
    }
}
