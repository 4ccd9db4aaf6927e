package xxx.inner.android.sign

/** What the sign screens ask of their host activity. */
interface SigningPresenter {
    fun popupFragmentBackStack()
    fun addPasswordResetFragment()
}
