/*
 * Builds the works list once the RecyclerView has a real size: it takes the inner width, seeds a
 * UiMomentsListAdapter with the current hot works, wires removal and refresh to the fragment's
 * view model, and stores the adapter on the fragment.
 */
package xxx.inner.android.explore.activity

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import app.inner.android.BaseActivity
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.homeless.enforceSingleScrollDirection
import xxx.inner.android.moment.UiMomentsListAdapter

/**
 * 当有 layout 完成后执行 action
 */
class WorksLayoutListener(
    private val view: View,
    private val activity: BaseActivity,
    private val fragment: ActivityArticleWorksFragment,
    private val anchor: View
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Unregister first so later layout passes do not rebuild the adapter; setup runs once.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Throws if the observed view is not a RecyclerView.
        val recyclerView = view as RecyclerView
        // Padding is excluded, e.g. width 1080 with 16 each side gives 1048.
        val width = recyclerView.width - recyclerView.paddingStart - recyclerView.paddingEnd
        // A null value gives an empty list, so the adapter always starts with a list.
        val moments = fragment.viewModel.hotWorks.value as List<UiMoment>? ?: emptyList()
        val listener: (UiMoment) -> Unit = RemoveHotWorkReference(fragment.viewModel)
        fragment.worksAdapter = UiMomentsListAdapter(activity, width, moments, listener)

        fragment.worksAdapter?.setRefreshAction { fragment.viewModel.refreshWorks() }

        recyclerView.adapter = fragment.worksAdapter

        recyclerView.enforceSingleScrollDirection(0.33f)
    }

}
