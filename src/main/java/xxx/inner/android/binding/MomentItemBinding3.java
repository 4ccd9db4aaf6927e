/*
 * Binds one UiMoment to a moment list row with 38 view slots. setMoment or setVariable stores the
 * moment, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings then reads every displayed property of the moment once, turns its free, needPay
 * and mediaType values into View.VISIBLE or View.GONE, and writes text, images and visibilities to
 * the views. No observable fields are watched, so the row changes only when a new moment is set or
 * the binding is invalidated.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import app.inner.android.BindingAdapters;
import app.inner.android.R;
import xxx.inner.android.common.MomentExpandTextView;
import xxx.inner.android.common.NestedScrollableHost;
import xxx.inner.android.common.RichTextView;
import xxx.inner.android.entity.MediaType;
import xxx.inner.android.entity.UiMedia;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.message.MessageViewsKt;
import xxx.inner.android.moment.MomentBindingAdapters;

public class MomentItemBinding3 extends MomentItemBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 12 to 37 are found by view id; slots 0 to 11 have no entry here and are located by
        // mapBindings through their binding tags.
        sViewsWithIds.put(R.id.recommend_from_info_ac_tv, 12);
        sViewsWithIds.put(R.id.follow_author_ac_tv, 13);
        sViewsWithIds.put(R.id.has_followed_ac_tv, 14);
        sViewsWithIds.put(R.id.media_gallery_vp_host, 15);
        sViewsWithIds.put(R.id.media_gallery_vp, 16);
        sViewsWithIds.put(R.id.media_pager_indicator_tl, 17);
        sViewsWithIds.put(R.id.work_media_video_play_iv, 18);
        sViewsWithIds.put(R.id.moment_article_content_tv, 19);
        sViewsWithIds.put(R.id.article_cover_fuzzy_mask_iv, 20);
        sViewsWithIds.put(R.id.audit_state_tv, 21);
        sViewsWithIds.put(R.id.unpaid_video_cover_fuzzy_mask_iv, 22);
        sViewsWithIds.put(R.id.moment_media_gallery_bottom_space, 23);
        sViewsWithIds.put(R.id.moment_album_tv, 24);
        sViewsWithIds.put(R.id.text_content_tv, 25);
        sViewsWithIds.put(R.id.moment_mention_fl, 26);
        sViewsWithIds.put(R.id.moment_tag_fl, 27);
        sViewsWithIds.put(R.id.moment_action_more_iv, 28);
        sViewsWithIds.put(R.id.moment_action_like_layout, 29);
        sViewsWithIds.put(R.id.moment_like_icon_sdv, 30);
        sViewsWithIds.put(R.id.moment_liked_count_tv, 31);
        sViewsWithIds.put(R.id.moment_action_comment_layout, 32);
        sViewsWithIds.put(R.id.moment_comment_icon_ac_iv, 33);
        sViewsWithIds.put(R.id.moment_commented_count_tv, 34);
        sViewsWithIds.put(R.id.moment_action_recommend_layout, 35);
        sViewsWithIds.put(R.id.moment_recommend_icon_ac_iv, 36);
        sViewsWithIds.put(R.id.moment_recommended_count_tv, 37);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Views from slots 11, 2 and 7 that this class holds itself because executeBindings writes to
     * them.
     */
    private final Group mediaGroup;
    private final SimpleDraweeView originKindIconView;
    private final AppCompatImageView mediaCoverView;
    /**
     * Bit 0x1 means the moment was replaced and 0x2 a full invalidation; every bit starts set
     * until the constructor's invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1L;
    public MomentItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private MomentItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, since nothing bound here is an observable to listen to.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[20] // articleCoverFuzzyMaskIv
            , (TextView) bindings[21] // auditStateTv
            , (SimpleDraweeView) bindings[1] // originAvatarView
            , (AppCompatTextView) bindings[3] // originNameView
            , (AppCompatTextView) bindings[13] // followAuthorAcTv
            , (AppCompatTextView) bindings[14] // hasFollowedAcTv
            , (ViewPager2) bindings[16] // mediaGalleryVp
            , (NestedScrollableHost) bindings[15] // mediaGalleryVpHost
            , (TabLayout) bindings[17] // mediaPagerIndicatorTl
            , (View) bindings[32] // momentActionCommentLayout
            , (View) bindings[29] // momentActionLikeLayout
            , (AppCompatImageButton) bindings[28] // momentActionMoreIv
            , (View) bindings[35] // momentActionRecommendLayout
            , (AppCompatTextView) bindings[24] // momentAlbumTv
            , (RichTextView) bindings[19] // momentArticleContentTv
            , (AppCompatTextView) bindings[9] // articleIntroView
            , (AppCompatTextView) bindings[8] // articleTitleView
            , (AppCompatImageView) bindings[33] // momentCommentIconAcIv
            , (AppCompatTextView) bindings[34] // momentCommentedCountTv
            , (AppCompatImageView) bindings[6] // paidMarkView
            , (SimpleDraweeView) bindings[30] // momentLikeIconSdv
            , (AppCompatTextView) bindings[31] // momentLikedCountTv
            , (Space) bindings[23] // momentMediaGalleryBottomSpace
            , (FlexboxLayout) bindings[26] // momentMentionFl
            , (AppCompatImageView) bindings[36] // momentRecommendIconAcIv
            , (AppCompatTextView) bindings[37] // momentRecommendedCountTv
            , (AppCompatTextView) bindings[5] // createTimeView
            , (FlexboxLayout) bindings[27] // momentTagFl
            , (AppCompatTextView) bindings[4] // otherNameView
            , (Space) bindings[10] // needPaySpace
            , (AppCompatTextView) bindings[12] // recommendFromInfoAcTv
            , (MomentExpandTextView) bindings[25] // textContentTv
            , (AppCompatImageView) bindings[22] // unpaidVideoCoverFuzzyMaskIv
            , (AppCompatImageView) bindings[18] // workMediaVideoPlayIv
        );
        // mapBindings located these views through their binding tags; the tags are reset to null
        // once the views are held in fields, and every view executeBindings writes to is among
        // them.
        this.mediaDraweeView.setTag(null);
        this.timeText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mediaGroup = (Group) bindings[11];
        this.mediaGroup.setTag(null);
        this.originKindIconView = (SimpleDraweeView) bindings[2];
        this.originKindIconView.setTag(null);
        this.mediaCoverView = (AppCompatImageView) bindings[7];
        this.mediaCoverView.setTag(null);
        this.shareCountText.setTag(null);
        this.repostCountText.setTag(null);
        this.likeIcon.setTag(null);
        this.timeStampText.setTag(null);
        this.extraText.setTag(null);
        this.spaceBottom.setTag(null);
        setRootTag(root);
        // Only schedules the first bind, so the row shows data once the pending rebind runs or
        // executePendingBindings is called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only id 41 is handled; any other id returns false so the caller knows this layout
            // has no such variable.
            if (41 == variableId) {
                setMoment((UiMoment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
    public void setMoment(UiMoment Moment) {
        this.moment = Moment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners on this binding learn of the new moment here, while the views update only on
        // the rebind requested next.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no local field slots registered there are no observable changes to
        // turn into dirty bits.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock means a setMoment call during binding
            // sets fresh bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UiMoment moment = this.moment;
        List<UiMedia> momentUiMedias = null;
        String momentArticleIntro = null;
        String momentArticleTitle = null;
        String momentOtherName = null;
        String momentOriginName = null;
        String momentOriginKindIcon = null;
        String momentOriginAvatar = null;
        String momentCreateTime = null;
        int articleVisibility = 0;
        int needPayVisibility = 0;
        int notFreeVisibility = 0;

        // 0x1 and 0x2 are the only input bits, so any pending rebind recomputes every value below.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean momentFree = false;
            boolean momentNeedPay = false;
            MediaType momentMediaType = null;

                // A null moment leaves all strings and the media list null, free and needPay false
                // and the media type null.
                if (moment != null) {
                    // read moment.uiMedias
                    momentUiMedias = moment.getUiMedias();
                    // read moment.articleIntro
                    momentArticleIntro = moment.getArticleIntro();
                    // read moment.articleTitle
                    momentArticleTitle = moment.getArticleTitle();
                    // read moment.otherName
                    momentOtherName = moment.getOtherName();
                    // read moment.originName
                    momentOriginName = moment.getOriginName();
                    // read moment.originKindIcon
                    momentOriginKindIcon = moment.getOriginKindIcon();
                    // read moment.originAvatar
                    momentOriginAvatar = moment.getOriginAvatar();
                    // read moment.free
                    momentFree = moment.isFree();
                    // read moment.mediaType
                    momentMediaType = moment.getMediaType();
                    // read moment.createTime
                    momentCreateTime = moment.getCreateTime();
                    // read moment.needPay
                    momentNeedPay = moment.isNeedPay();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(momentNeedPay) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read !moment.free
            boolean momentNotFree = !momentFree;
            // read moment.mediaType == MediaType.ARTICLE
            boolean momentIsArticle = momentMediaType == MediaType.ARTICLE;
            // Worked example for a null moment: needPay false gives needPayVisibility GONE, free
            // false makes momentNotFree true and notFreeVisibility VISIBLE, and a null media type
            // is not ARTICLE so articleVisibility is GONE.
            needPayVisibility = momentNeedPay ? View.VISIBLE : View.GONE;
            if((dirtyFlags & 0x3L) != 0) {
                if(momentNotFree) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(momentIsArticle) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            notFreeVisibility = momentNotFree ? View.VISIBLE : View.GONE;
            articleVisibility = momentIsArticle ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // mediaDraweeView loads the origin avatar URL, with the three trailing arguments
            // passed as null.
            BindingAdapters.loadImage(this.mediaDraweeView, momentOriginAvatar, (String) null, (Integer) null, (Integer) null);
            // timeText shows the origin name as plain text; a null string is handed to the adapter
            // as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, momentOriginName);
            // mediaGroup and shareCountText share articleVisibility, so both appear only when the
            // media type is ARTICLE.
            this.mediaGroup.setVisibility(articleVisibility);
            // originKindIconView gets its visibility from the kind-icon URL before the same URL is
            // loaded into it.
            BindingAdapters.toggleVisibilityByUrl(this.originKindIconView, momentOriginKindIcon);
            BindingAdapters.loadImage(this.originKindIconView, momentOriginKindIcon, (String) null, (Integer) null, (Integer) null);
            // mediaCoverView's state is decided from the moment's media list, which is null when
            // there is no moment.
            BindingAdapters.showOrHideMultiImgIcon(this.mediaCoverView, momentUiMedias);
            this.shareCountText.setVisibility(articleVisibility);
            // shareCountText receives the article intro through MomentBindingAdapters, while
            // repostCountText gets the article title as plain text.
            MomentBindingAdapters.setArticleIntro(this.shareCountText, momentArticleIntro);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.repostCountText, momentArticleTitle);
            // likeIcon follows notFreeVisibility and spaceBottom needPayVisibility; the free and
            // needPay flags are read separately, so both, one or neither may show.
            this.likeIcon.setVisibility(notFreeVisibility);
            // The create time string is handed unchanged to setMsgCreateTime for timeStampText.
            MessageViewsKt.setMsgCreateTime(this.timeStampText, momentCreateTime);
            // extraText shows the moment's otherName; the cast selects the TextView overload of
            // setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.extraText, momentOtherName);
            this.spaceBottom.setVisibility(needPayVisibility);
        }
    }
}
