package xxx.inner.android.personal.follow

/** What the follower options sheet (FollowerMoreOptionDialogFragment) asks its host to do. */
interface FollowerCommunicator {
    fun onRecoverRecommend()
    fun onReceiveNotice()
    fun onRefuseNotice()
}
