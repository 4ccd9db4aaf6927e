package xxx.inner.android.explore.newexplore.draft.detail;

import androidx.fragment.app.FragmentManager;

import io.reactivex.functions.Consumer;

import kotlin.Metadata;
import kotlin.Unit;

import xxx.inner.android.moment.CommentInputDialog;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0003*\u0004\u0018\u00010\u00010\u0001H\n\u00a2\u0006\u0004\b\u0004\u0010\u0005"}, d2 = {"<anonymous>", "", "it", "kotlin.jvm.PlatformType", "accept", "(Lkotlin/Unit;)V"})
final class CommentClickHandler implements Consumer<Unit> {
    @Override
    public final void accept(Unit it) {
        FragmentManager fm = this.activity.getSupportFragmentManager();
        CommentInputDialog cif = new CommentInputDialog();
        cif.setOnCommentInputCallback(new CommentInputCallback(fm, this));
        fm.beginTransaction().add(android.R.id.content, cif, cif.getFragmentTag()).addToBackStack((String) null).commit();
    }

    CommentClickHandler(DraftDetailActivity activity) {
        this.activity = activity;
    }

    final DraftDetailActivity activity;
}
