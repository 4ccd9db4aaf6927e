package xxx.inner.android.explore.newexplore.draft.detail;

import android.app.AlertDialog;
import android.content.Context;

import androidx.fragment.app.FragmentTransaction;

import io.reactivex.functions.Consumer;

import kotlin.Metadata;
import kotlin.Unit;

import app.inner.android.R;
import xxx.inner.android.explore.newexplore.draft.DraftDetailBean;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u0016\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\b\u0004\n\u0002\b\u0004\n\u0002\b\u0005\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0003*\u0004\u0018\u00010\u00010\u0001H\n\u00a2\u0006\u0004\b\u0004\u0010\u0005\u00a8\u0006\u0006"}, d2 = {"<anonymous>", "", "<anonymous parameter 0>", "kotlin.jvm.PlatformType", "accept", "(Lkotlin/Unit;)V", "xxx/inner/android/explore/newexplore/draft/detail/DraftDetailActivity$requestDetail$1$1$1"})
final class ShareClickHandler implements Consumer<Unit> {
    @Override
    public final void accept(Unit unit) {
        Integer hasShow = this.$bean.getHasShow();
        int shareState = hasShow != null ? hasShow : 0;

        switch (shareState) {
            case 0:
                FragmentTransaction transaction = this.this$0.this$0.getSupportFragmentManager().beginTransaction();
                DraftShareCreateFragment fragment = DraftShareCreateFragment.Companion.getNewInstance(DraftDetailActivity.access$getDraftDetailCode$p(this.this$0.this$0));
                fragment.setCommunicator(this.this$0.this$0);
                transaction.add(android.R.id.content, fragment).addToBackStack(DraftShareCreateFragment.class.getSimpleName()).commit();
                break;
            case 1:
                DraftShareDetailActivity.Companion companion = DraftShareDetailActivity.Companion;
                Context context = this.this$0.this$0;
                String shareCode = this.$bean.getShareCode();
                companion.startActivity(context, shareCode == null ? "" : shareCode);
                break;
            case 2:
                AlertDialog.Builder builder = new AlertDialog.Builder(this.this$0.this$0, R.style.AppCompatAlertDialogStyle);
                builder.setMessage("该预览稿件无法被分享").setNegativeButton("确定", DismissClickListener.INSTANCE);
                builder.show();
                break;
            default:
        }
    }

    ShareClickHandler(DraftDetailBean bean, DetailLoadCallback callback) {
        this.$bean = bean;
        this.this$0 = callback;
    }

    final DraftDetailBean $bean;
    final DetailLoadCallback this$0;
}
