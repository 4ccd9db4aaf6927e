package xxx.inner.android.work.graphic

import android.net.Uri
import xxx.inner.android.work.Publishable

/** Base of the picture and video drafts: tags, text and media; the first media is the cover. */
abstract class GraphicEditDraft : Publishable {
    abstract val tags: ArrayList<String>
    abstract val textContent: String
    abstract val freshMedias: ArrayList<FreshMedia>

    override val coverUri: Uri
        get() = freshMedias.firstOrNull()?.uri ?: Uri.EMPTY
}
