/*
 * Lists works in a LoadMoreAdapter and binds each row's text and cover image from the shared data
 * list. New lists come in through updateMomentList, which diffs them with
 * NewUiMomentListDiffCallback when it is given a scope.
 */
package xxx.inner.android.moment

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.inner.android.BaseActivity
import app.inner.android.R
import com.facebook.drawee.view.SimpleDraweeView
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import xxx.inner.android.common.recycler.BaseHeadFootAdapter
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.workdetails.WorkDetailsActivity

/** A paged list of works, each with its first image and its title; a tap opens the work, a long press removes it from the list. */
class UiMomentsListAdapter(
    private val activity: BaseActivity,
    private val width: Int,
    moments: List<UiMoment>,
    private val onRemove: ((UiMoment) -> Unit)?,
    private val compositeDisposable: CompositeDisposable?
) : LoadMoreAdapter<UiMoment>(moments) {

    fun updateMomentList(moments: List<UiMoment>, scope: CoroutineScope?) {
        // Without a scope the diff is skipped, and the whole list is replaced and every row
        // redrawn.
        if (scope != null) submitNewDataByDiffCalc(moments, NewUiMomentListDiffCallback(), scope) else setNewDataByNotifyWholeChange(moments)
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): BaseHeadFootAdapter.ViewHolder =
        BaseHeadFootAdapter.ViewHolder.DataViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.moment_list_item, parent, false))

    override fun onBindDataViewHolder(holder: BaseHeadFootAdapter.ViewHolder.DataViewHolder, indexInData: Int) {
        // An index past the end of the data leaves the row as it was last bound.
        val moment = (data as List<UiMoment>).getOrNull(indexInData) ?: return
        holder.itemView.findViewById<TextView>(R.id.moment_list_item_text_tv)!!.text = moment.text
        val image = holder.itemView.findViewById<SimpleDraweeView>(R.id.moment_list_item_image_sdv)!!
        // A blank cover url hides the image and loads nothing. Otherwise the adapter's width goes
        // into the url's resize parameter, so a width of 360 asks for the image sized by 360.
        image.visibility = if (moment.cover.url.isBlank()) View.GONE else View.VISIBLE
        if (moment.cover.url.isNotBlank()) image.setImageURI(Uri.parse(moment.cover.url + "?x-oss-process=image/resize,s_$width/format,src"))
        holder.itemView.setOnClickListener { activity.startActivity(Intent(activity, WorkDetailsActivity::class.java).putExtra("work", moment)) }
        // Returns true only when onRemove is set, so the long press is consumed only when it
        // removes something; otherwise the press falls through.
        holder.itemView.setOnLongClickListener { onRemove?.invoke(moment); onRemove != null }
    }
}

/** The diff of two lists of works: the same work is the same id, unchanged when equal. */
class NewUiMomentListDiffCallback : DiffUtil.ItemCallback<UiMoment>() {
    /**
     * Two items are the same work when their ids match; a row is redrawn only when equals finds a
     * difference.
     */
    override fun areItemsTheSame(oldItem: UiMoment, newItem: UiMoment) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: UiMoment, newItem: UiMoment) = oldItem == newItem
}
