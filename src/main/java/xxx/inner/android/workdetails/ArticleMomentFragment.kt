package xxx.inner.android.workdetails

import android.view.View
import android.widget.TextView
import app.inner.android.R
import xxx.inner.android.common.RichTextView
import xxx.inner.android.entity.UiMoment

/** Work details of an article: its title and text above the comments. */
class ArticleMomentFragment : WorkMomentFragment() {
    override fun bindWork(head: View, work: UiMoment) {
        head.findViewById<View>(R.id.work_article_layout)!!.visibility = View.VISIBLE
        head.findViewById<TextView>(R.id.work_article_title_tv)!!.text = work.articleTitle
        head.findViewById<RichTextView>(R.id.work_article_body_tv)!!.setRichTextHtmlStr(work.textContent)
        // The text is the article itself here, not a caption under it.
        head.findViewById<View>(R.id.tv_work_desc)!!.visibility = View.GONE
    }
}
