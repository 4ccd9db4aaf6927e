package xxx.inner.android.album.create

import app.inner.android.R

/** Edits an album's intro; the host activity hears of cancel or done. */
class AlbumEditIntroFragment(intro: String = "") : AlbumEditTextFragment(intro, R.string.album_intro, R.string.album_intro_hint) {

    interface Communicator {
        fun cancelAlbumIntroEdit()
        fun doneAlbumIntroEdit(albumIntro: String)
    }

    override fun cancel() { (activity as? Communicator)?.cancelAlbumIntroEdit() }
    override fun done(text: String) { (activity as? Communicator)?.doneAlbumIntroEdit(text) }
}
