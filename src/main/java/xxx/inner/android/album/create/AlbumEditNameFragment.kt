package xxx.inner.android.album.create

import app.inner.android.R

/** Edits an album's name; the host activity hears of cancel or done. */
class AlbumEditNameFragment(name: String = "") : AlbumEditTextFragment(name, R.string.album_name, R.string.album_name_hint) {

    interface Communicator {
        fun cancelAlbumNameEdit()
        fun doneAlbumNameEdit(albumName: String)
    }

    override fun cancel() { (activity as? Communicator)?.cancelAlbumNameEdit() }
    override fun done(text: String) { (activity as? Communicator)?.doneAlbumNameEdit(text) }
}
