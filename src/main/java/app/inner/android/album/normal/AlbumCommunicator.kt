package app.inner.android.album.normal

/** What an album page does for the rows of its more sheet (AlbumMoreOptionDialogFragment). */
interface AlbumCommunicator {
    fun topBtnClicked()
    fun cancelTopBtnClicked()
    fun editBtnClicked()
    fun deleteBtnClicked()
    fun collectClicked()
    fun cancelCollectClicked()
}
