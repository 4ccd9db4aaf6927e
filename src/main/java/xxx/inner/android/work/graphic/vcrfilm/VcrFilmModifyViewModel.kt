package xxx.inner.android.work.graphic.vcrfilm

import androidx.lifecycle.ViewModel

/** Keeps the draft a video modification started from, so the diff survives recreation of the screen. */
class VcrFilmModifyViewModel : ViewModel() {
    lateinit var originEditDraft: VcrFilmEditDraft
}
