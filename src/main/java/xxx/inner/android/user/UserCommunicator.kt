package xxx.inner.android.user

/** What the profile's more sheet (UserMoreActionDialog) asks its host (UserBrowseActivity) to do. */
interface UserCommunicator {
    fun shareUserCard()
    fun userAddBlackBtnClicked()
    fun userCancelBlackBtnClicked()
    fun recoverRecommendBtnClicked()
    fun cancelSubscribeBtnClicked()
    fun subscribeServiceBtnClicked()
    fun complainReportBtnClicked()
    fun receiveNoticeBtnClicked()
    fun refuseNoticeBtnClicked()
}
