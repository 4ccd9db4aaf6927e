/*
 * Changes the login password from two throttled click streams: back pops the fragment, submit
 * validates and sends. submit checks only the new password's length locally; the old one is judged
 * by the server. Both passwords are sent as SHA-1 hashes, and on success a toast is shown, the
 * keyboard hidden and the fragment popped.
 */
package xxx.inner.android.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import app.inner.android.BaseFragment
import app.inner.android.ErrorConsumer
import app.inner.android.R
import xxx.inner.android.common.KeyboardHelper
import xxx.inner.android.common2.Sha1Utils
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor

/** Account manage: change the login password with the old one (6 to 18 characters, as at sign-up). */
class PasswordChangeFragment : BaseFragment() {
    override fun getScreenPageName() = "账号管理-修改密码"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.user_frag_setting_password_change, container, false)
        // throttleFirst drops any tap within 1000 ms of the last accepted one, so a double tap on
        // submit sends one request.
        view.findViewById<ImageButton>(R.id.up_back_ibn)!!.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe { parentFragmentManager.popBackStack() }.addTo(compositeDisposable)
        view.findViewById<TextView>(R.id.editing_submit_tv)!!.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe { submit(view) }.addTo(compositeDisposable)
        return view
    }

    /**
     * Reads the fields at tap time from the passed view.
     */
    private fun submit(view: View) {
        val oldPassword = view.findViewById<EditText>(R.id.old_password_et)!!.text.toString()
        val newPassword = view.findViewById<EditText>(R.id.new_password_et)!!.text.toString()
        val newPasswordLayout = view.findViewById<TextInputLayout>(R.id.new_password_til)!!
        // Clears an earlier error first, so a now valid password no longer shows it.
        newPasswordLayout.error = null
        // Range check: 5 characters fails, 6 and 18 pass, 19 fails.
        if (newPassword.length !in 6..18) {
            newPasswordLayout.error = getString(R.string.error_invalid_password)
            return
        }
        // On a failed request ErrorConsumer handles it and the screen stays open with the typed
        // values.
        ApiResponseProcessor.apiResponseCommonProcessing(
            ApiNetServer.rxRequests.changePassword(Sha1Utils.sha1(oldPassword), Sha1Utils.sha1(newPassword)), activity)
            .subscribe(Consumer {
                Toast.makeText(requireContext(), R.string.user_setting_password_changed, Toast.LENGTH_SHORT).show()
                KeyboardHelper.hide(requireActivity())
                parentFragmentManager.popBackStack()
            }, ErrorConsumer()).addTo(compositeDisposable)
    }
}
