package xxx.inner.android.explore.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.inner.android.R;

/** After the first page of a filter's works has arrived: show the grid from its top. */
final class AfterFirstRequestCallback implements Function0<Unit> {
    private final View view;

    AfterFirstRequestCallback(View view) {
        this.view = view;
    }

    @Override
    public Unit invoke() {
        ((RecyclerView) view.findViewById(R.id.filter_grid_moment_rv)).scrollToPosition(0);
        return Unit.INSTANCE;
    }
}
