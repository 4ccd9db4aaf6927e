/*
 * Creates a video-film work by filling in the hooks of GWorkCreateActivity: drafts are stored as
 * Gson JSON in UTF-8 on the IO dispatcher, and picker and editor fragments are supplied on
 * request. When the video picker attaches, onAttachFragment sets this activity as its receiver, so
 * the picker's result reaches onVideoSelectionDone or onVideoSelectionCanceled. A finished
 * selection becomes a new draft that opens the editor, while cancelling ends the activity with
 * RESULT_CANCELED.
 */
package xxx.inner.android.work.graphic.vcrfilm

import androidx.fragment.app.Fragment
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.Okio
import app.inner.android.addBy
import xxx.inner.android.media.picker.LocalVideo
import xxx.inner.android.media.picker.VideoSelectionFragment
import xxx.inner.android.work.graphic.FreshMedia
import xxx.inner.android.work.graphic.GWorkCreateActivity

class VcrFilmCreateActivity :
    GWorkCreateActivity<VcrFilmEditDraft>(),
    VideoSelectionFragment.Receiver {

    override val draftSavedFileName: String = "vcrfilm.draft"

    /**
     * Reads the whole draft file as one string, closing the source before Gson parses it.
     */
    override suspend fun onReadingDraftFromFile(): VcrFilmEditDraft {
        return withContext(Dispatchers.IO) {
            Okio.buffer(Okio.source(getDraftFile()))
                .use{
                    it.readUtf8()
                }
                .let {
                    Gson().fromJson(it, VcrFilmEditDraft::class.java)
                }
        }
    }

    override suspend fun onWritingDraftToFile(finalEditDraft: VcrFilmEditDraft) {
        return withContext(Dispatchers.IO) {
            val draftFile = getDraftFile()
            val json = Gson().toJson(finalEditDraft)
            // The writer is closed by use even if writing throws.
            Okio.buffer(Okio.sink(draftFile)).use {
                it.writeUtf8(json)
                it.flush()
            }
        }
    }

    override fun onShowingMediaSelectorFragment() {
        // The picker allows at most one video, so a draft normally holds a single FreshMedia.
        VideoSelectionFragment.newInstance(maxSelectableCount = 1).addBy(supportFragmentManager)
    }

    override fun onShowingWorkEditorFragment(originEditDraft: VcrFilmEditDraft) {
        VcrFilmCreateEditorFragment.Companion(null).newInstance(originEditDraft)
            .addBy(supportFragmentManager)
    }

    override fun onVideoSelectionCanceled() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onVideoSelectionDone(localVideos: List<LocalVideo>) {
        // Each selected LocalVideo becomes one FreshMedia, in order, so one picked video gives a
        // one-item list, and no selection gives an empty list.
        val finalEditDraft = VcrFilmEditDraft(null, null, null, null, 0, null,
            if (localVideos.isEmpty()) arrayListOf() else localVideos
                .map { FreshMedia.TRANSFORMER(null).transformFrom(it) } as ArrayList<FreshMedia>,
            null, 0xBF, null)
        onShowingWorkEditorFragment(finalEditDraft)
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // Only the video picker is wired here, and other fragments are ignored.
        when(fragment) {
            is VideoSelectionFragment->{
                fragment.receiver = this
            }
        }
    }
}
