/*
 * Runs the comment list on a moment's detail screen: it inflates and binds each comment row, wires
 * that row's taps, and fills in the moment's header for subclasses. Rows come from the data list
 * held by LoadMoreAdapter; onBindDataViewHolder wires the listeners first and then pushes the
 * comment into the data-binding layout. A like tap updates the icon and count at once, plays a
 * one-shot GIF, sends the request and writes the new state into the comment only when the request
 * succeeds. A row tap opens an options dialog whose communicator is this adapter, so reply, copy,
 * report and delete come back through the CommentCommunicator overrides. Every Rx subscription is
 * added to the compositeDisposable the caller passes in, so disposing it stops all clicks and
 * pending requests.
 */
package xxx.inner.android.workdetails

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Animatable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.backend.AnimationBackendDelegate
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.AnimationListener
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import app.inner.android.BaseActivity
import app.inner.android.ComplainReportActivity
import app.inner.android.ErrorConsumer
import app.inner.android.R
import xxx.inner.android.common.CustomMovementMethod
import xxx.inner.android.common.recycler.BaseHeadFootAdapter
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.common2.ThemeManager
import xxx.inner.android.entity.Account
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.entity.UiMomentComment
import xxx.inner.android.entity.UiOrigin
import xxx.inner.android.media.image.AvatarDraweeView
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor
import app.inner.android.tag.TagBrowseActivity
import xxx.inner.android.user.UserBrowseActivity
import timber.log.Timber

/**
 * Adapter for moment comments: currentMoment may be null, and then the options dialog gets an
 * empty author id; onItemRemove and onItemReply are optional, and a null one makes the matching
 * dialog action do nothing.
 */
open class BaseMomentDetailAdapter(
    private val activity: BaseActivity,
    private val compositeDisposable: CompositeDisposable,
    private val currentMoment: UiMoment?,
    uiComments: List<UiMomentComment>,
    private val onItemRemove: ((UiMomentComment) -> Unit)? = null,
    private val onItemReply: ((UiMomentComment) -> Unit)? = null
) : LoadMoreAdapter<UiMomentComment>(uiComments), CommentCommunicator {

    /** 图片查询的默认尺寸 */
    private val IMAGE_QUERY_SIZE_DEFAULT = 360
    
    /** 当前的排序方式 */
    protected var commentSortType = 1
    /**
     * Id of the last comment whose row was tapped to open the options dialog; it stays empty until
     * the first such tap, and getPostParentCommentId returns it as is.
     */
    private var selectCommentId = ""
    
    /**
     * A single lazily built params object that every tag and mention TextView receives, so all of
     * them share the same wrap-content size and margins.
     */
    private val tagTextViewLayoutParams: ViewGroup.MarginLayoutParams by lazy {
        ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private val tagTextViewTextColor by lazy {
        ContextCompat.getColor(activity, R.color.ds_brand_main_dark)
    }
    private val mentionTextViewTextColor by lazy {
        ContextCompat.getColor(activity, R.color.ds_brand_main_dark)
    }
    private val replyFontColor by lazy {
        ContextCompat.getColor(activity, R.color.ds_brand_main_dark)
    }
    /**
     * The tag text is read back from the tapped view itself, so this listener only works on
     * TextViews such as those built by createTagView.
     */
    private val tagTextViewClickListener by lazy {
        View.OnClickListener { view ->
            val intent = Intent(activity, TagBrowseActivity::class.java)
            intent.putExtra(
                "tagName",
                (view as TextView).text
            )
            activity.startActivity(intent)
        }
    }
    
    /**
     * Maps the sort state to a label: 1 shows "最热" and any other value shows "最新"; subclasses call
     * this after changing commentSortType.
     */
    protected fun setUpSortBtn(textView: TextView) {
        textView.text = if (commentSortType == 1) {
            "最热"
        } else {
            "最新"
        }
    }

    /**
     * Gives the id recorded by the most recent row tap, or an empty string if no row has been
     * tapped yet.
     */
    fun getPostParentCommentId(): String {
        return selectCommentId
    }

    /**
     * 获取行为按钮显示的字符串，1~999显示原本数值，1k~10w显示为1.1k、1.2k，恰好10w显示100k，超过10w显示100k+
     * */
    private fun getActionButtonShowingCountString(count: Int): String {
        // Worked values: 7 gives "7 ", 1234 gives 1234/1000 = 1.234, formatted to one decimal as
        // "1.2k ", 100000 gives "100k ", 250000 gives "100k+ ", and 0 or any negative count gives
        // "".
        return when (count) {
            //为了解决字符与值太过接近的问题，字符后增加空格
            //1~999的字面量显示
            in 1..999 -> {
                "${count.toString()} "
            }
            //1k~10w 缩写显示 保留1位小数
            in 1000..99999 -> {
                String.format("%.1fk ", count.toFloat().div(1000f))
            }
            //恰好10w的时候显示100k
            100000 -> {
                "100k "
            }
            else -> {
                if (count > 100000) {
                    "100k+ "
                } else {
                    //小于1时不显示
                    ""
                }
            }
        }
    }

    /** 添加已点赞的样式 */
    private fun setLikedButtonStyle(iconView: SimpleDraweeView, countView: TextView) {
        // Sets the red liked icon as the actual image, which also replaces a liking GIF that is
        // still showing once afterPlay calls this.
        iconView.setActualImageResource(R.drawable.moment_ic_like_red_on)
        countView.setTextColor(ContextCompat.getColor(countView.context, R.color.ds_brand_minor_dark))
    }
    /** 添加未点赞的样式 */
    private fun setUnLikeButtonStyle(iconView: SimpleDraweeView, countView: TextView) {
        // The off state is built as a new hierarchy with only a placeholder drawable, not through
        // setActualImageResource as the liked state is.
        iconView.hierarchy = GenericDraweeHierarchyBuilder.newInstance(activity.resources)
            .setPlaceholderImage(ContextCompat.getDrawable(activity, R.drawable.moment_ic_like_black_off))
            .build()

        countView.setTextColor(ContextCompat.getColor(countView.context, R.color.color_primary_font))
    }

    /**
     * Shows a comment's stored like state on its button; both row binding and the request-failure
     * path use this, so the button always ends up matching the comment's favourId and favourCount.
     */
    private fun setupLikeActionButton(
        rootView: View,
        iconView: SimpleDraweeView,
        countView: TextView,
        uiMomentComment: UiMomentComment
    ) {
        setButtonCountAndVisibility(uiMomentComment.favourCount, countView)
        //已点赞
        if (uiMomentComment.favourId == 1) {
            setLikedButtonStyle(iconView, countView)
        }
        //未点赞
        else {
            setUnLikeButtonStyle(iconView, countView)
        }
        // Re-enables the button here because a recycled row can still carry the disabled state set
        // while an earlier like request was running.
        rootView.isEnabled = true
    }

    /**
     * 设置 数量是否显示 & 显示的数量值
     * */
    private fun setButtonCountAndVisibility(count: Int, view: TextView) {
        val showText = getActionButtonShowingCountString(count)
        // A blank string means a count below 1, so the count view is removed from the layout
        // instead of showing an empty gap.
        if (showText.isBlank()) {
            view.text = ""
            view.visibility = View.GONE
        } else {
            view.text = showText
            view.visibility = View.VISIBLE
        }
    }

    /**
     * 播放点赞GIF
     * */
    private fun startPlayLikingGifOnlyOnce(draweeView: SimpleDraweeView, afterPlay: () -> Unit) {
        // The white GIF is picked in dark mode and the normal one otherwise, so the animation
        // stays visible on either background.
        val darkModeTest = ThemeManager.INSTANCE.isDarkMode(activity)

        val gifId = if (darkModeTest) {
            R.drawable.moment_liking_animation_white
        } else {
            R.drawable.moment_liking_animation
        }
        val gifAnimationController = run {
            val controller = draweeView.controller
            val imageRequest: ImageRequest =
                ImageRequestBuilder.newBuilderWithResourceId(gifId).build()
            // Reusing the view's old controller lets Fresco recycle it, and auto-play starts the
            // GIF as soon as it is decoded, without an explicit start call.
            Fresco.newDraweeControllerBuilder()
                .setOldController(controller)
                .setAutoPlayAnimations(true)
                .setImageRequest(imageRequest)
                .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                    override fun onFinalImageSet(
                        id: String?,
                        imageInfo: ImageInfo?,
                        animatable: Animatable?
                    ) {
                        // Only AnimatedDrawable2 exposes a swappable backend; for any other
                        // animatable no loop limit or stop listener is attached, and afterPlay
                        // does not run.
                        if (animatable is AnimatedDrawable2) {
                            //该 backend 包裹目标 backend，且用于限制播放次数
                            val loopCountBackend =
                                LoopCountModifyingBackend(animatable.animationBackend, 1)
                            animatable.animationBackend = loopCountBackend

                            animatable.setAnimationListener(
                                object : AnimationListener{
                                    override fun onAnimationStart(drawable: AnimatedDrawable2?) {
                                    }

                                    override fun onAnimationStop(drawable: AnimatedDrawable2?) {
                                        // afterPlay runs once the single loop set by the wrapping
                                        // backend has finished, which is when the caller swaps in
                                        // the static liked icon.
                                        afterPlay.invoke()
                                    }
                                    override fun onAnimationFrame(drawable: AnimatedDrawable2?, frameNr: Int) {
                                    }
                                    override fun onAnimationRepeat(drawable: AnimatedDrawable2?) {
                                    }
                                    override fun onAnimationReset(drawable: AnimatedDrawable2?) {
                                    }
                                }
                            )
                        }
                    }
                })
                .build()
        }
        draweeView.controller = gifAnimationController
    }

    /**
     * 点赞按钮的点击处理
     * */
    private fun onLikeOrUnlikeBtnClicked(
        rootView: View,
        iconView: SimpleDraweeView,
        countView: TextView,
        comment: UiMomentComment
    ) {
        // The UI is updated optimistically before the request is sent. The comment's stored
        // favourId and favourCount change only in the success callback. On failure the icon and
        // count are restored from the comment's stored state.
        val dataEqualStatus = comment.favourId

        //当前未点赞
        if (dataEqualStatus == 0){
            //执行对应的UI变化，GIF播放，按钮显隐，点赞数量变更等
            val currentCount = comment.favourCount + 1
            // Example: a stored count of 4 shows 5 right away, while comment.favourCount itself
            // stays 4 until the request succeeds.
            setButtonCountAndVisibility(currentCount, countView)
            //播放点赞动画，结束后修改样式
            startPlayLikingGifOnlyOnce(iconView){
                setLikedButtonStyle(iconView, countView)
            }
        }
        else{
            val currentCount = comment.favourCount - 1
            setButtonCountAndVisibility(currentCount, countView)
            setUnLikeButtonStyle(iconView, countView)
        }

        //发送请求
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests
            .favourBlogComment(
                comment.momentId,
                comment.id,
                //注意，请求时的参数，点赞 = 1，取消点赞 = 2
                if (comment.favourId != 0) 2 else 1
            ), activity)
            .doOnSubscribe {
                // The button is disabled for the whole request, and the 1000 ms throttle on the
                // click stream only blocks rapid taps, so a second toggle cannot start before this
                // one ends.
                rootView.isEnabled = false
            }
            .doFinally {
                // doFinally runs on both success and error, so the button is enabled again
                // whichever way the request ends.
                rootView.isEnabled = true
            }
            .subscribe({
                //请求成功后同步评论的点赞状态
                if (comment.favourId == 0) {
                    // The flip reads favourId again at success time: 0 becomes liked with one more
                    // like, and anything else becomes unliked with one fewer.
                    comment.favourId = 1
                    comment.favourCount += 1
                } else {
                    comment.favourId = 0
                    comment.favourCount -= 1
                }
            }, {
                // On error the comment was never changed, so redrawing from it undoes the
                // optimistic icon and count before the error is reported.
                setupLikeActionButton(rootView, iconView, countView, comment)
                ErrorConsumer().accept(it)
            })
            .addTo(compositeDisposable)

    }

    /** 创建一个新的Tag样的TextView并返回 */
    private fun createTagView(tag: String): TextView {
        // Builds a clickable tag label; the shared listener opens the tag browser with this
        // label's text as the tagName extra.
        val textView = TextView(activity)
        textView.layoutParams = tagTextViewLayoutParams
        textView.text = tag
        textView.textSize = 14f
        textView.setTextColor(tagTextViewTextColor)
        textView.setOnClickListener(tagTextViewClickListener)
        return textView
    }

    private fun createMentionView(user:UiOrigin):TextView{
        val textView = TextView(activity)
        textView.layoutParams = tagTextViewLayoutParams
        // The label comes from the moment_mention_format string filled with the user's name, and a
        // tap opens that user's profile by id.
        textView.text = activity.getString(R.string.moment_mention_format, user.originName)
        textView.textSize = 14f
        textView.setTextColor(mentionTextViewTextColor)
        textView.setOnClickListener {
            activity.startActivity(Intent(activity, UserBrowseActivity::class.java)
                .putExtra("userId", user.id))
        }
        return textView
    }

    private fun setupMentionList(flexBox: View , uiMoment: UiMoment){
        // findViewById also matches the view it is called on, so callers may pass the mention
        // flexbox itself; if no such view is found, every step below is skipped through the safe
        // calls.
        val flexbox = flexBox.findViewById<FlexboxLayout>(R.id.moment_mention_fl)
        flexbox?.removeAllViews()
        uiMoment.mentionList.run {
            if (isEmpty()) {
                flexbox?.visibility = View.GONE
            } else {
                flexbox?.visibility = View.VISIBLE
                this.forEach {
                    flexbox?.addView(
                        createMentionView(it)
                    )
                }
            }


        }
    }

    override fun onCreateDataViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseHeadFootAdapter.ViewHolder.DataViewHolder {
        // The row is inflated with attachToParent false because RecyclerView attaches the view
        // itself later.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_item_moment_comment,
            parent,
            false
        )
        return CommentViewHolder(binding)
    }

    override fun onBindDataViewHolder(
        holder: BaseHeadFootAdapter.ViewHolder.DataViewHolder,
        indexInData: Int
    ) {
        // getOrNull keeps an out-of-range index from throwing; in that case, or when the holder is
        // some other subclass, the row is left as it was.
        val uiMomentComment = data.getOrNull(indexInData)
        if (uiMomentComment != null && holder is CommentViewHolder) {
            // Listeners are wired before the data binding, and bindClickListeners looks up its
            // comment again from the holder's adapter position rather than from indexInData.
            holder.bindClickListeners()
            holder.bindingItemData(uiMomentComment)
        }
    }
    
    /** 子项点击处理 */
    inner class CommentViewHolder(private val binding: ViewDataBinding) :
        BaseHeadFootAdapter.ViewHolder.DataViewHolder(binding.root) {

        fun bindingItemData(uiMomentComment: UiMomentComment) {
            // executePendingBindings applies the new comment at once, so a recycled row does not
            // show the previous comment's data for a frame.
            binding.setVariable(42, uiMomentComment)
            binding.executePendingBindings()
        }
        
        fun bindClickListeners() {
            // The adapter position is mapped to a data index through the base adapter, and a
            // position with no data item returns early before any listener is set.
            val uiMomentComment = mapToIndexInData(adapterPosition).let {
                val uiMomentComment = data.getOrNull(it) ?: return
                uiMomentComment
            }

            val itemViewRoot = binding.root
            // The non-null assertions require every one of these ids to exist in
            // list_item_moment_comment; a missing id throws during binding.
            val likeButton = itemViewRoot.findViewById<View>(R.id.comment_action_like_layout)!!
            val likeIcon = itemViewRoot.findViewById<SimpleDraweeView>(R.id.comment_like_icon_sdv)!!
            val likeCount = itemViewRoot.findViewById<AppCompatTextView>(R.id.comment_liked_count_tv)!!
            // Resets the like button from the comment's stored state first, because the row may be
            // recycled from another comment.
            setupLikeActionButton(likeButton, likeIcon, likeCount, uiMomentComment)
            this@BaseMomentDetailAdapter.also {
                //点赞
                likeButton
                    .clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // throttleFirst passes the first tap and drops further taps for 1000 ms,
                        // so a double tap triggers one toggle.
                        onLikeOrUnlikeBtnClicked(likeButton, likeIcon, likeCount, uiMomentComment)
                    }.addTo(compositeDisposable)

                //跳转子评论分页界面
                val childCommentLayout = itemViewRoot.findViewById<LinearLayoutCompat>(R.id.child_comments_layout)!!
                // Tapping the whole child-comment block opens the full reply page for the parent
                // comment, not for the single child tapped.
                childCommentLayout
                    .clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        jumpToCommentDetail(uiMomentComment)
                    }.addTo(compositeDisposable)

                //跳转子评论分页界面 共xx条回复
                val totalRepliedNumTV = itemViewRoot.findViewById<TextView>(R.id.total_child_comment_num_tv)!!

                totalRepliedNumTV
                    .clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        jumpToCommentDetail(uiMomentComment)
                    }.addTo(compositeDisposable)

                val childCommentContainer = itemViewRoot.findViewById<LinearLayoutCompat>(R.id.child_comments_layout)!!
                // The container is cleared before rebuilding; each child is inserted at index 0 in
                // reverse order, so [A, B, C] is inserted as C, B, A and ends up shown as A, B, C.
                childCommentContainer.removeAllViews()
                uiMomentComment.childCommentList.reversed().forEach { item->

                    createChildCommentItemView(
                        container = itemViewRoot.findViewById<LinearLayoutCompat>(R.id.child_comments_layout)!!,
                        comment = item
                    ){
                        jumpToCommentDetail(uiMomentComment)
                    }
                }
                //子项评论列表中的条目与总回复数目不符，则认为有其他的评论，应该显示提示，并显示总数量
                val needShowTipVisibility = uiMomentComment.repliedCount > uiMomentComment.childCommentList.size
                val splitViewRightArea = itemViewRoot.findViewById<View>(R.id.total_child_comment_num_divider)!!
                // Example: repliedCount 5 with 2 inline children shows the divider and the total
                // label, while 2 with 2 hides both.
                splitViewRightArea.visibility = if (needShowTipVisibility){
                    View.VISIBLE
                } else{
                    View.GONE
                }

                val totalNumTV = itemViewRoot.findViewById<TextView>(R.id.total_child_comment_num_tv)!!
                totalNumTV.apply {
                    if (needShowTipVisibility){
                        visibility = View.VISIBLE
                        // The label is filled with the total reply count, not the number of
                        // children shown inline.
                        text = activity.getString(
                            R.string.child_comment_num_format,
                            uiMomentComment.repliedCount
                        )
                    }
                    else{
                        visibility = View.GONE
                    }
                }

                itemView
                    .clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // The dialog is shown first and the tapped id is then recorded, so
                        // getPostParentCommentId returns this comment while the dialog is open.
                        showCommentMoreOptionDialog(uiMomentComment)
                        selectCommentId = uiMomentComment.id
                    }.addTo(compositeDisposable)

                //用户头像
                itemViewRoot.findViewById<AvatarDraweeView>(R.id.user_avatar_sdv)!!
                    .clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // Both the avatar and the nickname lead to replyAuthorId, the writer of
                        // this comment.
                        jumpToUserBrowseById(uiMomentComment.replyAuthorId)
                    }.addTo(compositeDisposable)

                //用户昵称
                itemViewRoot.findViewById<TextView>(R.id.comment_user_name_tv)!!
                    .clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        jumpToUserBrowseById(uiMomentComment.replyAuthorId)
                    }.addTo(compositeDisposable)

                //被回复人昵称
                itemViewRoot.findViewById<TextView>(R.id.comment_reply_user_name_tv)!!
                    .clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // The replied-to name leads to repliedAuthorId, the person this comment
                        // answers, not its writer.
                        jumpToUserBrowseById(uiMomentComment.repliedAuthorId)
                    }.addTo(compositeDisposable)
            }
        }
    }

    protected fun jumpToUserBrowseById(authorId: String){
        activity.startActivity(
            Intent(activity, UserBrowseActivity::class.java)
                .putExtra("userId", authorId)
        )
    }

    private fun showCommentCopyTips() {
        // The snackbar is attached to the window's root decor view, so it shows whatever layout
        // the activity uses.
        Snackbar.make(
            activity.window.decorView.rootView,
            "复制成功",
            Snackbar.LENGTH_SHORT
        ).show()
    }


    /** 循环次数由传入参数决定的 backend */
    inner class LoopCountModifyingBackend(
        animationBackend: AnimationBackend?,
        private val mLoopCount: Int
    ) : AnimationBackendDelegate<AnimationBackend>(animationBackend) {
        /**
         * Only the loop count is overridden; every other backend call goes to the wrapped backend.
         */
        override fun getLoopCount(): Int {
            return mLoopCount
        }
    }

    inner class CommentListDiffCallback : DiffUtil.ItemCallback<UiMomentComment>(){
        override fun areItemsTheSame(
            oldItem: UiMomentComment,
            newItem: UiMomentComment
        ): Boolean {
            // Identity is the comment id alone, so an edited comment keeps its row and is only
            // rebound.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: UiMomentComment,
            newItem: UiMomentComment
        ): Boolean {
            // A row is rebound when any shown field changes: text, author, replied user, reply
            // count, like state or count, or the child list.
            return (oldItem.textContent == newItem.textContent
                    && oldItem.authorName == newItem.authorName
                    && oldItem.authorAvatar == newItem.authorAvatar
                    && oldItem.repliedUserName == newItem.repliedUserName
                    && oldItem.repliedCount == newItem.repliedCount
                    && oldItem.favourId == newItem.favourId
                    && oldItem.favourCount == newItem.favourCount
                    && oldItem.childCommentList == newItem.childCommentList
                    && oldItem.childCommentList.size == newItem.childCommentList.size)
        }
    }
    fun setNewComment(new:List<UiMomentComment>){
        // The new list and this diff callback go to the base adapter, which decides which rows to
        // insert, remove or rebind.
        submitNewDataByDiffCalc(
            new ,
            CommentListDiffCallback(),
            activity
        )
    }

    /** 弹出评论的更多操作 */
    private fun showCommentMoreOptionDialog(comment: UiMomentComment) {
        // The adapter is set as communicator before showing, so the dialog's chosen action calls
        // back into the onComment overrides below.
        val dialog = CommentMoreOptionDialogFragment.newInstance(comment, currentMoment?.authorId ?: "")
        dialog.communicator = this
        dialog.show(activity.supportFragmentManager, dialog.tag)
    }

    /** 跳转子评论分页界面 */
    private fun jumpToCommentDetail(uiComment: UiMomentComment) {
        // The reply page is keyed by the moment id and the top-level comment id under these two
        // extras.
        activity.startActivity(
            Intent(activity, CommentDetailActivity::class.java)
                .putExtra("comment_detail_blog_id", uiComment.momentId)
                .putExtra("comment_detail_major_id", uiComment.id)
        )
    }

    /**
     * @param container 父容器
     * @param comment 子评论
     * @param jumpToDetail 点击事件
     * */
    private fun createChildCommentItemView(
        container: ViewGroup,
        comment: UiMomentComment,
        jumpToDetail: ()->Unit
    ){
        // The child row is inflated against the container for its layout params but not attached
        // until addView below.
        val childCommentItemView = activity.layoutInflater.inflate(
            R.layout.work_list_item_child_comment,
            container,
            false
        ).apply {
            findViewById<AppCompatTextView>(R.id.tv_child_comment_item_content)!!.also { textView ->

                textView.clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe{
                        // A tap on the text outside the name spans opens the parent comment's
                        // reply page.
                        jumpToDetail.invoke()
                    }
                    .addTo(compositeDisposable)

                //设置点击事件，跳转对应用户主页
                val fullString = if (comment.repliedUserName.isBlank()){
                    // A blank repliedUserName picks the plain format with two arguments; otherwise
                    // the reply format also takes the replied user's name.
                    SpannableString(
                        container.context.getString(
                            R.string.child_comment_common_format,//普通评论
                            comment.authorNickName,
                            comment.textContent
                        )
                    )
                }else{
                    SpannableString(
                        container.context.getString(
                            R.string.child_comment_with_reply_format,//带回复的方式,多一个被回复人的昵称
                            comment.authorNickName,
                            comment.repliedUserName,
                            comment.textContent
                        )
                    )
                }
                // The author span covers characters 0 up to the nickname length, so it is correct
                // only while the format string starts with the nickname.
                fullString.setSpan(object : ClickableSpan() {
                    override fun onClick(p0: View) {
                        activity.startActivity(
                            Intent(activity, UserBrowseActivity::class.java)
                                .putExtra("userId", comment.replyAuthorId)
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = replyFontColor
                        ds.isUnderlineText = false
                    }
                }  ,
                    0, comment.authorNickName.length ,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                //被回复人昵称
                if (!comment.repliedUserName.isBlank()){
                    // Offsets are fixed: with a 5-character nickname and a 3-character replied
                    // name, the span runs from 5 + 3 = 8 up to 5 + 4 + 3 = 12, so they follow the
                    // reply format's layout.
                    val start = comment.authorNickName.length + 3
                    fullString.setSpan(object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = replyFontColor
                            ds.isUnderlineText = false
                        }
                        override fun onClick(p0: View) {
                            activity.startActivity(
                                Intent(activity, UserBrowseActivity::class.java)
                                    .putExtra("userId", comment.repliedAuthorId)
                            )
                        }
                    } ,
                        start, comment.authorNickName.length + 4 + comment.repliedUserName.length ,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                }
                // BufferType.SPANNABLE keeps the ClickableSpans in the stored text, which the
                // movement method needs to find them.
                textView.setText(fullString, TextView.BufferType.SPANNABLE)
                // ClickableSpan.onClick runs only when the TextView has a movement method that
                // routes touches to spans, which this line sets.
                textView.movementMethod = CustomMovementMethod.getInstance()
            }
        }
        // Inserting at index 0 puts each new child above those already added; the reversed loop in
        // bindClickListeners relies on this.
        container.addView(childCommentItemView, 0)
    }

    /**
     * The dialog callbacks land here; reply and delete are handed to the caller's lambdas, while
     * copy and report are handled inside the adapter.
     */
    override fun onCommentReply(comment: UiMomentComment) {
        onItemReply?.invoke(comment)
    }
    override fun onCommentCopy(comment: UiMomentComment) {
        // The snackbar is shown after setPrimaryClip returns, so it follows a completed copy.
        copyCommentContent(comment.textContent)
        showCommentCopyTips()
    }
    override fun onCommentReport(comment: UiMomentComment) {
        toReportAboutThisComment(comment)
    }
    override fun onCommentDelete(comment: UiMomentComment) {
        toDeleteAboutThisComment(comment)
    }

    private fun copyCommentContent(copyContent: String) {
        val clipboard =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager  //获取剪贴板管理器
        //实例化ClipData，并将clipData添加到剪贴板中
        val clipData = ClipData.newPlainText("Label", copyContent)
        // setPrimaryClip replaces whatever the clipboard held with the comment's plain text.
        clipboard.setPrimaryClip(clipData)
    }

    private fun toReportAboutThisComment(comment: UiMomentComment?) {
        // Opens the report screen with the comment id as report_code; a null comment does nothing.
        comment?.let {
            //跳转到举报页面
            val intent = Intent(
                activity,
                ComplainReportActivity::class.java
            ).putExtra(
                "report_code",
                it.id
            ).putExtra(
                "report_type",
                3
            )
            activity.startActivity(intent)
        }

    }
    private fun toDeleteAboutThisComment(comment:UiMomentComment?) {
        // Removal is asked for only after the user confirms in the dialog; a null comment or a
        // null onItemRemove makes confirming do nothing.
        showTipDialog{
            comment?.let {
                onItemRemove?.invoke(it)
            }
        }
    }
    private fun showTipDialog(onItemRemove: () -> Unit) {
        // Only the positive button runs the callback; the negative button and dismissing the
        // dialog leave the comment as it is.
        AlertDialog
            .Builder(activity, R.style.AppCompatAlertDialogStyle)
            .setMessage("是否删除该评论")
            .setPositiveButton("是",
                DialogInterface.OnClickListener { _, _ -> onItemRemove.invoke() }
            )
            .setNegativeButton("否",//点击否什么都不做
                DialogInterface.OnClickListener { _, _ -> }
            )
            .show()
    }

    private fun resizeLoadUrlImage(draweeView: SimpleDraweeView, imageUrl: String?){
        // A null or blank URL returns before any request, so the view keeps whatever image it
        // already had.
        if (imageUrl.isNullOrBlank()){
            //无图片地址时不加载
            Timber.e("Missing 'imageUrl', it is null or blank, No image will be load!")
            return
        }
        // Posting to the view runs after the pending layout pass, so measuredWidth and width hold
        // real values instead of 0.
        draweeView.post {
            // Because 360 is in the list, the requested size is never below 360: a 120 px view
            // asks for 360, and a 900 px view asks for 900; negative MATCH_PARENT or WRAP_CONTENT
            // values never win.
            val width = listOf(
                draweeView.layoutParams.width,
                draweeView.measuredWidth,
                draweeView.width,
                IMAGE_QUERY_SIZE_DEFAULT
            ).max() ?: IMAGE_QUERY_SIZE_DEFAULT
            val height = listOf(
                draweeView.layoutParams.height
                ,draweeView.measuredHeight
                ,draweeView.height
                ,IMAGE_QUERY_SIZE_DEFAULT
            ).max() ?: IMAGE_QUERY_SIZE_DEFAULT
            // The query string appended to the URL asks the image server for a fill-mode resize to
            // the chosen width and height in the source format; trimIndent strips the raw string's
            // indentation and blank edges.
            val logoImage = imageUrl.run {
                """
        $this?x-oss-process=image/resize,m_fill,w_$width,h_$height,limit_0/format,src
      """.trimIndent()
            }
            Timber.d(logoImage)

            // Passing the old controller lets Fresco reuse it instead of making a new one for each
            // load.
            val controller = draweeView.controller
            val uri = Uri.parse(logoImage)
            val postManImagePostManImageRequest =
                ImageRequestBuilder.newBuilderWithSource(uri)
                    .build()
            val shouldPlayAnimation = true
            val newDraweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(shouldPlayAnimation)
                .setOldController(controller)
                .setImageRequest(
                    postManImagePostManImageRequest
                )
                .build()
            draweeView.controller = newDraweeController

        }
    }

    /**
     * Fills the moment's header from uiMoment and shows or hides each part by its data; subclasses
     * call it whenever the header is bound.
     */
    protected fun refreshMomentDesc(itemViewRoot:View, uiMoment: UiMoment) {

        //发布人头像
        val originAvatar =  itemViewRoot.findViewById<SimpleDraweeView>(R.id.author_avatar_sdv)!!
        resizeLoadUrlImage(originAvatar, uiMoment.originAvatar)
        //作品分类图标
        val originKindIcon = itemViewRoot.findViewById<SimpleDraweeView>(R.id.author_kind_sdv)!!
        resizeLoadUrlImage(originKindIcon, uiMoment.originKindIcon)
        //发布人昵称
        val originName = itemViewRoot.findViewById<TextView>(R.id.author_name_tv)!!
        originName.text = uiMoment.originName
        //关注行为
        itemViewRoot.findViewById<TextView>(R.id.moment_follow_iv)!!.apply {
            // The follow button is shown only when followId is 0, and not on the signed-in user's own work.
            visibility =
                if (uiMoment.followId == 0 && uiMoment.originId != Account.id) View.VISIBLE else View.GONE
        }
        //帖子创建时间
        itemViewRoot.findViewById<TextView>(R.id.moment_create_time_tv)!!.apply {
            // timeFormat already ends with a space, so this label gets a second trailing space.
            text = timeFormat(uiMoment.createTime) + " "
        }
        //帖子最后修改时间
        itemViewRoot.findViewById<TextView>(R.id.moment_modify_time_tv)!!.apply {
            // A modifyTime of 0 or less means the moment was never edited, so the label is hidden;
            // otherwise the number is turned into a string to reuse timeFormat.
            visibility = if (uiMoment.modifyTime <= 0) {
                View.GONE
            } else {
                text = activity.getString(
                    R.string.moment_modify_time_format,
                    timeFormat(uiMoment.modifyTime.toString())
                ) + " "
                View.VISIBLE
            }
        }

        //正文文字描述
        itemViewRoot.findViewById<AppCompatTextView>(R.id.tv_work_desc)!!.run {
            //无'文字部分'，隐藏文字描述
            val visibility = if (uiMoment.textContent.isBlank()) {
                View.GONE
            } else {
                text = uiMoment.textContent
                View.VISIBLE
            }
            this.visibility = visibility
        }

        //设置'tag'列表
        val tagsFlexBox = itemViewRoot.findViewById<FlexboxLayout>(R.id.moment_tag_fl)!!
        // Tags and mentions are rebuilt from scratch on each refresh, so calling this again does
        // not add duplicate labels.
        setupTagList(tagsFlexBox, uiMoment)

        //设置at的人的列表
        val atTagsFlexBox = itemViewRoot.findViewById<FlexboxLayout>(R.id.moment_mention_fl)!!
        // The flexbox itself is passed, and setupMentionList finds it again through findViewById,
        // which matches the view itself.
        setupMentionList(atTagsFlexBox , uiMoment)

    }
    
    /** 绑定来自帖子的点击事件 （投稿者的头像，昵称的点击）*/
    protected fun bindHeaderDescListener(itemViewRoot: View, uiMoment: UiMoment){
        
        //用户头像
        itemViewRoot.findViewById<SimpleDraweeView>(R.id.author_avatar_sdv)!!
            .clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe{
                // Both the avatar and the name open the poster's profile through originId.
                jumpToUserBrowseById(uiMoment.originId)
            }.addTo(compositeDisposable)
        //用户昵称
        itemViewRoot.findViewById<TextView>(R.id.author_name_tv)!!
            .clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe{
                jumpToUserBrowseById(uiMoment.originId)
            }.addTo(compositeDisposable)
        //关注
        itemViewRoot.findViewById<TextView>(R.id.moment_follow_iv)!!
            .clicks()
            .throttleFirst(2000,TimeUnit.MILLISECONDS)
            .subscribe {
                // The follow is sent as the profile's is; once made, after a 1000 ms delay the label
                // fades out over 300 ms and is then set to GONE.
                ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.subscribeUser(uiMoment.originId), activity)
                    .subscribe({
                        // Marking the moment as followed lets a later refreshMomentDesc keep the
                        // button hidden without another request.
                        uiMoment.followId = 1
                        followAnimation(itemViewRoot.findViewById(R.id.moment_follow_iv)!!)
                    }, ErrorConsumer())
                    .addTo(compositeDisposable)
            }
            .addTo(compositeDisposable)
    }
    
    /**
     * Turns the follow label into a "已关注" label in the accent color and then starts the fade.
     */
    private fun followAnimation(textView: TextView){
        textView.apply {
            text = "已关注"
            setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
        }.animate().apply{
            alpha(0f)
            duration = 300
            startDelay = 1000
            withEndAction {
                textView.visibility = View.GONE
            }
            start()
        }
    }
    
    
    /** 设置Tag列表*/
    private fun setupTagList(flexbox: FlexboxLayout , uiMoment: UiMoment){
        
        // Old tag views are removed first, because a rebound header would otherwise keep the
        // previous moment's tags.
        flexbox.removeAllViews()
        uiMoment.tagList.run {
            if (isEmpty()) {
                flexbox.visibility = View.GONE
            } else {
                flexbox.visibility = View.VISIBLE
                this.forEach {
                    flexbox.addView(
                        createTagView(
                            it
                        )
                    )
                }
            }
        }
    }
    
    private fun timeFormat(createTime:String?):String{
        if (createTime.isNullOrBlank())return ""
        // The stored time is in seconds, so it is multiplied by 1000 to get the milliseconds that
        // Date expects.
        val timeStamp = createTime.toLong() * 1000
        val date = Date(timeStamp)

        val calendar = Calendar.getInstance()
        val currentCalendar = Calendar.getInstance()
        currentCalendar.time = Date()
        calendar.time = date

        return try {
            val simpleDateFormat: SimpleDateFormat =
                if (currentCalendar.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
                    SimpleDateFormat("yyyy-MM-dd")
                } else if (currentCalendar.get(Calendar.DAY_OF_YEAR) != calendar.get(Calendar.DAY_OF_YEAR)) {
                    SimpleDateFormat("MM-dd")
                } else {
                    SimpleDateFormat("HH:mm")
                }
            // Any error while building or applying the format gives a single space, so the label
            // is never left with stale text.
            simpleDateFormat.format(date) + " "
        } catch (e: Throwable) {
            " "
        }
    }

}
