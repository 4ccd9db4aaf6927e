package xxx.inner.android.sign

/** What the login pages ask of the two-way login screen. */
interface LoginStatePresenter {
    fun translateToPasswordLogin()
    fun translateToSmsCodeLogin()
    fun enableOrDisEnableLoginBtn()
}
