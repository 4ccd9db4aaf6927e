package xxx.inner.android.work.graphic

import android.net.Uri
import xxx.inner.android.work.Publishable

/** Base of what a picture or video modification changed (null or a sentinel where a field is unchanged); the queue runs it as a ModifyTask. */
abstract class GraphicEditDiff : Publishable {
    abstract val freshMedias: ArrayList<FreshMedia>?
    override val coverUri: Uri
        get() = freshMedias?.firstOrNull()?.uri ?: Uri.EMPTY
}
