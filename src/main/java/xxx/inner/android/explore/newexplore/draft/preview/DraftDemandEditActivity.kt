/*
 * Lets the user edit the title and rich-text body of a draft demand passed in by intent, then save
 * it and return the saved draft to the caller. The bean goes into the view model's LiveData, whose
 * observer fills the title view and the rich text view. Tapping either view opens a title or body
 * edit fragment over the content, and the fragments report back through the two Communicator
 * callbacks. Those callbacks update the views and set needUpdate when the text differs from the
 * original bean. The top-bar action checks both fields, then saves through formatHtml only if
 * something changed and the user confirms; otherwise it just finishes.
 */
package xxx.inner.android.explore.newexplore.draft.preview

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentManager
import app.inner.android.BaseActivity
import app.inner.android.R
import xxx.inner.android.common.CommonNavigation
import xxx.inner.android.common.KeyboardHelper
import xxx.inner.android.common.RichTextView
import xxx.inner.android.explore.newexplore.draft.DraftDemandAndPreviewBean
import xxx.inner.android.work.article.ArticleBodyEditFragment
import xxx.inner.android.work.article.ArticleTitleEditFragment
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class DraftDemandEditActivity:BaseActivity(),ArticleBodyEditFragment.Communicator,
    ArticleTitleEditFragment.Communicator{



    /**
     * Sticky flag: once any edit differs from the original bean it stays true, even if a later
     * edit restores the original text.
     */
    private var needUpdate = false
    private val viewModel: DraftDemandViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.explore_activity_draft_demand_edit)

        // Setting the value triggers the observer registered below once it is attached and the
        // activity is started, which renders the title and body.
        viewModel.draftBean.value = intent.getParcelableExtra(INTENT_DRAFT_BEAN)

        // throttleFirst keeps only the first tap in each one-second window, so a double tap closes
        // only once and opens only one editor.
        findViewById<AppCompatImageButton>(R.id.top_bar_up_back_ac_ib)
            .clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                ActivityCompat.finishAfterTransition(this)
            }
            .addTo(compositeDisposable)





        findViewById<RichTextView>(R.id.rich_text_draft_demand_content).setBackgroundColor(Color.WHITE)
        findViewById<RichTextView>(R.id.rich_text_draft_demand_content).setPadding(16,20,16,20)
        findViewById<RichTextView>(R.id.rich_text_draft_demand_content).setPlaceholder(getString(R.string.draft_create_demand))


        // A null title or null html renders as empty.
        viewModel.draftBean.observe(this,{bean->
            findViewById<TextView>(R.id.tv_draft_demand_title)
                .text = bean.title?:""
            val html = bean.html?:""
            findViewById<RichTextView>(R.id.rich_text_draft_demand_content).setRichTextHtmlStr(html)
        })



        //标题编辑
        findViewById<TextView>(R.id.tv_draft_demand_title)
            .clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Seeds the title fragment with the current on-screen text, so earlier unsaved
                // edits carry over into the next edit.
                val title = findViewById<TextView>(R.id.tv_draft_demand_title).text.toString()
                // The fragment is added over android.R.id.content with its class name as the
                // back-stack name, and doneArticleTitleEdit pops by that same name.
                supportFragmentManager
                    .beginTransaction()
                    .add(
                        android.R.id.content,
                        ArticleTitleEditFragment.newInstance(title)
                    )
                    .addToBackStack(ArticleTitleEditFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
            }
            .addTo(compositeDisposable)

        //内容编辑
        findViewById<RichTextView>(R.id.rich_text_draft_demand_content)
            .setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // The rich text is read inside a coroutine started with launch, and the
                    // fragment is seeded with its dirty HTML and the placeholder text.
                    launch {
                        val richText = findViewById<RichTextView>(R.id.rich_text_draft_demand_content).getRichText()
                        supportFragmentManager
                            .beginTransaction()
                            .add(
                                android.R.id.content,
                                ArticleBodyEditFragment.newInstance(
                                    richText.dirty,
                                    getString(R.string.draft_create_demand)
                                )
                            )
                            .addToBackStack(ArticleBodyEditFragment::class.java.simpleName)
                            .commitAllowingStateLoss()
                    }

                }
                // Returning true consumes every touch event, so the rich text view never handles
                // touches itself; only ACTION_UP opens the body editor.
                true
            }


        findViewById<AppCompatTextView>(R.id.top_bar_do_more_ac_tv)
            .clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                val title = findViewById<TextView>(R.id.tv_draft_demand_title).text
                // A blank title shows a snackbar and stops before the content is checked.
                if (title.isNullOrBlank()){
                    Snackbar.make(window.decorView.rootView, "请输入需求标题 :)", Snackbar.LENGTH_SHORT).show();
                    return@subscribe
                }

                launch {
                    val richText = findViewById<RichTextView>(R.id.rich_text_draft_demand_content).getRichText()
                    // The body is checked on its dirty HTML, so whitespace-only content counts as
                    // empty.
                    if (richText.dirty.isBlank()){
                        Snackbar.make(window.decorView.rootView, "请输入需求内容 :)", Snackbar.LENGTH_SHORT).show();
                        return@launch
                    }



                    // With no changes the activity finishes without calling setResult, so the
                    // caller gets the default canceled result and nothing is saved.
                    if (needUpdate){
                        // The button labelled as confirm is registered as the negative button and
                        // runs formatHtml; the one labelled as cancel is the positive button and
                        // closes without saving.
                        AlertDialog.Builder(this@DraftDemandEditActivity,R.style.AppCompatAlertDialogStyle)
                            .setTitle("确认修改需求")
                            .setMessage("由于您修改了约稿需求或约稿标题，需接稿人重新评估是否接稿？")
                            .setNegativeButton("确定", DialogInterface.OnClickListener { dialog, which ->
                                formatHtml(richText)
                            })
                            .setPositiveButton("取消", DialogInterface.OnClickListener { dialog, which ->
                                dialog.dismiss()
                                ActivityCompat.finishAfterTransition(this@DraftDemandEditActivity)
                            })
                            .show()
                    }else{
                        ActivityCompat.finishAfterTransition(this@DraftDemandEditActivity)
                    }


                }






            }
            .addTo(compositeDisposable)

    }

    /**
     * Builds the save request by collecting image URLs in order and serializing them with Gson to
     * a JSON array; two images give ["u1","u2"]. The cleanCp form is sent as content, and the
     * title comes from the on-screen TextView.
     */
    private fun formatHtml(htmlBean: RichTextView.RichText) {
        val images = mutableListOf<String>()
        htmlBean.images.forEach {richImg->
            images.add(richImg.url)
        }
        // A missing bean or id falls back to an empty string.
        val id = viewModel.draftBean.value?.id?:""
        val title = findViewById<TextView>(R.id.tv_draft_demand_title).text.toString()
        val orgContent = htmlBean.cleanCp
        val imgList = Gson().toJson(images)

        // The callback receives the saved draft, returns it under INTENT_DRAFT_BEAN with
        // RESULT_OK, and finishes; on this path the activity closes only through this callback.
        viewModel.saveDraft(this,id,title,orgContent,imgList){intentDraft->
            val intent = Intent().apply {
                putExtra(INTENT_DRAFT_BEAN,intentDraft)
            }
            this.setResult(Activity.RESULT_OK,intent)
            ActivityCompat.finishAfterTransition(this)
        }
    }

    override fun doneArticleTitleEdit(articleTitle: String) {
        // Pops inclusively by the name used when the fragment was added, which removes the title
        // fragment.
        supportFragmentManager.popBackStack(
            ArticleTitleEditFragment::class.java.simpleName,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )

        findViewById<TextView>(R.id.tv_draft_demand_title).text = articleTitle

        val oldTitle = viewModel.draftBean.value?.title?:""
        // Example: original "A" edited to "B" sets the flag to true; a later edit back to "A"
        // keeps it true.
        needUpdate = needUpdate || articleTitle != oldTitle
        KeyboardHelper.hide(this)
    }

    override fun doneArticleBodyEdit(richText: RichTextView.RichText) {
        supportFragmentManager.popBackStack(
            ArticleBodyEditFragment::class.java.simpleName,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )


        // Emptying the body always marks a change, even when the original html was also empty, and
        // restores the placeholder.
        if (richText.dirty.isEmpty()){
            findViewById<RichTextView>(R.id.rich_text_draft_demand_content).setRichTextHtmlStr("")
            findViewById<RichTextView>(R.id.rich_text_draft_demand_content).setPlaceholder(getString(R.string.draft_create_demand))
            needUpdate = true

        }else{
            findViewById<RichTextView>(R.id.rich_text_draft_demand_content).setRichTextHtmlStr(richText.dirty)
            // Compares against the original bean's html, not against the previous on-screen
            // content.
            needUpdate = needUpdate || richText.dirty != (viewModel.draftBean.value?.html?:"")
        }
        KeyboardHelper.hide(this)


    }


    override fun onDestroy() {
        // Releases the rich text view before the superclass teardown.
        findViewById<RichTextView>(R.id.rich_text_draft_demand_content).destroy()
        super.onDestroy()
    }



    companion object{

        /**
         * The same key carries the incoming bean and the saved draft in the result.
         */
        const val INTENT_DRAFT_BEAN = "intentDraftBean"

        fun startActivity(activity:Activity,andPreviewBean: DraftDemandAndPreviewBean){
            val intent = Intent(activity,DraftDemandEditActivity::class.java).apply {
                putExtra(INTENT_DRAFT_BEAN,andPreviewBean)
            }

            // The scene transition pairs with the finishAfterTransition calls used to close.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity)

            // Uses request code 0, so the result comes back to the calling activity's
            // onActivityResult.
            ActivityCompat.startActivityForResult(
                activity,
                intent,
                0,
                options.toBundle()
            )

        }
    }
}
