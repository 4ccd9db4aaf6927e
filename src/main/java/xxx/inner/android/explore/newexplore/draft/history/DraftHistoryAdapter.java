/*
 * Binds a paged list of draft records into list rows, each showing either a "from" user block or a
 * "to other" user block depending on the draft's user type, plus the draft title, start time and
 * progress state. The adapter inflates one row layout and hands binding to the inner view holder,
 * which reads each nullable bean field with an empty-string or zero default. A click on the row's
 * root view hides the new-markers, writes hasNew 0 back to the bean and opens the draft detail
 * screen with the draft code. Every click subscription is added to the composite disposable
 * supplied by the caller.
 */
package xxx.inner.android.explore.newexplore.draft.history;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import app.inner.android.R;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.ApiMedia;
import xxx.inner.android.entity.ApiOrigin;
import xxx.inner.android.explore.newexplore.CommonExploreLoadImageUtils;
import xxx.inner.android.explore.newexplore.draft.DraftDetailBean;
import xxx.inner.android.explore.newexplore.draft.detail.DraftDetailActivity;
import xxx.inner.android.media.image.AvatarDraweeView;

/**
 *草稿历史列表
 */
public final class DraftHistoryAdapter  extends LoadMoreAdapter<DraftDetailBean> {
    /**
     * Collects the click subscription created on every bind; this adapter never disposes or clears
     * it, so releasing those subscriptions falls to whoever passed it in.
     */
    private final CompositeDisposable compositeDisposable;

    /**
     * The data list goes to LoadMoreAdapter, and the disposable is kept so view holders can
     * register their click subscriptions in it.
     */
    public DraftHistoryAdapter(List<DraftDetailBean> data, CompositeDisposable compositeDisposable) {
        super(data);
        this.compositeDisposable = compositeDisposable;
    }

    /**
     * Every data row uses the same layout whatever the viewType; attachToRoot is false so the
     * parent supplies layout params while the list itself attaches the view later.
     */
    @Override
    public BaseHeadFootAdapter.ViewHolder
    onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.explore_item_draft_history, parent, false);
        return new DraftAboutMeViewHolder(view);
    }

    /**
     * getOrNull yields null for an index outside the data list, so an out-of-range index leaves
     * the holder untouched instead of throwing.
     */
    @Override
    public void onBindDataViewHolder(BaseHeadFootAdapter.ViewHolder.DataViewHolder holder, int indexInData) {
        DraftDetailBean bean = CollectionsKt.getOrNull(getData(), indexInData);
        if (bean != null) {
            ((DraftAboutMeViewHolder)holder).bindItem(bean);
        }
    }

    /**
     * Declared as an inner class so the click handler can reach the adapter's compositeDisposable.
     */
    public final class DraftAboutMeViewHolder extends BaseHeadFootAdapter.ViewHolder.DataViewHolder {

        public DraftAboutMeViewHolder(View view) {
            super(view);
        }

        /**
         * Each branch sets both blocks' visibility and the chosen marker's visibility on every
         * call, because holders are reused and would otherwise keep the previous row's state.
         */
        public final void bindItem(DraftDetailBean bean) {
            Integer draftUserType = bean.getDraftUserType();
            // Only a type of exactly 1 takes the "to other" branch; null or any other value, for
            // example 2, shows the "from" block.
            if (draftUserType == null || draftUserType != 1) {
                View itemView = this.itemView;
                ConstraintLayout clUserFrom = itemView.findViewById(R.id.cl_user_from);
                clUserFrom.setVisibility(View.VISIBLE);

                View itemView1 = this.itemView;
                ConstraintLayout clToOther = itemView1.findViewById(R.id.cl_to_other);
                clToOther.setVisibility(View.GONE);

                View itemView2 = this.itemView;
                AvatarDraweeView advFUserHead = itemView2.findViewById(R.id.adv_f_user_head);
                String url;
                ApiOrigin userInfo = bean.getUserInfo();
                if (userInfo != null) {
                    ApiMedia avatar = userInfo.getAvatar();
                    url = avatar != null ? avatar.getUrl() : null;
                } else {
                    url = null;
                }
                // A missing user info, avatar or URL all collapse to "", so the image loader
                // always receives a non-null string.
                if (url == null) {
                    url = "";
                }
                CommonExploreLoadImageUtils.INSTANCE.loadAvatarImageAndKindIcon(advFUserHead
                        , url
                        , null);
                View itemView3 = this.itemView;
                TextView tvFUserName = itemView3.findViewById(R.id.tv_f_user_name);
                ApiOrigin userInfo1 = bean.getUserInfo();
                String originName;
                if (userInfo1 != null) {
                    originName = userInfo1.getOriginName();
                    if (originName == null) {
                        originName = "";
                    }
                } else {
                    originName = "";
                }
                tvFUserName.setText(originName);
                View itemView4 = this.itemView;
                TextView tvFUserName1 = itemView4.findViewById(R.id.tv_f_user_name);
                TextPaint paint1 = tvFUserName1.getPaint();
                // Bold is applied through the text paint rather than a typeface, and is set again
                // on each bind.
                paint1.setFakeBoldText(true);
                Integer hasNew = bean.getHasNew();
                // A null hasNew counts as 0, so the marker shows only when the value is exactly 1.
                if ((hasNew != null? hasNew: 0) == 1) {
                    View itemView5 = this.itemView;
                    AppCompatImageView ivFNew = itemView5.findViewById(R.id.iv_f_new);
                    ivFNew.setVisibility(View.VISIBLE);
                } else {
                    View itemView6 = this.itemView;
                    AppCompatImageView ivFNew1 = itemView6.findViewById(R.id.iv_f_new);
                    ivFNew1.setVisibility(View.GONE);
                }
            } else {
                // Mirror of the other branch using the "to" views; the "from" block is set GONE so
                // a reused row never shows both blocks.
                View itemView7 = this.itemView;
                ConstraintLayout clUserFrom1 = itemView7.findViewById(R.id.cl_user_from);
                clUserFrom1.setVisibility(View.GONE);
                View itemView8 = this.itemView;
                ConstraintLayout clToOther = itemView8.findViewById(R.id.cl_to_other);
                clToOther.setVisibility(View.VISIBLE);

                View itemView9 = this.itemView;
                AvatarDraweeView advTUserHead = itemView9.findViewById(R.id.adv_t_user_head);
                String avatarUrl;
                ApiOrigin userInfo2 = bean.getUserInfo();
                // Same defaulting as the other branch: no user info, no avatar or a null URL each
                // give "".
                if (userInfo2 != null) {
                    ApiMedia avatar1 = userInfo2.getAvatar();
                    if (avatar1 != null) {
                        avatarUrl = avatar1.getUrl();
                        if (avatarUrl == null) {
                            avatarUrl = "";
                        }
                    } else {
                        avatarUrl = "";
                    }
                } else {
                    avatarUrl = "";
                }
                CommonExploreLoadImageUtils.INSTANCE.loadAvatarImageAndKindIcon(advTUserHead
                        , avatarUrl
                        , null);
                View itemView10 = this.itemView;
                TextView tvTUserName = itemView10.findViewById(R.id.tv_t_user_name);
                ApiOrigin userInfo3 = bean.getUserInfo();
                String originName1;
                if (userInfo3 != null) {
                    originName1 = userInfo3.getOriginName();
                    if (originName1 == null) {
                        originName1 = "";
                    }
                } else {
                    originName1 = "";
                }
                tvTUserName.setText(originName1);
                View itemView11 = this.itemView;
                TextView tvTUserName1 = itemView11.findViewById(R.id.tv_t_user_name);
                TextPaint paint2 = tvTUserName1.getPaint();
                paint2.setFakeBoldText(true);
                Integer hasNew1 = bean.getHasNew();
                if ((hasNew1!= null? hasNew1: 0) == 1) {
                    View itemView5 = this.itemView;
                    AppCompatImageView ivTNew = itemView5.findViewById(R.id.iv_t_new);
                    ivTNew.setVisibility(View.VISIBLE);
                } else {
                    View itemView6 = this.itemView;
                    AppCompatImageView ivTNew1 = itemView6.findViewById(R.id.iv_t_new);
                    ivTNew1.setVisibility(View.GONE);
                }
            }

            // Title, start time and state are bound the same way for both user types.
            View itemView12 = this.itemView;
            TextView tvDraftTitle = itemView12.findViewById(R.id.tv_draft_title);
            String userDemand = bean.getUserDemand();
            tvDraftTitle.setText(userDemand != null? userDemand: "");
            View itemView13 = this.itemView;
            TextView tvDraftTitle1 = itemView13.findViewById(R.id.tv_draft_title);
            TextPaint paint3 = tvDraftTitle1.getPaint();
            paint3.setFakeBoldText(true);

            View itemView14 = this.itemView;
            TextView tvDraftStartTime = itemView14.findViewById(R.id.tv_draft_start_time);
            View itemView15 = this.itemView;
            String string = itemView15.getContext().getString(R.string.draft_personal_time);
            // The resource string is used as a format pattern with one argument, the start time,
            // which is passed as is.
            String format = String.format(string, Arrays.copyOf(new Object[]{bean.getStartTime()}, 1));
            tvDraftStartTime.setText(format);
            View itemView16 = this.itemView;
            TextView tvDraftState = itemView16.findViewById(R.id.tv_draft_state);
            View itemView17 = this.itemView;
            String string1 = itemView17.getContext().getString(R.string.draft_personal_state);
            // Same pattern as the start time, filling the state resource with the progress
            // description.
            String format1 = String.format(string1, Arrays.copyOf(new Object[]{bean.getDraftProgressDesc()}, 1));
            tvDraftState.setText(format1);
            View itemView18 = this.itemView;
            View rootView = itemView18.getRootView();
            // throttleFirst passes the first click and drops others within 1000 ms, e.g. taps at 0
            // ms and 300 ms open the detail screen once, while a tap at 1200 ms passes again.
            Observable<Unit> clicks = RxView.clicks(rootView).throttleFirst(1000L, TimeUnit.MILLISECONDS);
            DisposableKt.addTo(clicks.subscribe(new Consumer<Unit>() {
                @Override
                public final void accept(Unit it) {
                    // Both markers are hidden without checking which branch was bound, since the
                    // hidden block's marker is already off screen either way.
                    View itemView = DraftAboutMeViewHolder.this.itemView;
                    AppCompatImageView ivFNew = itemView.findViewById(R.id.iv_f_new);
                    ivFNew.setVisibility(View.GONE);
                    View itemView2 = DraftAboutMeViewHolder.this.itemView;
                    AppCompatImageView ivTNew = itemView2.findViewById(R.id.iv_t_new);
                    ivTNew.setVisibility(View.GONE);

                    // Writing 0 back to the bean keeps the marker hidden when this row is bound
                    // again, because bindItem reads hasNew on each bind.
                    bean.setHasNew(0);
                    DraftDetailActivity.Companion launcher = DraftDetailActivity.Companion;
                    View itemView3 = DraftAboutMeViewHolder.this.itemView;
                    Context context = itemView3.getContext();
                    String draftCode = bean.getDraftCode();
                    // A null draft code is passed to the detail screen as "".
                    launcher.startActivity(context, draftCode != null ? draftCode : "");
                }
            }), compositeDisposable);
        }
    }
}
