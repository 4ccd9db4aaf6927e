package xxx.inner.android.homeless.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import b.a.d.Consumer;

import c.Metadata;
import c.Unit;
import c.g.a.Function0;
import c.g.b.DefaultConstructorMarker;
import c.g.b.Intrinsics;
import c.g.b.Lambda;

import com.a.a.c.RxView;

import java.util.concurrent.TimeUnit;

import app.inner.android.BaseActivity;
import xxx.inner.android.album.article.AlbumArticleDetailActivity;
import xxx.inner.android.album.article.AlbumArticleReadingActivity2;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.moment.WorkCommentActionLayout;

@Metadata(a = {1, 1, 16}, b = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0007\u0018\u00002\u00020\u0001B+\u0012\n\u0010\u0002\u001a\u0006\u0012\u0002\b\u00030\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\b\b\u0002\u0010\b\u001a\u00020\t\u00a2\u0006\u0002\u0010\nJ\u0010\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000eH\u0016J\u0010\u0010\u000f\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000eH\u0014J\u0010\u0010\u0010\u001a\u00020\f2\u0006\u0010\u0011\u001a\u00020\u000eH\u0002R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0012", c = {"Lxxx/inner/android/homeless/viewholder/MomentArticleViewHolder;", "Lxxx/inner/android/homeless/viewholder/BaseMomentViewHolder;", "adapter", "Lxxx/inner/android/common/recycler/LoadMoreAdapter;", "activity", "Lxxx/inner/android/BaseActivity;", "binding", "Landroidx/databinding/ViewDataBinding;", "flowType", "Lxxx/inner/android/homeless/viewholder/MomentFlowType;", "(Lxxx/inner/android/common/recycler/LoadMoreAdapter;Lxxx/inner/android/BaseActivity;Landroidx/databinding/ViewDataBinding;Lxxx/inner/android/homeless/viewholder/MomentFlowType;)V", "bindClickListeners", "", "uiMoment", "Lxxx/inner/android/entity/UiMoment;", "bindItemData", "workArticleDetailBrowse", "moment", "app_qh360Release"})
public final class MomentArticleViewHolder extends BaseMomentViewHolder {
    private final BaseActivity activity;
    private final ViewDataBinding binding;
    private final MomentFlowType flowType;

    @Metadata(a = {1, 1, 16}, b = "\0\u0016\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\b\u0004\n\u0002\b\u0004\n\u0002\b\u0005\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0003*\u0004\u0018\u00010\u00010\u0001H\n\u00a2\u0006\u0004\b\u0004\u0010\u0005\u00a8\u0006\u0006", c = {"<anonymous>", "", "it", "kotlin.jvm.PlatformType", "accept", "(Lkotlin/Unit;)V", "xxx/inner/android/homeless/viewholder/MomentArticleViewHolder$bindClickListeners$1$4"})
    public static final class bindClickListeners2<T> implements Consumer<Unit> {
        final View view;
        final UiMoment uiMoment;
        final MomentArticleViewHolder holder;

        bindClickListeners2(MomentArticleViewHolder momentArticleViewHolder, UiMoment uiMoment, View view) {
            this.holder = momentArticleViewHolder;
            this.uiMoment = uiMoment;
            this.view = view;
        }

        @Override
        public final void a(Unit unit) {
            LinearLayoutCompat hotCommentLayout = (LinearLayoutCompat) this.view.findViewById(app.inner.android.R.id.moment_hot_comments_layout);
            Intrinsics.a((Object) hotCommentLayout, "moment_hot_comments_layout");
            WorkCommentActionLayout moment_action_comment_layout = (WorkCommentActionLayout) this.view.findViewById(app.inner.android.R.id.moment_action_comment_layout);
            Intrinsics.a((Object) moment_action_comment_layout, "moment_action_comment_layout");
            this.holder.openComment(hotCommentLayout, moment_action_comment_layout, this.uiMoment);
        }
    }

    public static final class BrowseConsumer<T> implements Consumer<Unit> {
        final UiMoment uiMoment;
        final MomentArticleViewHolder holder;

        BrowseConsumer(MomentArticleViewHolder momentArticleViewHolder, UiMoment uiMoment) {
            this.holder = momentArticleViewHolder;
            this.uiMoment = uiMoment;
        }

        @Override
        public final void a(Unit unit) {
            this.holder.workArticleDetailBrowse(this.uiMoment);
        }
    }

    public static final class ReadingConsumer<T> implements Consumer<Unit> {
        final UiMoment uiMoment;
        final MomentArticleViewHolder holder;

        ReadingConsumer(MomentArticleViewHolder momentArticleViewHolder, UiMoment uiMoment) {
            this.holder = momentArticleViewHolder;
            this.uiMoment = uiMoment;
        }

        @Override
        public final void a(Unit unit) {
            AlbumArticleReadingActivity2.Companion.a(this.holder.activity, this.uiMoment.getId(), this.uiMoment.getActionWeight());
        }
    }

    // Opens the article reader at the moment's action weight.
    static final class OpenReadingAction extends Lambda implements Function0 {
        final UiMoment uiMoment;
        final MomentArticleViewHolder holder;

        OpenReadingAction(MomentArticleViewHolder momentArticleViewHolder, UiMoment uiMoment) {
            super(0);
            this.holder = momentArticleViewHolder;
            this.uiMoment = uiMoment;
        }

        @Override
        public Object a() {
            openReading();
            return Unit.a;
        }

        public final void openReading() {
            AlbumArticleReadingActivity2.Companion.a(this.holder.activity, this.uiMoment.getId(), this.uiMoment.getActionWeight());
        }
    }

    // Kotlin default-argument constructor: flowType falls back to FULL when its mask bit is set.
    public MomentArticleViewHolder(LoadMoreAdapter adapter, BaseActivity activity, ViewDataBinding binding, MomentFlowType flowType, int mask, DefaultConstructorMarker marker) {
        this(adapter, activity, binding, (mask & 8) != 0 ? MomentFlowType.FULL : flowType);
    }

    public MomentArticleViewHolder(LoadMoreAdapter<?> adapter, BaseActivity activity, ViewDataBinding binding, MomentFlowType flowType) {
        super(adapter, activity, binding, flowType);
        Intrinsics.c(adapter, "adapter");
        Intrinsics.c(activity, "activity");
        Intrinsics.c(binding, "binding");
        Intrinsics.c(flowType, "flowType");
        this.activity = activity;
        this.binding = binding;
        this.flowType = flowType;
    }

    @Override
    protected void bindItemData(UiMoment uiMoment) {
        Intrinsics.c(uiMoment, "uiMoment");
        if (this.flowType == MomentFlowType.FULL) {
            View v = this.binding.f();
            Intrinsics.a((Object) v, "binding.root");
            LinearLayoutCompat hotCommentLayout = (LinearLayoutCompat) v.findViewById(app.inner.android.R.id.moment_hot_comments_layout);
            Intrinsics.a((Object) hotCommentLayout, "binding.root.moment_hot_comments_layout");
            setupNewestCommentList(hotCommentLayout, uiMoment, new OpenReadingAction(this, uiMoment));
        } else if (this.flowType == MomentFlowType.ONLY_WATCHING) {
            View v2 = this.binding.f();
            Intrinsics.a((Object) v2, "binding.root");
            AppCompatTextView comment_user_input_ac_et = (AppCompatTextView) v2.findViewById(app.inner.android.R.id.comment_user_input_ac_et);
            Intrinsics.a((Object) comment_user_input_ac_et, "binding.root.comment_user_input_ac_et");
            comment_user_input_ac_et.setVisibility(8);
        }
    }

    @Override
    public void bindClickListeners(UiMoment uiMoment) {
        Intrinsics.c(uiMoment, "uiMoment");
        super.bindClickListeners(uiMoment);
        View v = this.binding.f();
        RxView.a(v).b(1000L, TimeUnit.MILLISECONDS).b(new BrowseConsumer(this, uiMoment));
        WorkCommentActionLayout moment_action_comment_layout = (WorkCommentActionLayout) v.findViewById(app.inner.android.R.id.moment_action_comment_layout);
        Intrinsics.a((Object) moment_action_comment_layout, "moment_action_comment_layout");
        RxView.a((View) moment_action_comment_layout).b(1000L, TimeUnit.MILLISECONDS).b(new ReadingConsumer(this, uiMoment));
        ConstraintLayout moment_item_album_cl = (ConstraintLayout) v.findViewById(app.inner.android.R.id.moment_item_album_cl);
        Intrinsics.a((Object) moment_item_album_cl, "moment_item_album_cl");
        RxView.a((View) moment_item_album_cl).b(1000L, TimeUnit.MILLISECONDS).b(new BrowseConsumer(this, uiMoment));
        AppCompatTextView comment_user_input_ac_et = (AppCompatTextView) v.findViewById(app.inner.android.R.id.comment_user_input_ac_et);
        Intrinsics.a((Object) comment_user_input_ac_et, "comment_user_input_ac_et");
        RxView.a((View) comment_user_input_ac_et).b(1000L, TimeUnit.MILLISECONDS).b(new bindClickListeners2(this, uiMoment, v));
    }

    private final void workArticleDetailBrowse(UiMoment uiMoment) {
        if (this.flowType == MomentFlowType.FULL) {
            AlbumArticleDetailActivity.Companion.a(this.activity, uiMoment.getAlbumId());
        } else if (this.flowType == MomentFlowType.ONLY_WATCHING) {
            AlbumArticleReadingActivity2.Launcher.a(AlbumArticleReadingActivity2.Companion, this.activity, uiMoment.getId(), 0, 4, null);
        }
    }
}
