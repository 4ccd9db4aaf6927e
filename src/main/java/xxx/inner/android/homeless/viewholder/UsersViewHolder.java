/*
 * Binds a recommendation card that shows a reason text, a link to the full recommendation screen
 * and up to two recommended users. For each user, bindExpUser builds resized avatar and cover
 * URLs, fills in the name, description and follow button, and wires the clicks, while
 * setupSimpleDraweeView loads the covers. A tap on follow sends a request through the shared API
 * server and changes the button text in its callbacks. It then records the new follow status on
 * the user object and fades the button out, after which HideAndResetRunnable hides it. The
 * activity given to the constructor starts the other screens and handles the API responses.
 */
package xxx.inner.android.homeless.viewholder;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import c.a.k;
import c.n.n;

import com.facebook.drawee.view.SimpleDraweeView;

import app.inner.android.BaseActivity;
import app.inner.android.R;
import app.inner.android.RxErrorHandler;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter;
import xxx.inner.android.entity.RecommendUsers;
import xxx.inner.android.explore.UiExploreUser;
import xxx.inner.android.homeless.HomelessRecommendUserActivity;
import xxx.inner.android.media.image.AvatarDraweeView;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.mediaupload.ApiRxRequests;
import xxx.inner.android.user.UserBrowseActivity;

public final class UsersViewHolder extends BaseHeadFootAdapter.ViewHolder.DataViewHolder {

    /**
     * Used both as the Intent context for each launch and as the argument to
     * apiResponseCommonProcessing.
     */
    private final BaseActivity activity;

    public UsersViewHolder(BaseActivity activity, View view) {
        super(view);
        this.activity = activity;
    }

    /**
     * Both slots get their visibility set on every call, so a recycled holder does not keep a slot
     * shown from an earlier item.
     */
    public final void bindDataAndListener(final RecommendUsers.Ui uiRecUsers) {

        AppCompatTextView view = itemView.findViewById(R.id.recommend_reason_ac_tv);

        CharSequence recommendReason = uiRecUsers.getRecReason();
        view.setText(recommendReason);

        // The more link opens the recommendation list screen with no extras.
        itemView.findViewById(R.id.recommend_user_more_ac_tv).setOnClickListener((view1) -> {
            Intent intent = new Intent(activity, HomelessRecommendUserActivity.class);
            activity.startActivity(intent);
        });

        // An index past the end of the list gives null, so with fewer than two users the unused
        // slot is hidden rather than failing.
        UiExploreUser first = k.c(uiRecUsers.getExpList(), 0);
        View recommendUser1 = itemView.findViewById(R.id.recommend_user1);
        if (first != null) {
            recommendUser1.setVisibility(View.VISIBLE);
            bindExpUser(first, recommendUser1);
        } else {
            recommendUser1.setVisibility(View.GONE);
        }

        UiExploreUser second = k.c(uiRecUsers.getExpList(), 1);
        View recommendUser2 = itemView.findViewById(R.id.recommend_user2);
        if (second != null) {
            recommendUser2.setVisibility(View.VISIBLE);
            bindExpUser(second, recommendUser2);
        } else {
            recommendUser2.setVisibility(View.GONE);
        }

    }

    private void bindExpUser(final UiExploreUser expUser, View view) {
        // Avatar side in pixels is 36 dp times the system display density, e.g. 36 × 3.0 = 108,
        // which puts w_108,h_108 into the query.
        int px = c.h.a_2.a(36 * Resources.getSystem().getDisplayMetrics().density);

        // OSS query that crops the avatar to a px square; margin and whitespace are stripped afterwards
        final String avatarUrl = n.a(expUser.getAvatarUrl() + "?x-oss-process=image\n        " +
                "|/resize,m_fill,w_" + px + ",h_" + px + "\n        " +
                "|/format,src", null, 1, null);

        String url = new c.n.k("\\s").a(avatarUrl, "");

        AvatarDraweeView avatarDraweeView = view.findViewById(R.id.recommend_user_avatar_draweeview);
        // The avatar badge is passed along with the cleaned URL.
        avatarDraweeView.setAvatar(url, expUser.getAvatarBadge());

        TextView userNameTv = view.findViewById(R.id.recommend_user_name_tv);
        userNameTv.setText(expUser.getName());


        TextView userDescTv = view.findViewById(R.id.recommend_user_desc_tv);

        CharSequence description = expUser.getDescription();
        userDescTv.setText(description);

        // Only status 0 shows the follow button with its label; any other status hides it, so
        // users who are already followed get no button.
        if (expUser.getRelation().getFollowStatus() == 0) {
            TextView followActionTv = view.findViewById(R.id.recommend_user_follow_action_tv);
            followActionTv.setText("+关注");

            followActionTv = view.findViewById(R.id.recommend_user_follow_action_tv);
            followActionTv.setVisibility(View.VISIBLE);
        } else {
            TextView followActionTv = view.findViewById(R.id.recommend_user_follow_action_tv);
            followActionTv.setVisibility(View.GONE);
        }

        // Cover thumbnails use 60 dp squares, e.g. 60 × 2.0 = 120 px per side.
        int sidePx = c.h.a_2.a(60 * Resources.getSystem().getDisplayMetrics().density);

        String imgUrl1 = expUser.getNewestWork1().getCoverUrl();
        // The cover is loaded only when this check on the URL returns false; there is no else
        // branch, so otherwise the draweeview is not touched.
        if (!n.a(imgUrl1)) {
            imgUrl1 = n.a(imgUrl1 + "?x-oss-process=image\n          " +
                    "|/resize,m_fill,w_" + sidePx + ",h_" + sidePx + ",limit_0\n          " +
                    "|/format,src", null, 1, null);
            imgUrl1 = new c.n.k("\\s").a(imgUrl1, "");

            SimpleDraweeView img1 = view.findViewById(R.id.recommend_user_newest_img1);
            setupSimpleDraweeView(img1, imgUrl1);
        }

        // The second newest work is handled the same way as the first.
        String imgUrl2 = expUser.getNewestWork2().getCoverUrl();
        if (!n.a(imgUrl2)) {
            imgUrl2 = n.a(imgUrl2 + "?x-oss-process=image\n          " +
                    "|/resize,m_fill,w_" + sidePx + ",h_" + sidePx + ",limit_0\n          " +
                    "|/format,src", null, 1, null);
            imgUrl2 = new c.n.k("\\s").a(imgUrl2, "");

            SimpleDraweeView img2 = view.findViewById(R.id.recommend_user_newest_img2);
            setupSimpleDraweeView(img2, imgUrl2);
        }

        // The handler captures expUser and this slot's view, so every callback below updates the
        // same card.
        view.findViewById(R.id.recommend_user_follow_action_tv).setOnClickListener((v) -> {
            // Follow request; the second request argument keeps its default value
            ApiResponseProcessor.apiResponseCommonProcessing(
                    ApiRxRequests.DefaultImpls.createFollowship$default(
                            ApiNetServer.INSTANCE.getRxRequests(), expUser.getUserId(), null, 2, null),
                    activity)
                    .a((it) -> {
                        // This callback shows the followed label on the button.
                        TextView textView = (TextView) view.findViewById(R.id.recommend_user_follow_action_tv);
                        textView.setText("已关注");
                    })
                    .c((e) -> {
                        // This callback puts the original follow label back.
                        TextView textView = (TextView) view.findViewById(R.id.recommend_user_follow_action_tv);
                        textView.setText("+关注");
                    })
                    .a((it) -> {
                        // Recording status 1 on the shared UI object means a later bind of this
                        // user takes the hiding branch above instead of showing the button again.
                        expUser.getRelation().setFollowStatus(1);

                        final TextView textView = view.findViewById(R.id.recommend_user_follow_action_tv);
                        // Visibility and opacity are set first so the fade always starts from a
                        // fully shown button.
                        textView.setVisibility(View.VISIBLE);
                        textView.setAlpha(1f);
                        ViewPropertyAnimator animator = textView.animate();

                        // The button fades to transparent over 300 ms after a 600 ms pause, so the
                        // followed label stays readable for a moment.
                        animator.alpha(0f);
                        animator.setDuration(300);
                        animator.setStartDelay(600);
                        // The end action hides the button and restores alpha 1, because the bind
                        // path above only sets visibility, and a button left at alpha 0 would stay
                        // invisible when shown again.
                        animator.withEndAction(new HideAndResetRunnable(textView));
                        animator.start();

                    }, new RxErrorHandler());
        });

        // A tap anywhere else on the user slot opens UserBrowseActivity, passing the user's id
        // under the userId extra key.
        view.setOnClickListener((v) -> {
            Intent intent = new Intent(activity, UserBrowseActivity.class);
            intent.putExtra("userId", expUser.getUserId());
            activity.startActivity(intent);
        });
    }

    private final void setupSimpleDraweeView(SimpleDraweeView view, String uriStr) {
        // Builds an image request from the parsed URL string.
        com.facebook.imagepipeline.n.a_2 req = com.facebook.imagepipeline.n.b_2.a(Uri.parse(uriStr)).o();

        // The current controller is read so the new builder receives it together with the request.
        com.facebook.drawee.h.a_2 controller = view.getController();

        view.setController(com.facebook.drawee.a.a.c_2
                .a()
                .a(true)
                .b(controller)
                .b(req)
                .k());

    }
}
