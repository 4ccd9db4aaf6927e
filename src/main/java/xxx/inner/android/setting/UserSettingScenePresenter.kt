package xxx.inner.android.setting

/** The settings host's scene switches that its account screens call (account manage, phone check, phone binding). */
interface UserSettingScenePresenter {
    fun switchSceneToPasswordChange()

    fun switchSceneToPhoneBinding()

    fun switchSceneToPhoneVerification()
}
