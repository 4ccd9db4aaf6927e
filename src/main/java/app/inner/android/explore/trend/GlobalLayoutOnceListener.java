/*
 * Builds and installs the hot-works list adapter after the RecyclerView's first layout, because
 * the adapter is sized from the list's inner width. It reads the current hot works from the
 * fragment's shared view model, wires removal and load-more callbacks back to that view model, and
 * stores the adapter in the fragment so the fragment's observers can feed it later data.
 */
package app.inner.android.explore.trend;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

import app.inner.android.BaseActivity;
import xxx.inner.android.homeless.RecyclerViewKt;
import xxx.inner.android.moment.UiMomentsListAdapter;

public final class GlobalLayoutOnceListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final View $rootView;
	final BaseActivity $activity;
	final TrendHotFragment this$0;
	final View listView;

	public GlobalLayoutOnceListener(View listView, BaseActivity $activity, TrendHotFragment this$0, View $rootView) {
		this.listView = listView;
		this.$activity = $activity;
		this.this$0 = this$0;
		this.$rootView = $rootView;
	}

	@Override
	public void onGlobalLayout() {
		// Unregisters itself first, so later layout passes do not build a fresh adapter and drop
		// the current one.
		listView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);
		RecyclerView listView = (RecyclerView) this.listView;
		// Inner width leaves out padding: a 1080-pixel list with 24 pixels of start and end
		// padding gives 1032.
		int listWidth = listView.getWidth() - listView.getPaddingStart() - listView.getPaddingEnd();
		List moments = (List) TrendHotFragment.access$getViewModel$p(this.this$0).getHotWorks().getValue();
		// Hot works may not have arrived yet; the adapter then starts empty and later data comes
		// through the fragment's observers.
		if (moments == null) {
			moments = CollectionsKt.emptyList();
		}

		final Function1 onRemove = (Function1) (new HotWorkRemoverLayoutRef(TrendHotFragment.access$getViewModel$p(this.this$0)));
		TrendHotFragment.access$setHotAdapter$p(this.this$0, new UiMomentsListAdapter(this.$activity, listWidth, (List) moments, (Function1) onRemove, null));
		UiMomentsListAdapter adapter = TrendHotFragment.access$getHotAdapter$p(this.this$0);
		if (adapter != null) {
			adapter.setOnLoadingMoreListener(new Function0() {
				@Override
				public Object invoke() {
					loadAndClearFlag();
					return Unit.INSTANCE;
				}

				public final void loadAndClearFlag() {
					TrendHotFragment.access$getViewModel$p(GlobalLayoutOnceListener.this.this$0).loadMoreHotWork();
					// Clears the refresh flag so the data this load produces is merged by diff
					// instead of replacing the whole list.
					TrendHotFragment.access$setFromRefresh$p(GlobalLayoutOnceListener.this.this$0, false);
				}
			});
		}

		listView.setAdapter((RecyclerView.Adapter) TrendHotFragment.access$getHotAdapter$p(this.this$0));
		RecyclerViewKt.enforceSingleScrollDirection(listView, 0.33F);
	}
}
