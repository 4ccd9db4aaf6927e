/*
 * Keeps the article's title, intro and body as three strings in the activity and shows them in
 * three text views. Tapping a view opens its editor fragment over the whole content as a
 * back-stack transaction. The editor answers through its Communicator callback, which stores the
 * value and calls closeEditor to hide the keyboard, pop the editor and redraw. publish sends the
 * three strings as one JSON object and finishes on success. Subclasses can preload the fields in
 * initArticle, which runs before the first showArticle, and can replace publish.
 */
package xxx.inner.android.work.article

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import app.inner.android.ApiErrorConsumer
import app.inner.android.BaseActivity
import app.inner.android.R
import xxx.inner.android.common.KeyboardHelper
import xxx.inner.android.common.RichTextView
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor

/**
 * Writes an article: its title (ArticleTitleEditFragment), intro (ArticleIntroEditFragment) and rich-text body with
 * images (ArticleBodyEditFragment), each edited over this screen; publish sends it (blog/createarticle).
 */
open class ArticleCreateActivity : BaseActivity(), ArticleTitleEditFragment.Communicator,
    ArticleIntroEditFragment.Communicator, ArticleBodyEditFragment.Communicator {

    /**
     * The title and intro are stored trimmed; the body is stored as the editor's cleanCp.
     */
    protected var articleTitle = ""
    protected var articleIntro = ""
    protected var articleBody = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.publish_activity_article)
        // initArticle runs before showArticle so that preloaded values appear at once.
        initArticle()
        showArticle()
        onClick(R.id.top_bar_up_back_ac_ib) { finish() }
        onClick(R.id.article_title_ac_tv) {
            // Each editor is opened with the current value, so it starts from what the screen
            // shows.
            openEditor(ArticleTitleEditFragment.newInstance(articleTitle, getString(R.string.article_title_edit_title), 60))
        }
        onClick(R.id.article_intro_ac_tv) { openEditor(ArticleIntroEditFragment.Companion(null).newInstance(articleIntro)) }
        onClick(R.id.article_body_ac_tv) {
            openEditor(ArticleBodyEditFragment.newInstance(articleBody, title = getString(R.string.article_body_edit_title)))
        }
        onClick(R.id.article_publish_ac_btn) { publish() }
    }

    /** The article the screen starts with: a new one is empty. */
    protected open fun initArticle() {}

    protected open fun publish() {
        ApiResponseProcessor.apiResponseCommonProcessing(
            ApiNetServer.rxRequests.createArticleBlog(articleJson(), "[]", "", "[]", "", 1, 0, 0L), this
        ).subscribe({
            Toast.makeText(applicationContext, R.string.article_published, Toast.LENGTH_SHORT).show()
            finish()
        }, ApiErrorConsumer()).addTo(compositeDisposable)
    }

    /**
     * mapOf keeps insertion order. For example, title "Trip", intro "Day one" and body "x" give
     * {"title":"Trip","desc":"Day one","content":"x"}.
     */
    protected fun articleJson(): String =
        Gson().toJson(mapOf("title" to articleTitle, "desc" to articleIntro, "content" to articleBody))

    override fun doneArticleTitleEdit(articleTitle: String) {
        this.articleTitle = articleTitle.trim()
        closeEditor()
    }

    override fun doneArticleIntroEdit(articleIntro: String) {
        this.articleIntro = articleIntro.trim()
        closeEditor()
    }

    override fun doneArticleBodyEdit(richText: RichTextView.RichText) {
        articleBody = richText.cleanCp
        closeEditor()
    }

    /**
     * Backing out of an editor stores nothing; it only closes the editor and redraws the unchanged
     * values.
     */
    override fun backArticleState() = closeEditor()

    private fun onClick(id: Int, action: () -> Unit) {
        // Each click is throttled to one per 1000 ms, so a double tap cannot open two editors or
        // publish twice.
        findViewById<View>(id)!!.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { action() }
            .addTo(compositeDisposable)
    }

    private fun openEditor(fragment: Fragment) {
        // The editor is added over android.R.id.content so it covers the whole screen. Its
        // back-stack entry is what closeEditor pops.
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment)
            .addToBackStack(fragment.javaClass.simpleName).commit()
    }

    private fun closeEditor() {
        KeyboardHelper.hide(this)
        // popBackStack removes the editor at the top of the stack. showArticle reads only the
        // activity's fields, so it does not wait for the pop to finish.
        supportFragmentManager.popBackStack()
        showArticle()
    }

    private fun showArticle() {
        findViewById<TextView>(R.id.article_title_ac_tv)!!.text = articleTitle
        findViewById<TextView>(R.id.article_intro_ac_tv)!!.text = articleIntro
        // The body is HTML and is rendered in compact mode; an empty body shows nothing.
        findViewById<TextView>(R.id.article_body_ac_tv)!!.text = Html.fromHtml(articleBody, Html.FROM_HTML_MODE_COMPACT)
    }
}
