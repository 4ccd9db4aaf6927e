package xxx.inner.android.work

import android.net.Uri

/** A work ready to hand to the publish queue; its cover shows in the task list. */
interface Publishable {
    val coverUri: Uri
}
