package xxx.inner.android.album.article

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.inner.android.R
import app.inner.android.com.database.UserSession
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import xxx.inner.android.common.RichTextView
import xxx.inner.android.entity.UiMoment

/**
 * The article serial reader's chapters, one under the other: title, text, comment count (opens the comment
 * panel, ArticleMomentFragment, over the reader) and, on one's own chapter, delete.
 */
class AlbumArticleReadingAdapter(
    private var datas: List<UiMoment>,
    private val onDeleteMoment: (UiMoment) -> Unit,
    private val activity: Activity,
    private val onReloadMoment: (UiMoment) -> Unit,
    private val compositeDisposable: CompositeDisposable
) : RecyclerView.Adapter<AlbumArticleReadingAdapter.ChapterViewHolder>() {

    class ChapterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /** The chapters as shown, in album order. */
    fun getHeadItemPositionRange(): List<UiMoment> = datas

    /** The list index of the chapter at [positionInAlbum] (1-based place in its album), 0 when not held. */
    fun findIndexByPosition(positionInAlbum: Int) = datas.indexOfFirst { it.positionInAlbum == positionInAlbum }.coerceAtLeast(0)

    fun setDatas(newData: List<UiMoment>) { datas = newData.toList() }

    fun setNewDataByNotifyWholeChange(newData: List<UiMoment>) { setDatas(newData); notifyDataSetChanged() }

    fun updateNewDataList(newData: List<UiMoment>, activity: Activity) = setNewDataByNotifyWholeChange(newData)

    fun notifyMomentsInserted(start: Int, count: Int) = notifyItemRangeInserted(start, count)

    /** A chapter came in at [position] (an earlier one, put first). */
    fun setPosition(position: Int) = notifyItemInserted(position)

    fun notifyDataChanged() = notifyDataSetChanged()

    /** The chapter at [position] got a comment (already counted in the data): show it. */
    fun setCurrentItem(position: Int, payload: Int) = notifyItemChanged(position, payload)

    override fun getItemCount() = datas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChapterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.album_item_article_reading, parent, false))

    override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
        val moment = datas[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.article_title_tv)!!.text = moment.articleTitle.ifEmpty { moment.text }
        view.findViewById<TextView>(R.id.article_body_tv)!!.text = RichTextView.fromHtml(moment.textContent.ifEmpty { moment.text })
        view.findViewById<TextView>(R.id.article_comment_tv)!!.text = activity.getString(R.string.album_comment_count, moment.commentedCount)
        view.findViewById<View>(R.id.article_comment_tv)!!.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            (activity as FragmentActivity).supportFragmentManager.beginTransaction()
                .add(R.id.article_comment_container, ArticleMomentFragment.newInstance(moment, holder.adapterPosition))
                .addToBackStack(null).commit()
        }.addTo(compositeDisposable)
        view.findViewById<View>(R.id.article_delete_tv)!!.visibility = if (moment.authorId == UserSession.getUserId()) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.article_delete_tv)!!.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onDeleteMoment(moment) }.addTo(compositeDisposable)
        view.findViewById<View>(R.id.article_title_tv)!!.setOnLongClickListener { onReloadMoment(moment); true }
    }
}
