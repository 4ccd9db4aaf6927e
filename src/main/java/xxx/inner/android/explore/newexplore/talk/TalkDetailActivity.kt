/*
 * Shows one talk comment in detail, loading it by the comment id passed in the intent and wiring
 * the page's taps. Once the view model returns the detail, a coroutine fills the views and only
 * then registers most click handlers, all throttled and collected in the inherited
 * compositeDisposable. Tapping the avatar, name or flag opens the author's profile. Following the
 * author hides the follow button and then briefly shows it again as a fading confirmation.
 * Deleting from the more-menu sets result 999 and finishes, which the caller sees because
 * startActivity launches this screen for a result.
 */
package xxx.inner.android.explore.newexplore.talk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels

import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.explore_activity_talk_detail.*
import kotlinx.coroutines.launch

import app.inner.android.BaseActivity
import app.inner.android.ApiErrorConsumer
import app.inner.android.R
import xxx.inner.android.common.CommonKt
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor
import xxx.inner.android.explore.newexplore.ExploreTalkViewModel
import xxx.inner.android.user.UserBrowseActivity

class TalkDetailActivity : BaseActivity() {


    /**
     * Scoped to this activity through viewModels(), so it is created lazily on first use inside
     * the loading coroutine.
     */
    private val viewModel: ExploreTalkViewModel by viewModels()

    /**
     * Falls back to an empty string when the extra is absent, and that empty id is still sent to
     * commentViewDetail and, on delete, to removeTalkComment.
     */
    private var commentId: String = ""


    companion object {
        const val FROM_TOP = "top"
        const val FROM_OTHER = "other"
        private const val INIT_TALK_COMMENT_ID = "init_talk_comment_id"
        private const val INIT_TALK_FROM = "init_talk_from"

        /**
         * Uses request code 0, so the calling activity receives the 999 result set after a
         * successful delete; from defaults to FROM_TOP when not given.
         */
        fun startActivity(activity: Activity, commentId: String,from:String = FROM_TOP) {
            val i = Intent(activity, TalkDetailActivity::class.java)
            i.putExtra(INIT_TALK_COMMENT_ID, commentId)
            i.putExtra(INIT_TALK_FROM, from)
            activity.startActivityForResult(i, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.explore_activity_talk_detail)

        commentId = intent.getStringExtra(INIT_TALK_COMMENT_ID) ?: ""

        // throttleFirst keeps only the first tap in each 1000 ms window, so a double tap calls
        // finish once; every other click handler here uses the same window.
        top_bar_up_back_ac_ib.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe({
                finish()
            }).addTo(compositeDisposable)

        // Apart from back, every handler is registered only after commentViewDetail returns, so
        // taps on these views do nothing until the detail has loaded.
        launch {
            val exploreTalkDetail = viewModel.commentViewDetail(commentId)
            tv_explore_talk_title.text = exploreTalkDetail.simpleTalk?.talkTitle ?: ""
            siv_explore_talk_head.load(exploreTalkDetail.commentInfo?.user?.avatar?.url ?: "")
            tv_explore_talk_name.text = exploreTalkDetail.commentInfo?.user?.originName ?: ""
            tv_explore_talk_user_flag.text = exploreTalkDetail.commentInfo?.user?.otherName
            // A missing followId counts as 0 and leaves the button visible, as it does for an
            // author not yet followed.
            setupFollowActionButton(follow_author_ac_tv, exploreTalkDetail.commentInfo?.user?.followId ?:0)
            follow_author_ac_tv.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe({
                    // The author id is read when the tap happens; if it is missing, follow is sent
                    // an empty id.
                    follow(exploreTalkDetail.commentInfo?.user?.id ?: "")
                }).addTo(compositeDisposable)
            rtvTalkDetailContent.setRichTextHtmlStr(exploreTalkDetail.commentInfo?.content ?: "")
            rtvTalkDetailContent.applyRenderConfig()
            tv_explore_talk_time.text = CommonKt.formatData(exploreTalkDetail.commentInfo?.createTime)
            // The floor number is put into the talk_now_floor format string, with 0 used when the
            // floor is absent.
            tv_talk_floor.text = String.format(getString(R.string.talk_now_floor), exploreTalkDetail.commentInfo?.floor ?: 0)

            // Both null and empty quote text hide the quote view, so no blank box is shown.
            if (exploreTalkDetail.commentInfo?.quoteContent.isNullOrEmpty()) {
                tv_talk_explore_quote.visibility = View.GONE
            } else {
                tv_talk_explore_quote.visibility = View.VISIBLE
                tv_talk_explore_quote.text = exploreTalkDetail.commentInfo?.quoteContent
            }

            // Avatar, name and flag each open the same profile screen, and the userId extra may be
            // null if the author is missing.
            siv_explore_talk_head.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe({
                    startActivity(Intent(this@TalkDetailActivity, UserBrowseActivity::class.java).apply {
                        putExtra("userId", exploreTalkDetail.commentInfo?.user?.id)
                    })
                }).addTo(compositeDisposable)

            tv_explore_talk_name.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe({
                    startActivity(Intent(this@TalkDetailActivity, UserBrowseActivity::class.java).apply {
                        putExtra("userId", exploreTalkDetail.commentInfo?.user?.id)
                    })
                }).addTo(compositeDisposable)

            tv_explore_talk_user_flag.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe({
                    startActivity(Intent(this@TalkDetailActivity, UserBrowseActivity::class.java).apply {
                        putExtra("userId", exploreTalkDetail.commentInfo?.user?.id)
                    })
                }).addTo(compositeDisposable)

            top_bar_do_more_ac_ib.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe({
                    // The dialog gets the comment id and the author id, and it calls delete on
                    // this listener when the user asks to remove the comment.
                    TalkSettingDialog().setTalkCommentInfo(commentId, exploreTalkDetail.commentInfo?.user?.id ?: "")
                        .setTalkDeleteListener(object : TalkSettingDialog.TalkDeleteListener {
                            override fun delete() {
                                // Only a successful removal sets result 999 and closes the screen;
                                // a failure goes to ApiErrorConsumer and the screen stays open.
                                ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.removeTalkComment(commentId),this@TalkDetailActivity).subscribe({
                                    setResult(999)
                                    finish()
                                },ApiErrorConsumer())
                            }
                        }).show(supportFragmentManager,TalkSettingDialog::class.java.simpleName)
                }).addTo(compositeDisposable)

            tv_explore_talk_title.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe({
                    // The literals match FROM_TOP and FROM_OTHER. Top only closes this screen,
                    // other also opens the talk list for the talk code, and a missing or different
                    // value does nothing.
                    when(intent.getStringExtra(INIT_TALK_FROM)){
                        "top" -> finish()
                        "other" -> {finish()
                            TalkDetailListActivity.startActivity(this@TalkDetailActivity,exploreTalkDetail.simpleTalk?.talkCode ?: "")}
                    }

                }).addTo(compositeDisposable)

        }
    }

    /**
     * On success, passing 1 hides the button, and startFollowedAnimation then makes it visible
     * again with new text before fading it out.
     */
    private fun follow(userId: String){
        ApiResponseProcessor.apiResponseCommonProcessing(
            ApiNetServer.rxRequests.subscribeUser(userId),this@TalkDetailActivity)
            .subscribe({
                setupFollowActionButton(follow_author_ac_tv, 1)
                startFollowedAnimation(follow_author_ac_tv)
            }, ApiErrorConsumer())

    }

    /**
     * Only a value of 0 shows the button; for example 1 hides it. A null view is skipped.
     */
    private fun setupFollowActionButton(followButton: TextView?, isFollowed: Int) {
        followButton?.visibility = if (isFollowed == 0)
            View.VISIBLE else View.GONE
    }

    /**
     * 启动关注成功动画
     * @param followedView  关注成功提示文本视图
     */
    private fun startFollowedAnimation(followedView: TextView) {
        // 设置"已关注"提示文本
        followedView.text = "已关注"
        // 显示关注成功提示
        followedView.visibility = View.VISIBLE

        // 1. 初始状态：完全不透明
        followedView.alpha = 1f

        // 2. 创建渐隐动画
        val fadeOut = followedView.animate().apply {
            // 3. 设置目标透明度（完全透明）
            alpha(0f)
            // 4. 设置动画时长（300毫秒）
            duration = 300
            // 5. 设置动画开始前的延迟（1000毫秒后开始）
            startDelay = 1000
            // 6. 设置动画结束监听器
            withEndAction {
                // 7. 动画结束后隐藏视图
                followedView.visibility = View.GONE
            }
        }

        // 8. 启动动画
        fadeOut.start()
    }

}
