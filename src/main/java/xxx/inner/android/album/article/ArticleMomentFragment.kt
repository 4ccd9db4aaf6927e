/*
 * Shows an article's comment list as a bottom sheet that slides in over the current screen. The
 * moment passed to newInstance goes from the arguments into ArticleCommentViewModel, whose
 * comments and load-more state LiveData drive MediaCommentDetailAdapter. Pull-to-refresh and the
 * sort toggle both call switchCommentSortByTypeAndRefreshComment with the current sortType.
 * Replies open a CommentInputEditorFragment that calls back into onCommentPostSuccess, which
 * updates the view model and tells a CommentFinishListener (parent fragment or activity) the item
 * position. The enter animation first fades the background mask in, then brings the input bar's
 * bottom margin down to zero.
 */
package xxx.inner.android.album.article

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.inner.android.BaseActivity
import app.inner.android.BaseFragment
import app.inner.android.R
import app.inner.android.nonNull
import xxx.inner.android.common.BxLinearLayoutManager
import xxx.inner.android.common.FlexBoxLayoutMaxLines
import xxx.inner.android.common.SmartSwipeRefreshLayout
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.entity.UiMomentComment
import xxx.inner.android.entity.UiOrigin
import xxx.inner.android.moment.CommentInputEditorFragment
import app.inner.android.tag.TagBrowseActivity
import xxx.inner.android.user.UserBrowseActivity
import xxx.inner.android.workdetails.BaseMomentDetailAdapter

/**
 * 文章评论页
 */
class ArticleMomentFragment : BaseFragment(), CommentInputEditorFragment.Communicator {

    /**
     * Argument keys written by newInstance and read back in onCreateView and _positionDelegate;
     * both sides must use the same constants.
     */
    companion object {
        private const val INIT_MOMENT_BEAN = "init_moment_bean"
        private const val INIT_MOMENT_POSITION = "init_moment_position"

        /**
         * Puts the moment and its list position into the arguments so they survive fragment
         * recreation. The position is only used when telling the listener that a comment count
         * changed.
         */
        fun newInstance(uiMoment: UiMoment, position: Int): ArticleMomentFragment {
            return ArticleMomentFragment()
                    .apply {
                        arguments = Bundle().apply {
                            putInt(INIT_MOMENT_POSITION, position)
                            putParcelable(INIT_MOMENT_BEAN, uiMoment)
                        }
                    }
        }
    }

    /**
     * Both animators are kept in fields, but they are only ever assigned and started, never read
     * or cancelled.
     */
    private var bgArgbAnimator: ValueAnimator? = null
    private var marginAnimator: ValueAnimator? = null

    private var mCommentedCount = 0
    /**
     * Start and end colours of the mask fade, both given as ARGB ints to ValueAnimator.ofArgb.
     */
    private val bgArgbFrom = 0
    private val bgArgbTo = 0x4D000000

    private val mediaViewModel = ArticleCommentViewModel(AlbumArticleDetailsRepository())
    private var mediaAdapter: MediaCommentDetailAdapter? = null

    // 1: 热度; 2: 按最新;
    // 评论排序方式
    private var sortType = 1

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Builds everything from the inflated view before it is attached. The moment must reach
        // the view model first, because the adapter and the click handlers read
        // mediaViewModel.work and comments right after.
        return inflater.inflate(R.layout.album_fragment_article_detail_comment, container, false)
                .also { contentView ->

                    val parcelable: UiMoment = arguments?.getParcelable(INIT_MOMENT_BEAN)
                            ?: UiMoment()

                    mediaViewModel.initialize(parcelable)

                    val recycler = contentView.findViewById<RecyclerView>(R.id.media_comment_rv)!!
                    recycler.layoutManager = BxLinearLayoutManager(context)
                    // The adapter starts with whatever comments are already loaded, or an empty
                    // list. Remove goes to the view model, and reply opens the editor aimed at
                    // that comment.
                    mediaAdapter = MediaCommentDetailAdapter(
                            requireActivity() as BaseActivity,
                            mediaViewModel.comments.value ?: emptyList(),
                            onItemRemove = { comment -> mediaViewModel.removeComment(comment) },
                            onItemReply = { comment ->
                                showCommentInputFragment(comment)
                            }
                    )
                    // Paging is pulled by the adapter: when it reaches its load-more point it asks
                    // the view model for the next page of the current sort.
                    mediaAdapter?.setOnLoadingMoreListener {
                        mediaViewModel.getMoreCommentsOfCurrent()
                    }

                    mediaViewModel.commentLoadMoreState.nonNull().observe(this,
                            Observer {
                                mediaAdapter?.setLoadMoreState(it)
                            })

                    mediaViewModel.comments.nonNull().observe(this, Observer {
                        contentView.findViewById<RecyclerView>(R.id.media_comment_rv)!!
                    })

                    contentView.findViewById<RecyclerView>(R.id.media_comment_rv)!!
                            .adapter = mediaAdapter

                    // Swipe-to-refresh reloads with the current sortType. The spinner is stopped
                    // by the comments observer in onViewCreated once page 1 arrives.
                    contentView.findViewById<SmartSwipeRefreshLayout>(R.id.moment_detail_srl)!!
                            .setOnRefreshListener {
                                mediaViewModel.switchCommentSortByTypeAndRefreshComment(sortType)
                            }

                    // Tapping the dim mask closes the sheet by popping the activity back stack.
                    // throttleFirst keeps a double tap inside one second from popping twice.
                    contentView.findViewById<FrameLayout>(R.id.background_mask_fl)!!
                            .clicks()
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe {
                                requireActivity().supportFragmentManager.popBackStack()
                            }
                            .addTo(compositeDisposable)

                    contentView.findViewById<AppCompatTextView>(R.id.comment_sort_action_tv)!!
                            .clicks()
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe {
                                // Toggles between 1 and 2 and then shows the label of the new
                                // order, so two taps return to 1 / "最热".
                                sortType = if (sortType == 1) 2 else 1
                                contentView.findViewById<AppCompatTextView>(R.id.comment_sort_action_tv)!!
                                        .text = if (sortType == 1) "最热" else "最新"

                                mediaViewModel.switchCommentSortByTypeAndRefreshComment(sortType)
                            }
                            .addTo(compositeDisposable)

                    contentView.findViewById<ConstraintLayout>(R.id.comment_user_input_container)!!
                            .clicks()
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe {
                                // Opens the editor only when the moment is loaded. It passes a
                                // blank UiMomentComment, not a specific comment as the adapter's
                                // reply path does.
                                mediaViewModel.work.value?.let {
                                    showCommentInputFragment(UiMomentComment())
                                }
                            }
                            .addTo(compositeDisposable)

                    // A freshly inflated view is normally not laid out yet, so the listener branch
                    // is the usual one. The listener removes itself first so the animation starts
                    // once, not on every later layout pass.
                    if (contentView.isLaidOut) {
                        contentView.post { startBottomSheetLikedEnterAnimation(contentView) }
                    } else {
                        contentView.viewTreeObserver
                                .addOnGlobalLayoutListener(
                                        object : ViewTreeObserver.OnGlobalLayoutListener {
                                            override fun onGlobalLayout() {
                                                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                                startBottomSheetLikedEnterAnimation(contentView)
                                            }
                                        }
                                )
                    }
                }
    }

    /**
     * Looks for the listener in the parent fragment when there is one, else in the activity. If a
     * parent fragment exists but does not implement the interface, the result is null and the
     * activity is not tried.
     */
    private val _listenerDelegate = lazy {
        if (parentFragment != null) {
            parentFragment as? CommentFinishListener
        } else {
            activity as? CommentFinishListener
        }
    }

    private val _positionDelegate = lazy {
        // Yields 0 when the arguments are missing, and getInt also returns 0 when the key is
        // absent.
        arguments?.getInt(INIT_MOMENT_POSITION) ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both refresh and load-more replace the adapter data with the whole list. Only a page-1
        // result also ends the swipe spinner, so a load-more result leaves it alone.
        mediaViewModel.comments.nonNull().observe(this, Observer {
            if (it != null) {
                // 如果重新获取的第一页数据
                if (mediaViewModel.commentCurrentPage == 1) {
                    mediaAdapter?.setNewDataByNotifyWholeChange(it)
                    view.findViewById<SmartSwipeRefreshLayout>(R.id.moment_detail_srl)!!
                            .isRefreshing = false
                } else {
                    mediaAdapter?.setNewDataByNotifyWholeChange(it)
                }
            }
        })

        mediaViewModel.commentLoadMoreState.nonNull().observe(this,
                Observer {
                    if (it != null) {
                        mediaAdapter?.setLoadMoreState(it)
                    }
                })

        // The first load runs here, after the observers above are registered, using the default
        // sortType of 1.
        mediaViewModel.switchCommentSortByTypeAndRefreshComment(sortType)

        // Mentions, tags and the count are filled once from the work value present now; later
        // changes to work are not observed here.
        mediaViewModel.work.value?.let {
            view.findViewById<FlexBoxLayoutMaxLines>(R.id.honey_mention_list)?.run {
                // Clearing first means the rows never hold stale or duplicated children, and an
                // empty list hides the row entirely.
                removeAllViews()
                if (it.mentionList.isEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    it.mentionList.forEach { origin ->
                        addView(createMentionView(origin))
                    }
                }
            }


            view.findViewById<FlexBoxLayoutMaxLines>(R.id.honey_tag_list)?.run {
                removeAllViews()
                if (it.tagList.isEmpty()) {
                    visibility = View.GONE

                } else {
                    visibility = View.VISIBLE
                    it.tagList.forEach { tag ->
                        addView(createTagView(tag))
                    }
                }
            }

            mCommentedCount = it.commentedCount
            // The header shows the count taken from the moment itself, for example 12 becomes
            // "12评论".
            view.findViewById<AppCompatTextView>(R.id.comment_num_tv)!!
                    .text = "${mCommentedCount}评论"
        }
    }

    /**
     * Builds one clickable mention label using the mention format string with the origin's name. A
     * tap opens UserBrowseActivity with the origin id under "userId".
     */
    private fun createMentionView(origin: UiOrigin): TextView {
        return TextView(activity)
                .apply {
                    layoutParams = tagTextViewLayoutParamsDelegate.value
                    text = activity?.getString(R.string.moment_mention_format, origin.originName)
                    textSize = 14f
                    setTextColor(
                            ContextCompat.getColor(context, R.color.ds_brand_main_dark)
                    )
                    setOnClickListener {
                        activity?.let {
                            Intent(it, UserBrowseActivity::class.java)
                                    .also { intent -> intent.putExtra("userId", origin.id) }
                                    .let { intent -> it.startActivity(intent) }
                        }
                    }

                }
    }

    /**
     * One MarginLayoutParams instance, created on first use, is handed to every mention and tag
     * view.
     */
    private val tagTextViewLayoutParamsDelegate = lazy {
        MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * One listener serves every tag view. It reads the tag from the clicked TextView's text, so it
     * needs no per-tag state.
     */
    private val tagTextViewClickListenerDelegate = lazy {
        View.OnClickListener { v: View ->
            Intent(activity, TagBrowseActivity::class.java)
                    .let {
                        it.putExtra("tagName", (v as TextView).text)
                        activity?.startActivity(it)
                    }
        }
    }

    private fun createTagView(tag: String): TextView {
        return TextView(activity)
                .apply {
                    layoutParams = tagTextViewLayoutParamsDelegate.value
                    text = tag
                    textSize = 14f
                    setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.ds_brand_main_dark)
                    )
                    setOnClickListener(tagTextViewClickListenerDelegate.value)

                }
    }

    /**
     * The mask is disabled during the 300 ms fade so a tap on the half-faded background cannot
     * close the sheet.
     */
    private fun startBottomSheetLikedEnterAnimation(contentView: View) {

        contentView.findViewById<FrameLayout>(R.id.background_mask_fl)!!.isEnabled = false
        bgArgbAnimator = ValueAnimator.ofArgb(bgArgbFrom, bgArgbTo)
                .apply {
                    interpolator = DecelerateInterpolator()
                    duration = 300
                    addUpdateListener {
                        contentView.findViewById<FrameLayout>(R.id.background_mask_fl)!!
                                .setBackgroundColor(it.animatedValue as? Int ?: bgArgbTo)
                    }
                    start()
                }

        // Waits the same 300 ms as the fade, so the mask is enabled and the input bar starts
        // moving only after the background is fully dimmed. The coroutine runs in the fragment's
        // lifecycleScope, so it does not outlive the fragment.
        lifecycleScope.launch {
            delay(300)
            contentView.findViewById<FrameLayout>(R.id.background_mask_fl)!!.isEnabled = true
            contentView.findViewById<ConstraintLayout>(R.id.comment_user_input_container)!!
                    .let {
                        // Animates from the bar's current bottom margin (0 if the params are not
                        // margin params) down to 0 over 200 ms. For example, a layout margin of
                        // -60 would rise to 0 and move the bar into view.
                        marginAnimator = ValueAnimator
                                .ofInt(
                                        (it.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0,
                                        0
                                )
                                .apply {
                                    interpolator = DecelerateInterpolator()
                                    duration = 200
                                    addUpdateListener {
                                        contentView.findViewById<ConstraintLayout>(R.id.comment_user_input_container)!!
                                                .apply {

                                                    ((layoutParams) as MarginLayoutParams)
                                                            .apply {
                                                                // Changing the margin field alone does not trigger a
                                                                // new layout. Assigning layoutParams back calls
                                                                // requestLayout, so each frame actually moves the
                                                                // bar.
                                                                bottomMargin = it.animatedValue as? Int
                                                                        ?: 0
                                                            }
                                                            .let {
                                                                contentView.findViewById<ConstraintLayout>(R.id.comment_user_input_container)!!
                                                                        .layoutParams = it
                                                            }
                                                }
                                    }
                                    start()
                                }
                    }
        }
    }

    /**
     * requestScope and communicator are both set to this fragment, so the editor's post result
     * returns through onCommentPostSuccess.
     */
    private fun showCommentInputFragment(comment: UiMomentComment) {
        CommentInputEditorFragment
                .newInstance(comment)
                .apply {
                    requestScope = this@ArticleMomentFragment
                    communicator = this@ArticleMomentFragment
                    // Added through the activity's fragment manager over android.R.id.content, and put
                    // on the back stack, so Back removes the editor first.
                    this@ArticleMomentFragment.requireActivity().supportFragmentManager
                            .beginTransaction()
                            .add(android.R.id.content, this)
                            .addToBackStack(null)
                            .commit()
                }
    }


    /**
     * Acts only when the adapter reports a non-blank parent comment id. With a null or blank id,
     * neither the view model nor the listener hears of the new comment.
     */
    override fun onCommentPostSuccess(returnedComment: UiMomentComment) {

        mediaAdapter?.getPostParentCommentId()?.let {
            if (it.isBlank()) {
                return
            }

            mediaViewModel.afterPostChildComment(
                    it,
                    returnedComment)

            // The listener gets the list position from the arguments so the caller can update that
            // item's comment count.
            _listenerDelegate.value?.updateCommentNum(_positionDelegate.value)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the host (parent fragment or activity) to learn which list item's comment
     * count changed.
     */
    interface CommentFinishListener {
        fun updateCommentNum(position: Int)
    }

    /**
     * Passes the fragment's compositeDisposable and the work value read at construction time to
     * the shared detail adapter. It is constructed after initialize, so that value is whatever
     * initialize produced.
     */
    inner class MediaCommentDetailAdapter(
            activity: BaseActivity,
            uiComments: List<UiMomentComment>,
            onItemRemove: ((comment: UiMomentComment) -> Unit)? = null,
            onItemReply: ((comment: UiMomentComment) -> Unit)? = null
    ) : BaseMomentDetailAdapter(activity,
            compositeDisposable,
            mediaViewModel.work.value,
            uiComments,
            onItemRemove, onItemReply)

}
