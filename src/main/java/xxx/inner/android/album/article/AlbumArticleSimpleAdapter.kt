/*
 * Binds article serial chapters for LoadMoreAdapter and exposes its load-more listener, data
 * replacement and state so the album page can drive paging. Each row's title, formatted time and
 * comment count come from its AlbumArticleBean, and taps go to itemClick.
 */
package xxx.inner.android.album.article

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.inner.android.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import xxx.inner.android.common.CommonKt
import xxx.inner.android.common.recycler.BaseHeadFootAdapter
import xxx.inner.android.common.recycler.LoadMoreAdapter

/** The chapters of an article serial on its album page: title, time, comment count; a tap opens the chapter. */
class AlbumArticleSimpleAdapter(
    data: List<AlbumArticleBean>,
    private val compositeDisposable: CompositeDisposable,
    private val itemClick: (AlbumArticleBean) -> Unit
) : LoadMoreAdapter<AlbumArticleBean>(data) {

    fun onLoadMore(listener: () -> Unit) = setOnLoadingMoreListener(listener)

    fun updateDataSet(newData: List<AlbumArticleBean>) = setNewDataByNotifyWholeChange(newData)

    /**
     * Writes the base adapter's loadMoreState property directly.
     */
    fun updateLoadMoreState(state: LoadMoreState) { loadMoreState = state }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): BaseHeadFootAdapter.ViewHolder =
        BaseHeadFootAdapter.ViewHolder.DataViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.user_item_album_article_simple, parent, false))

    override fun onBindDataViewHolder(holder: BaseHeadFootAdapter.ViewHolder.DataViewHolder, indexInData: Int) {
        val bean = data[indexInData]
        holder.itemView.findViewById<TextView>(R.id.tv_article_title)!!.text = bean.title
        holder.itemView.findViewById<TextView>(R.id.tv_article_time)!!.text = CommonKt.formatData(bean.createTime)
        // A null commentCount shows as 0.
        holder.itemView.findViewById<TextView>(R.id.tv_article_comment)!!.text =
            holder.itemView.context.getString(R.string.album_comment_count, bean.commentCount ?: 0)
        // Taps within 1000 ms of a handled one are dropped. A subscription is added to the
        // caller's compositeDisposable on every bind and ends when that disposable is cleared.
        holder.itemView.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { itemClick(bean) }
            .addTo(compositeDisposable)
    }
}
