/*
 * Reuses the article creation screen for an existing work. initArticle fills the inherited title,
 * intro and body fields from the passed moment and relabels the top bar and the button. publish
 * then compares those fields against the moment and sends a request only when something differs.
 */
package xxx.inner.android.work.article

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import io.reactivex.rxkotlin.addTo
import app.inner.android.ApiErrorConsumer
import app.inner.android.R
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor
import xxx.inner.android.work.graphic.GraphicModification

/**
 * Modifies an article (extra `articleMoment`): what changed goes to blog/modifyarticle, and the modified work comes
 * back as the result's `articleMoment` (RESULT_OK); the result is 1 when nothing changed.
 */
class ArticleModifyActivity : ArticleCreateActivity() {

    /**
     * A missing extra falls back to an empty UiMoment instead of failing, so the screen still
     * opens with empty fields.
     */
    private val moment: UiMoment by lazy { intent.getParcelableExtra<UiMoment>("articleMoment") ?: UiMoment() }

    override fun initArticle() {
        articleTitle = moment.articleTitle
        articleIntro = moment.articleIntro
        articleBody = moment.textContent
        findViewById<TextView>(R.id.top_bar_title)!!.setText(R.string.article_modify_title)
        findViewById<TextView>(R.id.article_publish_ac_btn)!!.setText(R.string.work_modify_complete_btn_txt)
    }

    override fun publish() {
        // A request is skipped only when all three fields equal the originals; changing any single
        // one sends the whole article.
        if (articleTitle == moment.articleTitle && articleIntro == moment.articleIntro && articleBody == moment.textContent) {
            setResult(1)
            finish()
            return
        }
        // The whole article, as articleJson() builds it, goes as one item keyed "article", even if
        // only the title changed.
        val modifies = Gson().toJson(listOf(GraphicModification.Item("article", articleJson())))
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.modifyArticleBlog(moment.id, modifies), this)
            .subscribe({
                Toast.makeText(applicationContext, R.string.article_modified, Toast.LENGTH_SHORT).show()
                // If the response carries no detail moment, the original unmodified moment is
                // returned, so the caller still gets a work.
                setResult(Activity.RESULT_OK, Intent().putExtra("articleMoment", it.detailMoment?.toUiMoment() ?: moment))
                finish()
            }, ApiErrorConsumer()).addTo(compositeDisposable)
    }
}
