/*
 * Binds moment list rows for a load-more recycler adapter and leaves only bindItemData to
 * subclasses for their own views. bindData fills the common parts first: the follow button,
 * mention and tag chips, action counters and the data-binding variable, then the subclass part.
 * bindClickListeners wires throttled clicks to profile or tag browsing, the moment action dialog
 * and follow requests. The follow and comment paths call the network through ApiResponseProcessor
 * and update the UiMoment and the row's views in place. The nested helper classes carry the holder
 * and the moment into click consumers, animation end actions and the comment input callback, and
 * they reach back into the holder's private members.
 */
package xxx.inner.android.homeless.viewholder

import android.content.Intent
import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.flexbox.FlexboxLayout
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import app.inner.android.ApiSubscribeDefaults
import app.inner.android.AppResources.ViewIds
import app.inner.android.BaseActivity
import app.inner.android.R
import app.inner.android.com.database.UserSession
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor
import app.inner.android.tag.TagBrowseActivity
import xxx.inner.android.common.CustomMovementMethod
import xxx.inner.android.common.EllipsizeTextView
import xxx.inner.android.common.recycler.BaseHeadFootAdapter.ViewHolder.DataViewHolder
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.entity.OriginType
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.entity.UiMomentComment
import xxx.inner.android.entity.UiOrigin
import xxx.inner.android.homeless.BaseHomeRecommendAdapter
import xxx.inner.android.moment.CommentInputDialog
import xxx.inner.android.moment.MomentActionDialog
import xxx.inner.android.moment.OnCommentInputCallback
import xxx.inner.android.moment.UiMomentsListAdapter
import xxx.inner.android.moment.WorkCommentActionLayout
import xxx.inner.android.moment.WorkLikeActionLayout
import xxx.inner.android.moment.WorkRecommendActionLayout
import xxx.inner.android.user.UserBrowseActivity
import kotlin.math.roundToInt

/**
 * The holder keeps the adapter, activity, binding and flow type for its lifetime. The adapter's
 * concrete type decides which listeners are attached and which nickname is used for new comments.
 * flowType only matters when a comment is submitted.
 */
abstract class BaseMomentViewHolder(
    private val adapter: LoadMoreAdapter<*>,
    private val activity: BaseActivity,
    private val binding: ViewDataBinding,
    private val flowType: MomentFlowType
) : DataViewHolder(binding.root) {
    /**
     * Each lazy value here resolves once, on first use, against the activity's theme and
     * resources, and is then reused on every rebind of this holder.
     */
    private val defaultFontColor: Int by lazy {
        ContextCompat.getColor(activity, R.color.ds_brand_main_dark)
    }

    /**
     * One params instance serves this holder, and createMentionView and createTagView assign that
     * same object to every chip they build.
     */
    private val tagTextViewLayoutParams: ViewGroup.MarginLayoutParams by lazy { TagLayoutParamsFactory.createLayoutParams() }

    private val mentionTextViewTextColor: Int by lazy {
        ContextCompat.getColor(
            activity,
            R.color.color_primary_font
        )
    }

    private val tagTextViewTextColor: Int by lazy {
        ContextCompat.getColor(
            activity,
            R.color.ds_brand_main_dark
        )
    }

    /**
     * The tag name is the chip's visible text, read back at click time and sent as the "tagName"
     * extra. This differs from authorBrowseByType, which opens tags with a "tagId".
     */
    private val tagTextViewClickListener: View.OnClickListener by lazy {
        View.OnClickListener {
            val intent = Intent(activity, TagBrowseActivity::class.java)
            intent.putExtra("tagName", (it as TextView).text)
            activity.startActivity(intent)
        }
    }

    /**
     * The steps run in a fixed order: common views, then the subclass's bindItemData, then the
     * action layouts. executePendingBindings runs the binding at once, so the layout expressions
     * see this moment before the row is drawn, not on the next frame.
     */
    fun bindData(uiMoment: UiMoment) {
        val v = binding.root

        setupFollowActionButton(
            v.findViewById(ViewIds.follow_author_ac_tv),
            uiMoment.followId
        )

        setupMentionList(v.findViewById(ViewIds.moment_mention_fl), uiMoment)

        setupTagList(v.findViewById(ViewIds.moment_tag_fl), uiMoment)

        bindItemData(uiMoment)

        v.findViewById<WorkLikeActionLayout>(ViewIds.moment_action_like_layout).bindMoment(uiMoment, activity)

        v.findViewById<WorkRecommendActionLayout>(ViewIds.moment_action_recommend_layout).bindMoment(uiMoment, activity)

        v.findViewById<WorkCommentActionLayout>(ViewIds.moment_action_comment_layout).setCountText(uiMoment.commentedCount)

        // 41: data-binding variable id of the moment
        binding.setVariable(41, uiMoment)
        binding.executePendingBindings()
    }

    /**
     * Each click stream uses throttleFirst(1000 ms): the first tap passes, and further taps within
     * the next second are dropped, which keeps a quick double tap from opening two screens or
     * sending two follow requests. The returned subscriptions are not stored by this method.
     */
    open fun bindClickListeners(uiMoment: UiMoment) {
        val v = binding.root

        // bind onclick listener for authorAvatarSdv
        val sdv = v.findViewById<SimpleDraweeView>(ViewIds.author_avatar_sdv)
        sdv.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe { onAuthorAvatarImgClicked(uiMoment) }

        // bind onclick listener for author name(originName)
        val originNameTv = v.findViewById<AppCompatTextView>(ViewIds.author_name_tv)
        originNameTv.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe { onOriginNameClicked(uiMoment) }

        // bind onclick listener for author avatar(image)
        val authorAvatarSdv = v.findViewById<SimpleDraweeView>(ViewIds.author_avatar_sdv)
        authorAvatarSdv.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe { onAuthorAvatarImgClicked(uiMoment) }

        // more action button
        val moreActionBtn = v.findViewById<AppCompatImageButton>(ViewIds.moment_action_more_iv)
        // Clicks go to a MoreActionConsumer that holds the row view and moment, so the adapter
        // learns which row is active before the dialog opens.
        moreActionBtn.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe(
                MoreActionConsumer(
                    v,
                    this,
                    uiMoment
                )
            )

        // follow action button
        val followActionBtn = v.findViewById<AppCompatTextView>(ViewIds.follow_author_ac_tv)
        followActionBtn.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe(
                FollowActionConsumer(
                    v,
                    this,
                    uiMoment
                )
            )

        // source info
        val sourceTv = v.findViewById<AppCompatTextView>(ViewIds.other_name_tv)
        sourceTv.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe { onOtherNameClicked(uiMoment) }
    }

    /**
     * A followId of 0 means not followed and shows the button. Any other value hides it, so after
     * a successful follow the value 1 hides it.
     */
    private fun setupFollowActionButton(tv: TextView?, followId: Int) {
        tv?.visibility = if (followId != 0) View.GONE else View.VISIBLE
    }

    // setup mention list
    protected fun setupMentionList(view: FlexboxLayout?, uiMoment: UiMoment) {
        view?.removeAllViews()

        val mentionList = uiMoment.mentionList

        if (mentionList.isEmpty()) {
            view?.visibility = View.GONE
        } else {
            view?.visibility = View.VISIBLE

            for (mention in mentionList) {
                view?.addView(createMentionView(mention))
            }
        }
    }

    private fun createMentionView(mention: UiOrigin): TextView {
        val mentionTextView: TextView = TextView(activity)
        mentionTextView.layoutParams = tagTextViewLayoutParams
        // The label comes from the moment_mention_format resource with the origin name, and a tap
        // opens that user's profile by mention.id.
        mentionTextView.text = activity.getString(R.string.moment_mention_format, mention.originName)
        mentionTextView.textSize = 14f
        mentionTextView.setTextColor(defaultFontColor)
        mentionTextView.setOnClickListener {
            val intent = Intent(activity, UserBrowseActivity::class.java)
            intent.putExtra("userId", mention.id)
            activity.startActivity(intent)
        }
        return mentionTextView
    }

    // 新增可点击的"最新评论"view
    protected fun setupNewestCommentList(
        view: LinearLayoutCompat,
        uiMoment: UiMoment,
        itemClick: () -> Unit
    ) {
        val commentList = uiMoment.commentList
        // clear old view
        view.removeAllViews()

        // The container is hidden when the list is empty. CommentInputCallback sets it visible
        // again before adding the first new comment.
        if (commentList.isEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }

        for (comment in commentList) {
            val itemView = getCommentItemView(view, comment)
            itemView.setOnClickListener {
                itemClick()
            }
            view.addView(itemView)
        }
    }

    // 获取 comment item view
    protected fun getCommentItemView(
        p: ViewGroup,
        uiMomentComment: UiMomentComment
    ): View {

        val rootView = activity.layoutInflater.inflate(
            R.layout.homeless_list_item_newest_comment,
            p,
            false
        )

        val commentTv: EllipsizeTextView = rootView.findViewById(ViewIds.newest_comment_tv)

        // A blank repliedUserName chooses the plain format with the author and text. Otherwise the
        // reply format also includes the replied user's name.
        val contentSpannableString = if (uiMomentComment.repliedUserName.isBlank()) {
            SpannableString(
                p.context.getString(
                    R.string.moment_newest_comment_common_format, uiMomentComment.authorNickName,
                    uiMomentComment.textContent
                )
            )
        } else {
            SpannableString(
                p.context.getString(
                    R.string.moment_newest_comment_with_reply_format,
                    uiMomentComment.authorNickName, uiMomentComment.repliedUserName,
                    uiMomentComment.textContent
                )
            )
        }

        //点击评论人昵称
        contentSpannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    authorBrowseByType(OriginType.USER.v, uiMomentComment.replyAuthorId)
                }

                // The span is drawn in the mention color, bold and without an underline.
                // ClickableSpan's default would underline it in the link color.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = mentionTextViewTextColor
                    ds.isUnderlineText = false
                    ds.isFakeBoldText = true
                }
            },
            0,
            uiMomentComment.authorNickName.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The reply span starts at name length + 2 and ends at name length + 6 + the replied
        // name's length. For example, "Ann" replying to "Bob" gives 5..12. These fixed offsets
        // match only while the literal text of the reply format keeps that spacing around the
        // names.
        if (!uiMomentComment.repliedUserName.isBlank()) {
            //点击回复人昵称
            contentSpannableString.setSpan(
                object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = mentionTextViewTextColor
                        ds.isUnderlineText = false
                        ds.isFakeBoldText = true
                    }

                    override fun onClick(widget: View) {
                        authorBrowseByType(OriginType.USER.v, uiMomentComment.repliedAuthorId)
                    }

                },
                uiMomentComment.authorNickName.length + 2,
                uiMomentComment.authorNickName.length + 6 + uiMomentComment.repliedUserName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        commentTv.setText(contentSpannableString, TextView.BufferType.SPANNABLE)
        // A movement method on the text view is what makes ClickableSpan.onClick fire on touch.
        // Plain setText alone would leave the spans inert.
        commentTv.movementMethod = CustomMovementMethod.getInstance()
        return commentTv
    }

    /**
     * A blank id does nothing. A type equal to OriginType.USER.v opens UserBrowseActivity with
     * "userId", a type equal to OriginType.TAG.v opens TagBrowseActivity with "tagId", and any
     * other type is ignored.
     */
    private fun authorBrowseByType(type: Int, typeId: String) {
        if (!typeId.isBlank()) {
            val typeValue = type
            if (typeValue == OriginType.USER.v) { //用户
                val intent = Intent(activity, UserBrowseActivity::class.java)
                intent.putExtra("userId", typeId)
                activity.startActivity(intent)
            } else if (typeValue == OriginType.TAG.v) { //标签
                val intent = Intent(activity, TagBrowseActivity::class.java)
                intent.putExtra("tagId", typeId)
                activity.startActivity(intent)
            }
        }
    }

    // setup tag list
    protected fun setupTagList(flexboxLayout: FlexboxLayout, uiMoment: UiMoment) {
        flexboxLayout.removeAllViews()

        val tagList = uiMoment.tagList

        if (tagList.isEmpty()) {
            flexboxLayout.visibility = View.GONE
        } else {
            flexboxLayout.visibility = View.VISIBLE

            for (tag in tagList) {
                flexboxLayout.addView(createTagView(tag))
            }
        }
    }

    private fun createTagView(tagName: String): TextView {
        val tagTextView = TextView(activity)
        tagTextView.layoutParams = tagTextViewLayoutParams
        tagTextView.text = tagName
        tagTextView.textSize = 14f
        tagTextView.setTextColor(tagTextViewTextColor)
        tagTextView.setOnClickListener(tagTextViewClickListener)
        return tagTextView
    }

    /**
     * The avatar and author name both resolve the moment's own origin, by originKind and originId.
     * The "other" source label uses otherType and otherId instead.
     */
    protected fun onAuthorAvatarImgClicked(moment: UiMoment) {
        moment.apply { authorBrowseByType(originKind.v, originId) }
    }

    protected fun onOriginNameClicked(moment: UiMoment) {
        moment.apply { authorBrowseByType(originKind.v, originId) }
    }

    protected fun onOtherNameClicked(moment: UiMoment) {
        moment.apply { authorBrowseByType(otherType, otherId) }
    }

    /**
     * The dialog gets a moment-action listener only when the adapter is a BaseHomeRecommendAdapter
     * or a UiMomentsListAdapter. For any other adapter it is shown with no listener attached.
     */
    protected fun onSpreadMomentBtnClicked(uiMoment: UiMoment, selectIndex: Int) {
        MomentActionDialog.newInstance(
            uiMoment,
            false,
            selectIndex
        ).apply {
            if (adapter is BaseHomeRecommendAdapter) {
                setOnMomentActionListener(adapter)
            } else if (adapter is UiMomentsListAdapter) {
                setOnMomentActionListener(adapter)
            }
        }.let { it.show(activity.supportFragmentManager, it.tag) }
    }

    /**
     * Only USER and TAG origins send a follow request, and any other kind is a no-op. On success,
     * followId is set to 1 on the shared UiMoment, so a later rebind also hides the button. The
     * follow button is then hidden and the "followed" label is flashed.
     */
    protected fun onFollowActionClicked(uiMoment: UiMoment, followView: TextView, followedView: TextView) {
        with(uiMoment) {
            when (originKind) {
                OriginType.USER -> {

                    ApiResponseProcessor.apiResponseCommonProcessing(
                        ApiNetServer.rxRequests.followUser(originId), activity
                    ).subscribe(
                        {
                            followId = 1 //改变关注状态
                            setupFollowActionButton(followView, followId)
                            startFollowedAnimation(followedView)
                        },
                        ApiSubscribeDefaults.FollowUserOnError()
                    )
                }
                OriginType.TAG -> {
                    ApiResponseProcessor.apiResponseCommonProcessing(
                        ApiNetServer.rxRequests.followTag(uiMoment.originId),
                        activity
                    ).subscribe(
                        {
                            followId = 1 //改变关注状态
                            setupFollowActionButton(followView, followId)
                            startFollowedAnimation(followedView)
                        },
                        ApiSubscribeDefaults.FollowTagOnError()
                    )

                }
                else -> {
                }
            }
        }
    }

    /**
     * The label is shown at full opacity, waits 1000 ms, fades to 0 over 300 ms, and is then set
     * to GONE by HideViewRunnable. Resetting alpha first lets a label left transparent by an
     * earlier fade show again.
     */
    private fun startFollowedAnimation(view: TextView) {
        view.visibility = View.VISIBLE
        view.alpha = 1f
        val propertyAnimator: ViewPropertyAnimator = view.animate()
        propertyAnimator.alpha(0f).duration = 300
        propertyAnimator.startDelay = 1L * 1000
        propertyAnimator.withEndAction(HideViewRunnable(view))
        propertyAnimator.start()
    }

    /**
     * The dialog is added over android.R.id.content inside a back-stack transaction, so Back pops
     * it. The callback holds the count layout and comment container it must update.
     */
    protected fun openComment(
        viewGroup: ViewGroup,
        buttonCountTextView: WorkCommentActionLayout,
        uiMoment: UiMoment
    ) {
        val fm = activity.supportFragmentManager
        val dialog = CommentInputDialog()
        // bottom input
        dialog.setOnCommentInputCallback(CommentInputCallback(fm, this, viewGroup, uiMoment, buttonCountTextView))

        fm.beginTransaction()
            .add(android.R.id.content, dialog, dialog.tag)
            .addToBackStack(null)
            .commit()
    }

    // 发布用户已经输入的评论
    private fun sendUserInputComment(temp: UiMoment, text: String) {
        // The request runs independently of the local UI update in CommentInputCallback, and its
        // outcome is handled only by the default success and error consumers. Adding the
        // disposable to the activity's compositeDisposable ties it to that container.
        val createCommentDisposable = ApiResponseProcessor.apiResponseCommonProcessing(
            ApiNetServer.rxRequests.createComment(temp.id, text, ""),
            activity
        ).subscribe(ApiSubscribeDefaults.CreateCommentOnSuccess(), ApiSubscribeDefaults.CreateCommentOnError())
        createCommentDisposable.addTo(activity.compositeDisposable)
    }

    /**
     * Subclasses bind their own row views here. It is called from bindData after the common lists
     * and before the action layouts and data binding.
     */
    protected abstract fun bindItemData(uiMoment: UiMoment)

    private object TagLayoutParamsFactory {
        fun createLayoutParams(): ViewGroup.MarginLayoutParams {
            return ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The right margin is 6 dp converted to pixels with the system display density.
                // For example, a density of 3.0 gives a margin of 18 px. The other margins are 0.
                setMargins(
                    0, 0,
                    (6 * Resources.getSystem().displayMetrics.density).roundToInt(),
                    0
                )
            }
        }
    }

    private class MoreActionConsumer(
        private val view: View,
        private val holder: BaseMomentViewHolder,
        private val uiMoment: UiMoment
    ) : Consumer<Unit> {
        /**
         * The current row view and position are stored on whichever of the two adapter types is
         * present before the action dialog opens with index 0. That way, dialog callbacks handled
         * by the adapter can find the row.
         */
        override fun accept(t: Unit) {
            val adapterProxy = holder.adapter
            if (adapterProxy is BaseHomeRecommendAdapter) {
                adapterProxy.setCurrentView(view)
                adapterProxy.setCurrentPosition(holder.f())
            } else if (adapterProxy is UiMomentsListAdapter) {
                adapterProxy.setCurrentView(view)
                adapterProxy.setCurrentPosition(holder.f())
            }
            holder.onSpreadMomentBtnClicked(uiMoment, 0)
        }
    }

    private class FollowActionConsumer(
        private val view: View,
        private val holder: BaseMomentViewHolder,
        private val uiMoment: UiMoment
    ) : Consumer<Unit> {
        override fun accept(t: Unit) {
            // The follow button and the "followed" label are looked up on each click from the row
            // view captured at bind time.
            val followActionBtn = view.findViewById<AppCompatTextView>(ViewIds.follow_author_ac_tv)
            val followedTv = view.findViewById<AppCompatTextView>(ViewIds.has_followed_ac_tv)
            holder.onFollowActionClicked(uiMoment, followActionBtn, followedTv)
        }
    }

    private class HideViewRunnable(private val view: TextView) : Runnable {
        override fun run() {
            view.visibility = View.GONE
        }
    }

    private class CommentInputCallback(
        private val fragmentManager: FragmentManager,
        private val holder: BaseMomentViewHolder,
        private val group: ViewGroup,
        private val uiMoment: UiMoment,
        private val layout: WorkCommentActionLayout
    ) : OnCommentInputCallback {
        /**
         * In ONLY_WATCHING flow the typed comment is dropped without changing the UI or making a
         * request. Otherwise the new comment is shown right away, before any server response.
         */
        override fun inputCommentCompleted(commentContent: String) {
            if (holder.flowType == MomentFlowType.ONLY_WATCHING) {
                return
            }
            group.visibility = View.VISIBLE
            // Only BaseHomeRecommendAdapter provides a nickname, with a fixed literal used when it
            // returns null. Any other adapter leaves the name empty, so the author span of the new
            // row covers just one character.
            val nickName = when (holder.adapter) {
                is BaseHomeRecommendAdapter -> {
                    (holder.adapter as BaseHomeRecommendAdapter).getCurrentUserNickName() ?: "我"
                }
                else -> ""
            }
            val avatar = UserSession.getAvatar()
            val ownerId = uiMoment.id
            val newestComment = UiMomentComment(
                "new_add",
                commentContent,
                ownerId,
                authorNickName = nickName,
                authorAvatar = avatar
            )
            val commentItemView =
                holder.getCommentItemView(group, newestComment)
            // The count is raised and shown locally, and then the request is sent.
            uiMoment.commentedCount += 1
            layout.setCountText(uiMoment.commentedCount)
            holder.sendUserInputComment(uiMoment, commentContent)

            // With three comments already shown, the last child (the oldest) is dropped so the
            // list stays at three rows once the new one is added.
            if (uiMoment.commentList.size == 3) {
                // With three comments on the moment, the last child row is removed, so three rows
                // remain after the new one is inserted.
                group.removeView(group.getChildAt(group.childCount - 1))
            }

            // The list keeps at most the two newest old comments, with the new one put first. For
            // example, [a, b, c] becomes [new, a, b] and [a] becomes [new, a]. This matches the
            // rows, since the view is added at index 0 as well.
            val curList = uiMoment.commentList.take(2).toMutableList()
            curList.add(0, newestComment)
            uiMoment.commentList = curList
            group.addView(commentItemView, 0)
        }
    }
}
