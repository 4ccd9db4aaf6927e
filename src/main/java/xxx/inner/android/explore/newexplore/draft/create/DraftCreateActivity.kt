/*
 * Hosts the screen for creating a commission request ("约稿"): a creator, a title and a rich-text
 * demand. The title and the demand are edited in fragments added over the content view, which hand
 * results back through the Communicator callbacks. SearchCreatorActivity returns the chosen
 * creator. Send checks the creator, then the title, then the demand, posts them with createDraft
 * and opens DraftDetailActivity on success. Cancel closes at once when nothing is filled in, and
 * otherwise asks first.
 */
package xxx.inner.android.explore.newexplore.draft.create

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import app.inner.android.ErrorConsumer
import app.inner.android.BaseActivity
import app.inner.android.R
import xxx.inner.android.common.KeyboardHelper
import xxx.inner.android.common.RichTextView
import xxx.inner.android.entity.UiOrigin
import xxx.inner.android.explore.newexplore.CommonExploreLoadImageUtils
import xxx.inner.android.explore.newexplore.draft.detail.DraftDetailActivity
import xxx.inner.android.media.image.AvatarDraweeView
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor
import xxx.inner.android.work.article.ArticleBodyEditFragment
import xxx.inner.android.work.article.ArticleTitleEditFragment
import java.util.concurrent.TimeUnit

/**
 * Implements both editor Communicator interfaces so the title and body fragments can report their
 * edits back here.
 */
class DraftCreateActivity : BaseActivity(), ArticleBodyEditFragment.Communicator,
		ArticleTitleEditFragment.Communicator {

	companion object {
	}

	/**
	 * Id of the chosen creator. It is set only by initUserInfo, and send is refused while it is
	 * null or empty.
	 */
	private var creatorId: String? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.explore_activity_draft_create)
		// A creator may already come with the launching intent under the same key that
		// onActivityResult reads; if it is absent, the invite prompt stays visible.
		initUserInfo(intent.getParcelableExtra("draftGetCreator"))
		// Each button uses throttleFirst(1000 ms): after a tap at 0 ms, a second tap at 600 ms is
		// dropped and one at 1200 ms gets through.
		findViewById<AppCompatTextView>(R.id.tv_draft_cancel)!!
			.clicks()
			.throttleFirst(1000, TimeUnit.MILLISECONDS)
			.subscribe {
				// Reading the rich text runs inside a coroutine, so the empty check and the dialog
				// happen after getRichText completes.
				launch {
					val dirty = findViewById<RichTextView>(R.id.rtv_draft_demand)!!.getRichText().dirty
					// Leaves without asking only when all three inputs are empty; any creator,
					// title or demand text brings up the confirm dialog.
					if (creatorId.isNullOrEmpty() && findViewById<AppCompatTextView>(R.id.tv_draft_title)!!.text.isNullOrBlank() && dirty.isBlank()) {
						this@DraftCreateActivity.finish()
					} else {
						val alertDialogBuilder = AlertDialog.Builder(
							this@DraftCreateActivity,
							R.style.AppCompatAlertDialogStyle
						)

						// The negative button confirms leaving and the positive button keeps the
						// user on the screen.
						alertDialogBuilder
							.setTitle("是否放弃约稿？")
							.setMessage("*放弃后，不会保留约稿需求")
							.setNegativeButton("确定") { _, _ ->
								//退出
								this@DraftCreateActivity.finish()
							}
							.setPositiveButton("考虑一下") { dialog, _ ->
								dialog.dismiss()
							}
						//显示AlertDialog
						alertDialogBuilder.show()
					}
				}
			}
			.addTo(compositeDisposable)

		findViewById<AppCompatTextView>(R.id.tv_draft_send)!!.clicks()
			.throttleFirst(1000, TimeUnit.MILLISECONDS)
			.subscribe {
				// Checks run in the order creator, then title, then demand; the first one that
				// fails shows its snackbar and stops the send.
				if (creatorId.isNullOrEmpty()) {
					Snackbar
						.make(
							window.decorView.rootView,
							"请邀请创作者 :)",
							Snackbar.LENGTH_SHORT
						)
						.show()
					return@subscribe
				} else if (findViewById<AppCompatTextView>(R.id.tv_draft_title)!!.text.isNullOrBlank()) {
					Snackbar
						.make(
							window.decorView.rootView,
							"请填写约稿标题 :)",
							Snackbar.LENGTH_SHORT
						)
						.show()
					return@subscribe
				}
				val draftTitle = findViewById<AppCompatTextView>(R.id.tv_draft_title)!!.text.toString()
				launch {
					val richText = findViewById<RichTextView>(R.id.rtv_draft_demand)!!.getRichText()
					// The demand check sits inside the coroutine because it needs the rich text
					// that getRichText returns.
					if (richText.dirty.isBlank()) {
						Snackbar
							.make(
								window.decorView.rootView,
								"请填写约稿需求 :)",
								Snackbar.LENGTH_SHORT
							)
							.show()
					} else {
						// Only each image's url is kept. The list is sent as a JSON array string
						// next to the cleaned text.
						val imgList = arrayListOf<String>()
						richText.images.forEach {
							imgList.add(it.url)
						}
						ApiResponseProcessor.apiResponseCommonProcessing(
							ApiNetServer.rxRequests.createDraft(
								creatorId ?: "",
								draftTitle,
								richText.cleanCp,
								Gson().toJson(imgList)
							),
							this@DraftCreateActivity
						).subscribe(
							{
								// Removes any ShareDialogFragment still attached before leaving,
								// so it is not left in this activity's fragment manager.
								supportFragmentManager.findFragmentByTag("ShareDialogFragment")?.let {
									supportFragmentManager.beginTransaction().remove(it).commit()
								}
								// Falls back to an empty code when the response carries no draft
								// detail. Failures go to ErrorConsumer and the screen stays open.
								DraftDetailActivity.start(this@DraftCreateActivity, it.draftDetail?.draftCode ?: "")
								finish()
							}, ErrorConsumer()
						)
					}
				}
			}
			.addTo(compositeDisposable)

		findViewById<AppCompatTextView>(R.id.tv_draft_title)!!.clicks()
			.throttleFirst(1000, TimeUnit.MILLISECONDS)
			.subscribe {
				val draftTitle = findViewById<AppCompatTextView>(R.id.tv_draft_title)!!.text.toString()
				// The back-stack entry is named after the fragment class, and doneArticleTitleEdit
				// pops it by that same name.
				supportFragmentManager.beginTransaction()
					.add(
						android.R.id.content,
						ArticleTitleEditFragment.newInstance(draftTitle, "约稿标题")
					)
					.addToBackStack(ArticleTitleEditFragment::class.java.simpleName)
					.commitAllowingStateLoss()
			}
			.addTo(compositeDisposable)


		findViewById<RichTextView>(R.id.rtv_draft_demand)!!.let {
			it.setBackgroundColor(Color.WHITE)
			it.setPlaceholder(getString(R.string.draft_create_demand))
			// The rich-text view is not edited in place; lifting a finger opens
			// ArticleBodyEditFragment loaded with the current content.
			it.setOnTouchListener { v, event ->
				if (event.action == MotionEvent.ACTION_UP) {
					launch {
						val dirty = findViewById<RichTextView>(R.id.rtv_draft_demand)!!.getRichText().dirty
						supportFragmentManager.beginTransaction()
							.add(
								android.R.id.content,
								ArticleBodyEditFragment.newInstance(
									dirty, getString(R.string.draft_create_demand), false, "约稿需求"
								)
							)
							.addToBackStack(ArticleBodyEditFragment::class.java.simpleName)
							.commitAllowingStateLoss()
					}
				}
				// Returning true consumes every touch event, so the view itself never handles
				// touches.
				true
			}
		}
		findViewById<TextView>(R.id.tv_draft_invite_creator)!!.clicks()
			.throttleFirst(1000, TimeUnit.MILLISECONDS)
			.subscribe {
				// Both the invite button and the change button start the same search with request
				// code 0.
				val intent = Intent(this@DraftCreateActivity, SearchCreatorActivity::class.java)
				ActivityCompat.startActivityForResult(
					this@DraftCreateActivity,
					intent,
					0,
					ActivityOptionsCompat.makeSceneTransitionAnimation(this@DraftCreateActivity).toBundle()
				)
			}
			.addTo(compositeDisposable)
		findViewById<AppCompatTextView>(R.id.explore_creator_change)!!.clicks()
			.throttleFirst(1000, TimeUnit.MILLISECONDS)
			.subscribe {
				val intent = Intent(this@DraftCreateActivity, SearchCreatorActivity::class.java)
				ActivityCompat.startActivityForResult(
					this@DraftCreateActivity,
					intent,
					0,
					ActivityOptionsCompat.makeSceneTransitionAnimation(this@DraftCreateActivity).toBundle()
				)
			}
			.addTo(compositeDisposable)

		// 首次打开时弹出约稿须知
		val dangerousOpen = application.getSharedPreferences("dangerous_to_open", Context.MODE_PRIVATE)
		// A missing key reads as 0, which counts as a first open.
		val askDraftFirstToOpen = dangerousOpen.getInt("draftFirstToOpen", 0)
		if (askDraftFirstToOpen == 0) {
			// The regulation dialog is posted 400 ms later rather than shown during onCreate.
			Handler().postDelayed({
				showRegulationPopUpWindow()
			}, 400)
		}
	}

	/**
	 * Pops the title editor, including its own entry, then copies the returned title into the
	 * label.
	 */
	override fun doneArticleTitleEdit(articleTitle: String) {
		supportFragmentManager.popBackStack(
			ArticleTitleEditFragment::class.java.simpleName,
			FragmentManager.POP_BACK_STACK_INCLUSIVE
		)
		findViewById<AppCompatTextView>(R.id.tv_draft_title)!!.text = articleTitle
		KeyboardHelper.hide(this@DraftCreateActivity)
	}

	override fun doneArticleBodyEdit(richText: RichTextView.RichText) {
		supportFragmentManager.popBackStack(
			ArticleBodyEditFragment::class.java.simpleName,
			FragmentManager.POP_BACK_STACK_INCLUSIVE
		)
		// An empty result clears the view and puts the placeholder back; otherwise the returned
		// HTML is shown.
		if (richText.dirty.isEmpty()) {
			findViewById<RichTextView>(R.id.rtv_draft_demand)!!.setRichTextHtmlStr("")
			findViewById<RichTextView>(R.id.rtv_draft_demand)!!.setPlaceholder(getString(R.string.draft_create_demand))
		} else {
			findViewById<RichTextView>(R.id.rtv_draft_demand)!!.setRichTextHtmlStr(richText.dirty)
		}
		KeyboardHelper.hide(this@DraftCreateActivity)
	}

	/**
	 * A null origin changes nothing. Otherwise the invite prompt is swapped for the creator panel
	 * and creatorId is replaced.
	 */
	private fun initUserInfo(body: UiOrigin?) {
		body?.let {
			findViewById<TextView>(R.id.tv_draft_invite_creator)!!.visibility =
				View.GONE
			findViewById<ConstraintLayout>(R.id.cl_creator_choose)!!.visibility =
				View.VISIBLE
			findViewById<AppCompatTextView>(R.id.explore_creator_name)!!.text =
				body.originName
			findViewById<AppCompatTextView>(R.id.explore_creator_tag)!!.text =
				body.otherName
			creatorId = body.id
			CommonExploreLoadImageUtils.INSTANCE.loadAvatarImageAndKindIcon(
				findViewById<AvatarDraweeView>(R.id.explore_user_avatar_sdv)!!,
				body.avatar,
				body.originIcon
			)
		}
	}

	private fun showRegulationPopUpWindow() {
		RegulationDialogFragment().show(
			supportFragmentManager,
			RegulationDialogFragment::class.java.simpleName
		)
	}

	/**
	 * Any OK result that carries data is taken as a creator pick, whatever its request code.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (Activity.RESULT_OK == resultCode && data != null) {
			initUserInfo(data.getParcelableExtra("draftGetCreator"))
		}
	}

	override fun onDestroy() {
		// The rich-text view is destroyed before the superclass teardown runs.
		findViewById<RichTextView>(R.id.rtv_draft_demand)!!.destroy()
		super.onDestroy()
	}
}
