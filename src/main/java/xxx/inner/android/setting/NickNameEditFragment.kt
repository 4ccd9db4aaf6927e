/*
 * Edits the user's nickname. The layout is bound to mUserViewModel, and click streams for back and
 * submit each pass at most one tap per second. Submit normalizes whitespace and validates the
 * name, then either flags the field or calls updateUserInfo with a callback that saves, hides the
 * keyboard and goes back. Both subscriptions join compositeDisposable.
 */
package xxx.inner.android.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import app.inner.android.R
import xxx.inner.android.common.KeyboardHelper
import xxx.inner.android.binding.AbstractEditingCodeBinding

class NickNameEditFragment : UserSettingFragment() {

    override fun getScreenPageName() = "个人资料-姓名"

    private lateinit var binding: AbstractEditingCodeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.user_frag_setting_nick_name_change, container, false)
        binding.setItem(mUserViewModel)
        // initView looks up views under binding.root, so it runs after inflation and before the
        // view is returned.
        initView(binding.root)
        return binding.root
    }

    private fun initView(view: View) {
        // throttleFirst passes the first click and drops others for 1000 ms, so taps at 0 and 300
        // ms trigger one action.
        view.findViewById<ImageButton>(R.id.up_back_ibn)!!.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                userSettingPresenter?.backToPreviousScene()
            }
            .addTo(compositeDisposable)
        view.findViewById<TextView>(R.id.editing_submit_tv)!!.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Clears any error left from an earlier invalid attempt before the new value is
                // checked.
                view.findViewById<AppCompatEditText>(R.id.info_editing_et)!!.error = null
                var nickName = view.findViewById<AppCompatEditText>(R.id.info_editing_et)!!.text.toString()
                // Trim and collapse inner whitespace runs to a single space
                nickName = nickName.trim().replace("\\s+".toRegex(), " ")

                // Validation sees the normalized text, for example "  Ann   Lee " arrives as "Ann
                // Lee".
                if (mUserViewModel.isValidNickName(nickName)) {
                    mUserViewModel
                        .updateUserInfo("nick_name", nickName, activity) {
                            // Inside the callback handed to updateUserInfo, the name is saved, the
                            // keyboard hidden, then the scene left, in that order.
                            mUserViewModel.saveNickName(nickName)
                            KeyboardHelper.hide(requireActivity())
                            userSettingPresenter?.backToPreviousScene()
                        }
                } else {
                    view.findViewById<AppCompatEditText>(R.id.info_editing_et)!!
                        .error = getString(R.string.error_invalid_nickname)
                }
            }
            .addTo(compositeDisposable)
    }
}
