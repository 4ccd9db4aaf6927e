/*
 * Creates a picture work by filling in the hooks of GWorkCreateActivity. The draft is saved as
 * Gson JSON through Okio on the IO dispatcher and read back the same way. The image picker's
 * callbacks lead into this activity: picking images builds a new draft and opens the editor, and
 * cancelling ends the activity.
 */
package xxx.inner.android.work.graphic.picture

import android.app.Activity
import androidx.fragment.app.Fragment
import xxx.inner.android.media.picker.ImageSelectionFragment
import xxx.inner.android.media.picker.LocalImage
import xxx.inner.android.work.graphic.FreshMedia
import xxx.inner.android.work.graphic.GWorkCreateActivity
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.Okio

class PictureCreateActivity : GWorkCreateActivity<PictureEditDraft>(),
    ImageSelectionFragment.Receiver {

    override val draftSavedFileName: String = "pictures.draft"

    /**
     * Reads the whole file as UTF-8 and parses it; `use` closes the source even if parsing throws,
     * and a missing or malformed file throws to the caller.
     */
    override suspend fun onReadingDraftFromFile(): PictureEditDraft {
        return withContext(Dispatchers.IO) {
            Okio.buffer(Okio.source(getDraftFile())).use {
                Gson().fromJson(it.readUtf8(), PictureEditDraft::class.java)
            }
        }
    }

    /**
     * The JSON is built before the file is opened, and the sink replaces any earlier content.
     */
    override suspend fun onWritingDraftToFile(finalEditDraft: PictureEditDraft) {
        withContext(Dispatchers.IO) {
            val file = getDraftFile()
            val json = Gson().toJson(finalEditDraft)
            Okio.buffer(Okio.sink(file)).use {
                it.writeUtf8(json)
                it.flush()
            }
        }
    }

    override fun onShowingMediaSelectorFragment() {
        val imageSelectionFragment = ImageSelectionFragment.newInstance(16, true)
        imageSelectionFragment.addBy(supportFragmentManager, android.R.id.content, true, true)
    }

    override fun onShowingWorkEditorFragment(originEditDraft: PictureEditDraft) {
        val editorFragment = PictureCreateEditorFragment.Companion(null).newInstance(originEditDraft)
        editorFragment.addBy(supportFragmentManager, android.R.id.content, true, true)
    }

    /**
     * Any ImageSelectionFragment attached here gets this activity as receiver, including one the
     * fragment manager re-creates.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is ImageSelectionFragment) {
            fragment.receiver = this
        }
    }

    override fun onImageSelectionCanceled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Images keep their selection order, and an empty selection still opens the editor with no
     * media.
     */
    override fun onImageSelectionDone(localImages: List<LocalImage>) {
        onShowingWorkEditorFragment(
            // Every field but the media takes its default (mask 479 leaves only freshMedias, bit 32).
            PictureEditDraft(null, null, null, 0, null,
                if (localImages.isEmpty()) {
                    ArrayList()
                } else {
                    localImages.map {
                        FreshMedia.TRANSFORMER(null).transformFrom(it)
                    } as ArrayList
                }, null, 0, null, 479, null
            )
        )
    }
}
