/*
 * Binds the album catalog list: each row shows a work's thumbnail and title, highlights the
 * selected entry, and hands the tapped work to onItemClick. Paging comes from LoadMoreAdapter, and
 * rows are inflated from moment_item_album_catalog.
 */
package xxx.inner.android.workdetails

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import app.inner.android.R
import xxx.inner.android.common.GridItemOnlyGapDecoration
import xxx.inner.android.common.recycler.BaseHeadFootAdapter
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.entity.UiMoment

/** The works of an album in the catalog sheet: thumbnail and title, the current one marked; a tap picks a work. */
class UiAlbumCatalogAdapter(
    moments: List<AlbumCatalogMoment>,
    private val decoration: GridItemOnlyGapDecoration,
    private val onItemClick: (UiMoment) -> Unit
) : LoadMoreAdapter<AlbumCatalogMoment>(moments) {

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): BaseHeadFootAdapter.ViewHolder =
        BaseHeadFootAdapter.ViewHolder.DataViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.moment_item_album_catalog, parent, false)
        )

    override fun onBindDataViewHolder(holder: BaseHeadFootAdapter.ViewHolder.DataViewHolder, indexInData: Int) {
        // An index past the end of the data leaves the row as it was.
        val item = data.getOrNull(indexInData) ?: return
        val moment = item.moment
        // Selected rows get a fixed opaque background; others get 0, which makes the background
        // transparent.
        holder.itemView.setBackgroundColor(if (item.isSelected) 0xFFFFCDD2.toInt() else 0)
        holder.itemView.findViewById<TextView>(R.id.album_catalog_item_title_tv)!!.text =
            moment.articleTitle.ifBlank { moment.text }
        holder.itemView.findViewById<SimpleDraweeView>(R.id.album_catalog_item_sdv)!!
            .setImageURI(moment.thumbnail.takeIf { it.isNotBlank() }?.let { Uri.parse(it) })
        holder.itemView.setOnClickListener { onItemClick(moment) }
    }
}
