/*
 * Declares the view references of a notice summary layout for data binding: comment, like,
 * mention, recommend and subscribe rows plus a settings tip, together with the MessageViewModel
 * slot its bindings read. The concrete subclass supplies every view through the protected
 * constructor and implements setViewModel, which is how the view model reaches this binding.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.message.MessageViewModel;

public abstract class NoticeItemBinding extends ViewDataBinding {

    /**
     * Filled through the abstract setViewModel. This class only declares the field, so when it is
     * stored and how a rebind follows depend on the implementing subclass.
     */
    protected MessageViewModel mViewModel;
    public final TextView descMomentComment;
    public final TextView descMsgLike;
    public final TextView descMsgMention;
    public final TextView descMsgRecommend;
    public final TextView descSubscribe;
    public final AppCompatImageView iconMomentComment;
    public final AppCompatImageView iconSubscribe;
    public final AppCompatImageView msgLikeSdv;
    public final AppCompatImageView msgMentionIv;
    public final AppCompatImageView msgRecommendSdv;
    public final ConstraintLayout noticeCommentCl;
    public final ConstraintLayout noticeLikeCl;
    public final ConstraintLayout noticeMentionCl;
    public final ConstraintLayout noticeRecommendCl;
    public final ConstraintLayout noticeSettingOpenTipCl;
    public final ConstraintLayout noticeSubscribeCl;
    public final AppCompatImageView noticeTipCloseAcIv;
    /**
     * Each row has its own count text. The five count fields are independent views with no shared
     * state.
     */
    public final TextView commentCount;
    public final TextView subscribeCount;
    public final TextView likeCount;
    public final TextView recommendCount;
    public final TextView mentionCount;

    // setters
    public abstract void setViewModel(@Nullable MessageViewModel ViewModel);

    /**
     * Arguments map one to one onto the fields of the same name, in declaration order. Many share
     * the type TextView, AppCompatImageView or ConstraintLayout, so the compiler cannot catch two
     * swapped arguments.
     */
    protected NoticeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView descMomentComment
        , TextView descMsgLike
        , TextView descMsgMention
        , TextView descMsgRecommend
        , TextView descSubscribe
        , AppCompatImageView iconMomentComment
        , AppCompatImageView iconSubscribe
        , AppCompatImageView msgLikeSdv
        , AppCompatImageView msgMentionIv
        , AppCompatImageView msgRecommendSdv
        , ConstraintLayout noticeCommentCl
        , ConstraintLayout noticeLikeCl
        , ConstraintLayout noticeMentionCl
        , ConstraintLayout noticeRecommendCl
        , ConstraintLayout noticeSettingOpenTipCl
        , ConstraintLayout noticeSubscribeCl
        , AppCompatImageView noticeTipCloseAcIv
        , TextView commentCount
        , TextView subscribeCount
        , TextView likeCount
        , TextView recommendCount
        , TextView mentionCount
    ) {
        // The observable slot count goes to ViewDataBinding before any view is stored. Every
        // updateRegistration index the subclass uses must stay below it.
        super(_bindingComponent, _root, _localFieldCount);
        this.descMomentComment = descMomentComment;
        this.descMsgLike = descMsgLike;
        this.descMsgMention = descMsgMention;
        this.descMsgRecommend = descMsgRecommend;
        this.descSubscribe = descSubscribe;
        this.iconMomentComment = iconMomentComment;
        this.iconSubscribe = iconSubscribe;
        this.msgLikeSdv = msgLikeSdv;
        this.msgMentionIv = msgMentionIv;
        this.msgRecommendSdv = msgRecommendSdv;
        this.noticeCommentCl = noticeCommentCl;
        this.noticeLikeCl = noticeLikeCl;
        this.noticeMentionCl = noticeMentionCl;
        this.noticeRecommendCl = noticeRecommendCl;
        this.noticeSettingOpenTipCl = noticeSettingOpenTipCl;
        this.noticeSubscribeCl = noticeSubscribeCl;
        this.noticeTipCloseAcIv = noticeTipCloseAcIv;
        this.commentCount = commentCount;
        this.subscribeCount = subscribeCount;
        this.likeCount = likeCount;
        this.recommendCount = recommendCount;
        this.mentionCount = mentionCount;
    }

}
