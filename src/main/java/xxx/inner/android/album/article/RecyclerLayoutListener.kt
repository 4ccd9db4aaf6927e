package xxx.inner.android.album.article

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxkotlin.addTo

// class representing the RecyclerView layout listener that is waiting for the view to be laid out to initialize the layout manager and adapter.
// 类代表RecyclerView布局监听程序，正在等待视图布局，以初始化布局管理器和适配器。
class RecyclerLayoutListener(private val view: View, val activity: AlbumArticleDetailActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // discard the listener when item layout has done and move on
        // 当一项布局已经完成并继续时取消监听
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Throws ClassCastException if the observed view is not a RecyclerView.
        view as RecyclerView
        // Starts empty; a missing albumId opens with an empty string and a missing position
        // defaults to 1.
        val adapter = AlbumArticleSimpleAdapter(emptyList(), activity.compositeDisposable) {
            AlbumArticleReadingActivity2.launch(
                activity, it.albumId ?: "",
                it.position ?: 1
            )
        }
        activity.momentAdapter = adapter
        view.layoutManager = LinearLayoutManager(activity)
        activity.momentAdapter?.setOnDataChanged {
            // Loads more only once at least six moments are already held; smaller lists never
            // trigger another load.
            if ((activity.momentViewModel.momentsLiveData.value?.size ?: 0) >= 6) {
                activity.momentViewModel.loadMoments(
                    activity.viewModel.albumId,
                    activity.sortType,
                    activity
                )
                    .addTo(activity.compositeDisposable)
            }
        }
        // set the adapter for the RecyclerView
        // 设置RecyclerView的适配器
        view.adapter = activity.momentAdapter
    }
}
