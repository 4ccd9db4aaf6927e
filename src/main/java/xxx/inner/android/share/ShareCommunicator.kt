package xxx.inner.android.share

/** What a share card fragment tells its screen. */
interface ShareCommunicator {
    fun doneCardImageShare(url: String)
    fun cancelCardImageShare()
    fun doneCardImageSave(localUrl: String)
}
