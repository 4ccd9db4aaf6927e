package xxx.inner.android.work.graphic.picture

import androidx.lifecycle.ViewModel

/** Keeps the draft a picture modification started from, so the diff survives recreation of the screen. */
class PictureModifyViewModel : ViewModel() {
    lateinit var originDraft: PictureEditDraft
}
