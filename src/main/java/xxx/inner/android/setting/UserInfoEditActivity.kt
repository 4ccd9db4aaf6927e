package xxx.inner.android.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import app.inner.android.BaseActivity
import app.inner.android.R
import app.inner.android.RxForResultActivityLauncher
import xxx.inner.android.binding.UserSettingInfoBaseBinding
import xxx.inner.android.media.picker.LocalImage
import xxx.inner.android.mediaupload.MediaUploader

/** Profile editing (from the settings): the avatar, nickname and signature rows open their scenes over the list; a new avatar is picked, uploaded and saved. */
class UserInfoEditActivity : BaseActivity(), UserInfoEditPresenter {
    private val mUserViewModel by viewModels<UserSettingViewModel>()
    override val screenPageName: String = "个人资料"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<UserSettingInfoBaseBinding>(this, R.layout.user_acti_setting_info_edit)
        binding.setUserSetting(mUserViewModel)
        mUserViewModel.initData()
        onClick(binding.upBackButton) { finish() }
        onClick(binding.userSettingInfoEditingAvatarTv) { switchScene(AvatarSettingFragment()) }
        onClick(binding.userSettingInfoEditingNickNameTv) { switchScene(NickNameEditFragment()) }
        onClick(binding.userSettingInfoEditingSignatureTv) { switchScene(IntroEditFragment()) }
    }

    private fun onClick(view: View, action: () -> Unit) {
        view.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe { action() }.addTo(compositeDisposable)
    }

    private fun switchScene(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commit()
    }

    override fun backToPreviousScene() {
        supportFragmentManager.popBackStack()
    }

    /** Picks a new avatar, uploads it and saves it as the profile's avatar. */
    override fun goToPickImage() {
        RxForResultActivityLauncher(this)
            .startForResult(Intent().setClassName(this, "xxx.inner.android.user.avatar.AvatarPickerActivity"), null)
            .subscribe { result ->
                val picked = result.data?.getParcelableExtra<LocalImage>("avatar_pick_result")
                if (result.resultCode == Activity.RESULT_OK && picked != null) launch {
                    val media = MediaUploader.uploadImage(picked)
                    mUserViewModel.updateUserInfo("avatar", Gson().toJson(media), this@UserInfoEditActivity) {
                        mUserViewModel.currentAvatar = media.url.orEmpty()
                        backToPreviousScene()
                    }
                }
            }.addTo(compositeDisposable)
    }
}
