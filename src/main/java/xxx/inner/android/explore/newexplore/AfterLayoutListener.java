/*
 * Defers building the hot-list adapter until the recycler view is laid out, because the adapter
 * needs its content width. ExploreHotFragment2 registers this listener only when the view is not
 * yet laid out; otherwise it runs the same steps inline. On the first layout it reads the explore
 * list from the activity-scoped view model and builds HotSearchAndActivityAdapter2. It stores the
 * adapter on the fragment, turns off load-more and attaches the adapter.
 */
package xxx.inner.android.explore.newexplore;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import xxx.inner.android.homeless.RecyclerViewKt;

/**
 * Builds the hot list adapter once the recycler view has been laid out and its width is known.
 */
public final class AfterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View targetView;
    final ExploreHotFragment2 fragment;

    public AfterLayoutListener(View targetView, ExploreHotFragment2 fragment) {
        this.targetView = targetView;
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Global layout fires on every layout pass; removing first builds the adapter exactly
        // once.
        targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        RecyclerView target = (RecyclerView) targetView;
        ExploreHotFragment2 currentFragment = fragment;
        List explores = (List)
                ExploreHotFragment2.viewModelOf(currentFragment).getExploreObjectList().getValue();
        // No value may be posted yet; the fragment's observers fill the adapter later.
        if (explores == null) {
            explores = CollectionsKt.emptyList();
        }
        View view = (View) target;
        // Example: width 1080 with 24 padding per side gives 1080 - 24 - 24 = 1032.
        int contentWidth = view.getWidth() - view.getPaddingStart() - view.getPaddingEnd();
        FragmentActivity fragmentActivity = currentFragment.requireActivity();
        CompositeDisposable compositeDisposable = currentFragment.getCompositeDisposable();
        ExploreHotFragment2.setAdapter(
                currentFragment,
                currentFragment.new HotSearchAndActivityAdapter2(
                        explores,
                        contentWidth,
                        fragmentActivity,
                        compositeDisposable,
                        target
                ));
        ExploreHotFragment2.HotSearchAndActivityAdapter2 hotAdapter = ExploreHotFragment2.getAdapter(currentFragment);
        if (hotAdapter != null) {
            hotAdapter.setLoadMoreEnabled(false);
        }
        target.setAdapter(ExploreHotFragment2.getAdapter(currentFragment));
        RecyclerViewKt.enforceSingleScrollDirection(target, 0.33F);
    }
}
