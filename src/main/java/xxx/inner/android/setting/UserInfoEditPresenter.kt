package xxx.inner.android.setting

/** The profile-edit host as its scenes see it: back to the profile list, or pick a new avatar. */
interface UserInfoEditPresenter {
    fun backToPreviousScene()

    fun goToPickImage()
}
