package xxx.inner.android.explore.newexplore.draft.detail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.TimeUnit;

import app.inner.android.R;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.common.ShadowLayout;
import xxx.inner.android.explore.newexplore.draft.DraftDetailBean;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005H\n\u00a2\u0006\u0002\b\u0006"}, d2 = {"<anonymous>", "", "state", "", "draftDetailBean", "Lxxx/inner/android/explore/newexplore/draft/DraftDetailBean;", "invoke"})
final class DetailLoadCallback extends Lambda implements Function2 {
    @Override
    public Object invoke(Object state, Object draftDetailBean) {
        this.onDetailLoaded(((Number) state).intValue(), (DraftDetailBean) draftDetailBean);
        return Unit.INSTANCE;
    }

    public final void onDetailLoaded(int state, DraftDetailBean draftDetailBean) {
        CommonSwipeRefreshLayout refreshLayout = (CommonSwipeRefreshLayout) this.this$0._$_findCachedViewById(R.id.explore_detail_srl);
        refreshLayout.setRefreshing(false);
        // States 5 and 8 hide the comment input
        if (state == 5 || state == 8) {
            LinearLayout commentInputLayout = (LinearLayout) this.this$0._$_findCachedViewById(R.id.comment_user_input_ac_ll);
            commentInputLayout.setVisibility(View.GONE);
        } else {
            LinearLayout commentInputLayout = (LinearLayout) this.this$0._$_findCachedViewById(R.id.comment_user_input_ac_ll);
            commentInputLayout.setVisibility(View.VISIBLE);
        }

        if (state == 5) {
            if (draftDetailBean != null) {
                Integer draftUserType = draftDetailBean.getDraftUserType();
                if (draftUserType != null) {
                    int userType = draftUserType;
                    if (userType == 1) {
                        ShadowLayout shareLayout = (ShadowLayout) this.this$0._$_findCachedViewById(R.id.explore_ll_share);
                        shareLayout.setVisibility(View.VISIBLE);
                        Integer hasShow = draftDetailBean.getHasShow();
                        if ((hasShow != null ? hasShow : 0) == 1) {
                            AppCompatTextView shareText = (AppCompatTextView) this.this$0._$_findCachedViewById(R.id.explore_tv_share);
                            shareText.setText("查看分享");
                        } else {
                            AppCompatTextView shareText = (AppCompatTextView) this.this$0._$_findCachedViewById(R.id.explore_tv_share);
                            shareText.setText("一键分享");
                        }

                        AppCompatTextView shareText = (AppCompatTextView) this.this$0._$_findCachedViewById(R.id.explore_tv_share);
                        Observable<Unit> shareClicks = RxView.clicks(shareText).throttleFirst(1000L, TimeUnit.MILLISECONDS);
                        Disposable shareDisposable = shareClicks.subscribe(new ShareClickHandler(draftDetailBean, this));
                        DisposableKt.addTo(shareDisposable, this.this$0.getCompositeDisposable());
                    }
                }
            }
        }
    }

    DetailLoadCallback(DraftDetailActivity activity) {
        super(2);
        this.this$0 = activity;
    }

    final DraftDetailActivity this$0;
}
