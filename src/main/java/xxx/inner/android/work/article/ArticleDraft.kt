/*
 * Holds an article draft's tags, album, mentions, title, intro and body as WorkBase fields, each
 * defaulting to empty, or 1 for subLevel, so a blank draft needs no arguments.
 */
package xxx.inner.android.work.article

import android.net.Uri
import androidx.annotation.Keep
import xxx.inner.android.entity.UiOrigin
import xxx.inner.android.work.WorkBase

@Keep
class ArticleDraft(
    override val tags: ArrayList<String> = arrayListOf(),

    override val albumId: String = "",

    override val albumName: String = "",

    override val subLevel: Int = 1,

    override val workId: String = "",
    override val mentions: ArrayList<UiOrigin> = arrayListOf(),

    val textBeforeRead: String = "",

    val articleTitle: String = "",
    val articleIntro: String = "",
    val articleBody: String = ""

) : WorkBase() {

    // Article drafts have no cover; the delegate is excluded from serialization.
    @delegate:Transient
    override val coverUri: Uri by lazy { Uri.EMPTY }
}
