package xxx.inner.android.workdetails

/** The work-details host as its work fragments see it: move within the work's album, open its catalog. */
interface RefreshCurrentPageListener {
    fun getPrevWorkDetailsInAlbum()
    fun getNextWorkDetailsInAlbum()
    fun clickToShowAlbum()
}
