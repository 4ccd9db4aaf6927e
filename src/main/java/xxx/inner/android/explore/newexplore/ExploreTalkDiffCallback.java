package xxx.inner.android.explore.newexplore;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0018\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00022\u0006\u0010\u0007\u001a\u00020\u0002H\u0016J\u0018\u0010\b\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00022\u0006\u0010\u0007\u001a\u00020\u0002H\u0016\u00a8\u0006\t", d2 = {"Lxxx/inner/android/explore/newexplore/ExploreTalkDiffCallback;", "Landroidx/recyclerview/widget/DiffUtil$ItemCallback;", "Lxxx/inner/android/explore/newexplore/TalkItemBean;", "()V", "areContentsTheSame", "", "oldItem", "newItem", "areItemsTheSame", "app_qh360Release"})
public final class ExploreTalkDiffCallback extends DiffUtil.ItemCallback<TalkItemBean> {
    @Override
    public boolean areItemsTheSame(TalkItemBean talkItemBean, TalkItemBean talkItemBean2) {
        Intrinsics.checkParameterIsNotNull(talkItemBean, "oldItem");
        Intrinsics.checkParameterIsNotNull(talkItemBean2, "newItem");
        String id = talkItemBean.getTalkId();
        if (id == null) {
            id = "";
        }
        String id2 = talkItemBean2.getTalkId();
        return Intrinsics.areEqual((Object) id, (Object) id2 != null ? id2 : "");
    }

    @Override
    public boolean areContentsTheSame(TalkItemBean talkItemBean, TalkItemBean talkItemBean2) {
        Intrinsics.checkParameterIsNotNull(talkItemBean, "oldItem");
        Intrinsics.checkParameterIsNotNull(talkItemBean2, "newItem");
        return Intrinsics.areEqual((Object) talkItemBean.getTalkId(), (Object) talkItemBean2.getTalkId()) && Intrinsics.areEqual((Object) talkItemBean.getTalkTitle(), (Object) talkItemBean2.getTalkTitle()) && Intrinsics.areEqual((Object) talkItemBean.getCommentInfo(), (Object) talkItemBean2.getCommentInfo()) && Intrinsics.areEqual((Object) talkItemBean.getFieldBean(), (Object) talkItemBean2.getFieldBean()) && Intrinsics.areEqual((Object) talkItemBean.getTalkTime(), (Object) talkItemBean2.getTalkTime());
    }
}
