/*
 * Collects a talk's title, field and rich text, checks that all three are present, then creates
 * the talk on the server and replaces this screen with the new talk's detail list. The field comes
 * back from the picker fragment through finishCheckField, which also closes the picker.
 */
package xxx.inner.android.explore.newexplore.talk

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import app.inner.android.ApiErrorConsumer
import app.inner.android.BaseActivity
import app.inner.android.R
import xxx.inner.android.common.RichTextEditor
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor

/** Starts a talk: its title, its field (picked in TalkPickFieldFragment) and its text, the talk's first floor. */
class TalkCreateActivity : BaseActivity(), TalkPickFieldFragment.Communicator {

    /**
     * Null until the picker returns a field; send refuses to post while it is null.
     */
    private var field: FieldBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.explore_activity_talk_create)
        // Each button ignores further taps for one second after the first, so a double tap cannot
        // post twice.
        findViewById<ImageButton>(R.id.top_bar_up_back_ac_ib)!!.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { finish() }.addTo(compositeDisposable)
        findViewById<TextView>(R.id.tv_talk_field)!!.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                // The picker covers the content area and goes on the back stack, so the back key
                // or finishCheckField removes it.
                supportFragmentManager.beginTransaction().add(android.R.id.content, TalkPickFieldFragment(), TalkPickFieldFragment::class.java.simpleName)
                    .addToBackStack(null).commit()
            }.addTo(compositeDisposable)
        findViewById<TextView>(R.id.tv_talk_send)!!.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { send() }.addTo(compositeDisposable)
    }

    /**
     * Pops the picker in every case; a null bean keeps the earlier choice and its label.
     */
    override fun finishCheckField(bean: FieldBean?) {
        supportFragmentManager.popBackStack()
        if (bean != null) {
            field = bean
            findViewById<TextView>(R.id.tv_talk_field)!!.text = bean.fieldName
        }
    }

    private fun send() {
        val title = findViewById<EditText>(R.id.et_talk_title)!!.text.toString().trim()
        val text = findViewById<RichTextEditor>(R.id.et_talk_content)!!.richText
        // Checks run in this order and only the first missing piece is reported: with no title and
        // no field, only the title message shows.
        val missing = when {
            title.isEmpty() -> R.string.talk_need_title
            field == null -> R.string.talk_need_field
            text.isBlank() -> R.string.talk_need_content
            else -> 0
        }
        if (missing != 0) {
            Toast.makeText(applicationContext, missing, Toast.LENGTH_SHORT).show()
            return
        }
        // field is non-null here because the check above returned otherwise; images go as a JSON
        // array of their URLs.
        ApiResponseProcessor.apiResponseCommonProcessing(
            ApiNetServer.rxRequests.createTalk(field!!.fieldId, title, text.cleanCp, Gson().toJson(text.images.map { it.url })), this
        ).subscribe({
            // Finishing after opening the detail means back from it does not return to the filled
            // form; a missing id opens it with an empty one.
            TalkDetailListActivity.startActivity(this, it.takeBean.talkId ?: "")
            finish()
        }, ApiErrorConsumer()).addTo(compositeDisposable)
    }
}
