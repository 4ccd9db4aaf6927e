package app.inner.android.tag;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Loads the next page of the newest grid when the adapter asks for more.
final class GridLoadMoreAction extends Lambda<Unit> implements Function0<Unit> {
    final TagNewestGridFragment this$0;

    @Override
    public Unit invoke() {
        loadMore();
        return Unit.INSTANCE;
    }

    public final void loadMore() {
        // Tag id and sort type are read at call time, and getActivity() may return null if the fragment is
        // detached.
        TagNewestGridFragment.access$getMViewModel$p(this.this$0).requestMorePostedMomentList(TagNewestGridFragment.access$getTagViewModel$p(this.this$0).getTagId(), TagNewestGridFragment.access$getSortType$p(this.this$0), (Activity) this.this$0.getActivity());
    }

    /**
     * Holds the fragment strongly for as long as the adapter keeps this callback.
     */
    GridLoadMoreAction(TagNewestGridFragment fragment) {
        super(0);
        this.this$0 = fragment;
    }
}
