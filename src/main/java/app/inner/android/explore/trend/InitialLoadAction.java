/*
 * Load-more callback for the adapter built directly in onCreateView: each call asks the shared
 * view model for the next page of hot works and then clears the fragment's refresh flag, so the
 * resulting list update is applied by diff rather than as a full replacement.
 */
package app.inner.android.explore.trend;

import xxx.inner.android.explore.trend.TrendDetailViewModel;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.inner.android.BaseActivity;

final class InitialLoadAction extends Lambda implements Function0 {
	
	final BaseActivity $activity;
	final TrendHotFragment this$0;
	final View $rootView;
	
	InitialLoadAction(BaseActivity $activity, TrendHotFragment this$0, View $rootView) {
		super(0);
		this.$activity = $activity;
		this.this$0 = this$0;
		this.$rootView = $rootView;
	}
	
	@Override
	public Object invoke() {
		loadAndClearFlag();
		return Unit.INSTANCE;
	}
	
	public final void loadAndClearFlag() {
		TrendDetailViewModel vm = TrendHotFragment.access$getViewModel$p(this.this$0);
		vm.loadMoreHotWork();
		TrendHotFragment.access$setFromRefresh$p(this.this$0, false);
	}

}
