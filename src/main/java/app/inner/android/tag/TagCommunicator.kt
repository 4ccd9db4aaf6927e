package app.inner.android.tag

/** What the tag page's more-actions sheet (TagMoreOptionDialogFragment) hands back to its host, TagBrowseActivity. */
interface TagCommunicator {
    fun shieldBtnClicked()
    fun cancelShieldBtnClicked()
    fun subscribeBtnClicked()
    fun cancelSubscribeBtnClicked()
    fun complainReportBtnClicked()
}
