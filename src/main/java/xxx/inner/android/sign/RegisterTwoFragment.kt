/*
 * Runs the second registration step: it binds the profile form to the activity-shared
 * SigningViewModel, lets the user pick an avatar through AvatarPickerActivity, and submits the
 * profile. A tap on the next button passes a one-second throttle into attemptStepTwoRegister. That
 * method checks the nickname and hands off to updateUserInfo, which uploads any picked avatar
 * before calling registerStepTwo. The onSaved callback then leaves the sign flow. The avatar
 * LiveData is the shared state: the picker result writes it, an observer redraws the avatar view
 * from it, and the submit step reads it.
 */
package xxx.inner.android.sign

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.umeng.analytics.MobclickAgent
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import app.inner.android.R
import app.inner.android.RxForResultActivityLauncher
import xxx.inner.android.binding.ProfileEditBinding
import xxx.inner.android.common.CommonNavigation
import xxx.inner.android.media.picker.LocalImage
import xxx.inner.android.mediaupload.MediaUploader
import xxx.inner.android.user.avatar.AvatarPickerActivity
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class RegisterTwoFragment : SigningFragment() {
    override fun getScreenPageName(): String = "完善资料-性别"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ProfileEditBinding>(inflater, R.layout.user_sign_frag_register_two, container, false)
        // throttleFirst passes the first click and drops any others within the next 1000 ms, so a
        // quick double tap starts only one registration attempt.
        binding.root.findViewById<Button>(R.id.sign_go_next_btn)!!.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    attemptStepTwoRegister()
                }
                .addTo(compositeDisposable)
        // Only enables the button and never disables it, so attemptStepTwoRegister still has to
        // check the nickname itself.
        binding.root.findViewById<AppCompatEditText>(R.id.nickname_ti_et)!!.textChanges()
                .subscribe(NextButtonEnabler(binding))
                .addTo(compositeDisposable)

        binding.root.findViewById<SimpleDraweeView>(R.id.register_avatar_sdv)!!.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe {
            // The picker runs as an activity for result; only RESULT_OK with a non-null
            // "avatar_pick_result" extra changes the avatar, so cancelling keeps any earlier pick.
            RxForResultActivityLauncher(requireActivity()).startForResult(Intent(requireActivity(), AvatarPickerActivity::class.java), null).subscribe {
                if (it.resultCode == Activity.RESULT_OK) {
                    val pickedAvatar = it.data?.getParcelableExtra<LocalImage>("avatar_pick_result")
                    if (pickedAvatar != null) {
                        mSigningViewModel.avatar.value = pickedAvatar
                    }
                }
            }
        }.addTo(compositeDisposable)
        // LiveData gives a new observer the current value at once, so a recreated view shows an
        // earlier pick again; null falls back to the add-avatar placeholder.
        mSigningViewModel.avatar.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                binding.root.findViewById<SimpleDraweeView>(R.id.register_avatar_sdv)!!.setActualImageResource(R.drawable.register_ic_add_avatar)
            } else {
                showSelectedPic(binding.root, it.uri)
            }
        })

        binding.setUser(mSigningViewModel)
        return binding.root
    }

    /**
     * The size hint is in pixels: at density 3.0 both sides become 72 × 3 = 216 px, so a large
     * photo is not decoded at full size.
     */
    private fun showSelectedPic(view: View, uri: Uri) {
        // Resize the picked image to 72dp on both sides
        val localRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(ResizeOptions(
                        (Resources.getSystem().displayMetrics.density * 72).roundToInt(),
                        (72 * Resources.getSystem().displayMetrics.density).roundToInt()))
                .build()
        // Passing the view's current controller lets Fresco reuse it when the avatar changes
        // instead of attaching a fresh one each time.
        val controller = Fresco.newDraweeControllerBuilder()
                .setOldController(view.findViewById<SimpleDraweeView>(R.id.register_avatar_sdv)!!.controller)
                .setImageRequest(localRequest)
                .setAutoPlayAnimations(true)
                .build()
        view.findViewById<SimpleDraweeView>(R.id.register_avatar_sdv)!!.controller = controller
    }


    private fun attemptStepTwoRegister() {
        // Clears the previous error first, so a corrected nickname no longer shows the old
        // message.
        requireView().findViewById<TextInputLayout>(R.id.nickname_til)!!.error = null
        var viewToRequestFocus: View? = null
        var hasError = false
        if (!mSigningViewModel.isNickNameValid()) {
            requireView().findViewById<TextInputLayout>(R.id.nickname_til)!!.error = getString(R.string.error_invalid_nickname)
            viewToRequestFocus = requireView().findViewById<TextInputLayout>(R.id.nickname_til)!!
            hasError = true
        }
        // On an invalid nickname, focus moves to the nickname field and no request is made.
        if (hasError) {
            viewToRequestFocus?.requestFocus()
            return
        } else {
            // Navigation runs once the profile call has succeeded.
            updateUserInfo {
                // If the fragment has lost its activity by the time the request succeeds, neither
                // navigation nor the analytics event happens.
                activity?.let {
                    CommonNavigation.finishAndBackMainTabIfNeeded(it)
                    MobclickAgent.onEvent(activity, "click.login.nickname_sex")
                }
            }
        }
    }

    private fun updateUserInfo(onSaved: () -> Unit) {
        // isRequesting is raised before the upload starts; this method does not reset it.
        mSigningViewModel.isRequesting.value = true
        val avatar = mSigningViewModel.avatar.value
        if (avatar != null) {
            // Upload the picked avatar first, then submit it with the profile
            launch {
                val media = MediaUploader.uploadImage(avatar)
                mSigningViewModel.registerStepTwo(requireActivity(), media, onSaved)
                        .addTo(compositeDisposable)
            }
        } else {
            mSigningViewModel.registerStepTwo(requireActivity(), null, onSaved)
                    .addTo(compositeDisposable)
        }
    }

    /**
     * Receives every nickname text change; null or blank text returns early and leaves the button
     * as it was.
     */
    private class NextButtonEnabler(val binding: ProfileEditBinding) : Consumer<CharSequence> {
        override fun accept(t: CharSequence?) {
            if (t == null || t.isBlank()) {
                return
            }
            binding.root.findViewById<Button>(R.id.sign_go_next_btn)!!.isEnabled = true
        }
    }
}
