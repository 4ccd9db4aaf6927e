/*
 * Declares the view references of a moment list item layout for data binding, plus a slot for the
 * UiMoment it shows. The concrete binding subclass finds each view in the inflated layout and
 * passes it to the protected constructor. The constructor stores each view once in a public final
 * field, so callers reach views directly without findViewById. No binding logic or setter lives
 * here; running the bindings is left to ViewDataBinding and the subclass.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;

import xxx.inner.android.common.MomentExpandTextView;
import xxx.inner.android.common.NestedScrollableHost;
import xxx.inner.android.common.RichTextView;
import xxx.inner.android.entity.UiMoment;

public abstract class MomentItemBinding2 extends ViewDataBinding {

    /**
     * Holds the UiMoment shown by this item. This class has no setter or getter for it, so only
     * subclasses and classes in this package can write or read it.
     */
    protected UiMoment moment;
    /**
     * Each view field is final and set only in the constructor, so a binding instance stays tied
     * to the views of the layout it was created for.
     */
    public final AppCompatImageView avatarImage;
    public final TextView nicknameText;
    public final SimpleDraweeView mediaDraweeView;
    public final AppCompatTextView timeText;
    public final AppCompatTextView likeCountText;
    public final AppCompatTextView commentCountText;
    /**
     * The pager and its tabs are separate fields and nothing in this class connects them. Any
     * linking of tabs to pages is done by whoever uses the binding.
     */
    public final ViewPager2 mediaPager;
    public final NestedScrollableHost pagerHost;
    public final TabLayout mediaTabs;
    public final View topDivider;
    public final View bottomDivider;
    public final AppCompatImageButton moreButton;
    public final View actionDivider;
    public final AppCompatTextView followText;
    public final RichTextView contentText;
    public final AppCompatTextView shareCountText;
    public final AppCompatTextView repostCountText;
    public final AppCompatImageView shareIcon;
    public final AppCompatTextView shareLabel;
    public final AppCompatImageView likeIcon;
    public final SimpleDraweeView quoteDraweeView;
    public final AppCompatTextView quoteTitleText;
    public final Space spaceTop;
    public final FlexboxLayout tagLayout;
    public final AppCompatImageView verifyIcon;
    public final AppCompatTextView ipLocationText;
    public final AppCompatTextView timeStampText;
    public final FlexboxLayout extraTagLayout;
    public final AppCompatTextView extraText;
    public final Space spaceBottom;
    public final AppCompatTextView statusText;
    public final MomentExpandTextView expandText;
    public final AppCompatImageView expandIcon;
    public final AppCompatImageView commentIcon;

    /**
     * Parameters must come in exactly this order, because each one is assigned to the field of the
     * same name. Swapping two arguments of the same type, such as two AppCompatTextView views,
     * would still compile but bind the wrong view.
     */
    protected MomentItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView avatarImage
        , TextView nicknameText
        , SimpleDraweeView mediaDraweeView
        , AppCompatTextView timeText
        , AppCompatTextView likeCountText
        , AppCompatTextView commentCountText
        , ViewPager2 mediaPager
        , NestedScrollableHost pagerHost
        , TabLayout mediaTabs
        , View topDivider
        , View bottomDivider
        , AppCompatImageButton moreButton
        , View actionDivider
        , AppCompatTextView followText
        , RichTextView contentText
        , AppCompatTextView shareCountText
        , AppCompatTextView repostCountText
        , AppCompatImageView shareIcon
        , AppCompatTextView shareLabel
        , AppCompatImageView likeIcon
        , SimpleDraweeView quoteDraweeView
        , AppCompatTextView quoteTitleText
        , Space spaceTop
        , FlexboxLayout tagLayout
        , AppCompatImageView verifyIcon
        , AppCompatTextView ipLocationText
        , AppCompatTextView timeStampText
        , FlexboxLayout extraTagLayout
        , AppCompatTextView extraText
        , Space spaceBottom
        , AppCompatTextView statusText
        , MomentExpandTextView expandText
        , AppCompatImageView expandIcon
        , AppCompatImageView commentIcon
    ) {
        // The local field count tells ViewDataBinding how many observable listener slots to keep
        // for this binding. Every index the subclass registers with updateRegistration must stay
        // below it.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nicknameText = nicknameText;
        this.mediaDraweeView = mediaDraweeView;
        this.timeText = timeText;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
        this.mediaPager = mediaPager;
        this.pagerHost = pagerHost;
        this.mediaTabs = mediaTabs;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.moreButton = moreButton;
        this.actionDivider = actionDivider;
        this.followText = followText;
        this.contentText = contentText;
        this.shareCountText = shareCountText;
        this.repostCountText = repostCountText;
        this.shareIcon = shareIcon;
        this.shareLabel = shareLabel;
        this.likeIcon = likeIcon;
        this.quoteDraweeView = quoteDraweeView;
        this.quoteTitleText = quoteTitleText;
        this.spaceTop = spaceTop;
        this.tagLayout = tagLayout;
        this.verifyIcon = verifyIcon;
        this.ipLocationText = ipLocationText;
        this.timeStampText = timeStampText;
        this.extraTagLayout = extraTagLayout;
        this.extraText = extraText;
        this.spaceBottom = spaceBottom;
        this.statusText = statusText;
        this.expandText = expandText;
        this.expandIcon = expandIcon;
        this.commentIcon = commentIcon;
    }

}
