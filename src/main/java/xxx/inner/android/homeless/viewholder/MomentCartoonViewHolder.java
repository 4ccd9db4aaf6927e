package xxx.inner.android.homeless.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import b.a.d.Consumer;

import c.Metadata;
import c.Unit;
import c.g.b.DefaultConstructorMarker;
import c.g.b.Intrinsics;
import c.h.MathKt;

import com.a.a.c.RxView;

import java.util.concurrent.TimeUnit;

import app.inner.android.BaseActivity;
import xxx.inner.android.album.cartoon.AlbumCartoonDetailActivity;
import xxx.inner.android.album.cartoon.AlbumCartoonReadingActivity;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.UiMedia;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.moment.WorkCommentActionLayout;
import xxx.inner.android.work.WorkMediaView;

@Metadata(a = {1, 1, 16}, b = "\08\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0007\u0018\u00002\u00020\u0001B3\u0012\n\u0010\u0002\u001a\u0006\u0012\u0002\b\u00030\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u0012\b\b\u0002\u0010\n\u001a\u00020\u000b\u00a2\u0006\u0002\u0010\fJ\u0010\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u0010H\u0016J\u0010\u0010\u0011\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u0010H\u0014R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0012", c = {"Lxxx/inner/android/homeless/viewholder/MomentCartoonViewHolder;", "Lxxx/inner/android/homeless/viewholder/BaseMomentViewHolder;", "adapter", "Lxxx/inner/android/common/recycler/LoadMoreAdapter;", "activity", "Lxxx/inner/android/BaseActivity;", "rvContentWidth", "", "binding", "Landroidx/databinding/ViewDataBinding;", "flowType", "Lxxx/inner/android/homeless/viewholder/MomentFlowType;", "(Lxxx/inner/android/common/recycler/LoadMoreAdapter;Lxxx/inner/android/BaseActivity;ILandroidx/databinding/ViewDataBinding;Lxxx/inner/android/homeless/viewholder/MomentFlowType;)V", "bindClickListeners", "", "uiMoment", "Lxxx/inner/android/entity/UiMoment;", "bindItemData", "app_qh360Release"})
public final class MomentCartoonViewHolder extends BaseMomentViewHolder {
    private final BaseActivity activity;
    private final ViewDataBinding binding;
    private final MomentFlowType flowType;
    private final int rvContentWidth;

    public static final class RootClickConsumer<T> implements Consumer<Unit> {
        final UiMoment uiMoment;
        final MomentCartoonViewHolder holder;

        RootClickConsumer(MomentCartoonViewHolder momentCartoonViewHolder, UiMoment uiMoment) {
            this.holder = momentCartoonViewHolder;
            this.uiMoment = uiMoment;
        }

        @Override
        public final void a(Unit unit) {
            if (this.holder.flowType == MomentFlowType.FULL) {
                AlbumCartoonDetailActivity.Companion.a(this.holder.activity, this.uiMoment.getAlbumId());
            } else if (this.holder.flowType == MomentFlowType.ONLY_WATCHING) {
                AlbumCartoonReadingActivity.Launcher.a(AlbumCartoonReadingActivity.launcher, this.holder.activity, this.uiMoment.getId(), 0, 4, null);
            }
        }
    }

    @Metadata(a = {1, 1, 16}, b = "\0\u0016\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\b\u0004\n\u0002\b\u0004\n\u0002\b\u0005\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0003*\u0004\u0018\u00010\u00010\u0001H\n\u00a2\u0006\u0004\b\u0004\u0010\u0005\u00a8\u0006\u0006", c = {"<anonymous>", "", "it", "kotlin.jvm.PlatformType", "accept", "(Lkotlin/Unit;)V", "xxx/inner/android/homeless/viewholder/MomentCartoonViewHolder$bindClickListeners$1$2"})
    public static final class CommentInputConsumer<T> implements Consumer<Unit> {
        final View view;
        final UiMoment uiMoment;
        final MomentCartoonViewHolder holder;

        CommentInputConsumer(MomentCartoonViewHolder momentCartoonViewHolder, UiMoment uiMoment, View view) {
            this.holder = momentCartoonViewHolder;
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

    // Kotlin default-argument constructor: flowType falls back to FULL when its mask bit is set.
    public MomentCartoonViewHolder(LoadMoreAdapter adapter, BaseActivity activity, int i, ViewDataBinding binding, MomentFlowType flowType, int mask, DefaultConstructorMarker marker) {
        this(adapter, activity, i, binding, (mask & 0x10) != 0 ? MomentFlowType.FULL : flowType);
    }

    public MomentCartoonViewHolder(LoadMoreAdapter<?> adapter, BaseActivity activity, int i, ViewDataBinding binding, MomentFlowType flowType) {
        super(adapter, activity, binding, flowType);
        Intrinsics.c(adapter, "adapter");
        Intrinsics.c(activity, "activity");
        Intrinsics.c(binding, "binding");
        Intrinsics.c(flowType, "flowType");
        this.activity = activity;
        this.rvContentWidth = i;
        this.binding = binding;
        this.flowType = flowType;
    }

    @Override
    protected void bindItemData(UiMoment uiMoment) {
        Intrinsics.c(uiMoment, "uiMoment");
        UiMedia firstMedia = (UiMedia) uiMoment.getUiMedias().get(0);
        if (((double) firstMedia.getHeight()) < ((double) this.rvContentWidth) * 0.6d) {
            View v = this.binding.f();
            Intrinsics.a((Object) v, "binding.root");
            ((WorkMediaView) v.findViewById(app.inner.android.R.id.img_holder)).a(firstMedia, 0, 0);
        } else {
            View v2 = this.binding.f();
            Intrinsics.a((Object) v2, "binding.root");
            ((WorkMediaView) v2.findViewById(app.inner.android.R.id.img_holder)).a(firstMedia, this.rvContentWidth, MathKt.a(((double) this.rvContentWidth) * 0.6d));
        }
        if (this.flowType == MomentFlowType.FULL) {
            View v3 = this.binding.f();
            Intrinsics.a((Object) v3, "binding.root");
            LinearLayoutCompat hotCommentLayout = (LinearLayoutCompat) v3.findViewById(app.inner.android.R.id.moment_hot_comments_layout);
            Intrinsics.a((Object) hotCommentLayout, "binding.root.moment_hot_comments_layout");
            setupNewestCommentList(hotCommentLayout, uiMoment, EmptyAction.INSTANCE);
        } else if (this.flowType == MomentFlowType.ONLY_WATCHING) {
            View v4 = this.binding.f();
            Intrinsics.a((Object) v4, "binding.root");
            AppCompatTextView comment_user_input_ac_et = (AppCompatTextView) v4.findViewById(app.inner.android.R.id.comment_user_input_ac_et);
            Intrinsics.a((Object) comment_user_input_ac_et, "binding.root.comment_user_input_ac_et");
            comment_user_input_ac_et.setVisibility(8);
        }
    }

    @Override
    public void bindClickListeners(UiMoment uiMoment) {
        Intrinsics.c(uiMoment, "uiMoment");
        super.bindClickListeners(uiMoment);
        View v = this.binding.f();
        RxView.a(v).b(1000L, TimeUnit.MILLISECONDS).b(new RootClickConsumer(this, uiMoment));
        AppCompatTextView comment_user_input_ac_et = (AppCompatTextView) v.findViewById(app.inner.android.R.id.comment_user_input_ac_et);
        Intrinsics.a((Object) comment_user_input_ac_et, "comment_user_input_ac_et");
        RxView.a((View) comment_user_input_ac_et).b(1000L, TimeUnit.MILLISECONDS).b(new CommentInputConsumer(this, uiMoment, v));
    }
}
