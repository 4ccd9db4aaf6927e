/*
 * Binds catalog rows for LoadMoreAdapter. Each row shows its chapter's title, bold when
 * isSelected, and a tap hands the row's AlbumArticleBean to onItemClicked.
 */
package xxx.inner.android.album.article

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.inner.android.R
import xxx.inner.android.common.recycler.BaseHeadFootAdapter
import xxx.inner.android.common.recycler.LoadMoreAdapter

/** The article serial's catalog rows: chapter titles, the chapter being read in bold; a tap picks one. */
class AlbumArticleCatalogAdapter(
    data: List<AlbumArticleCatalogMoment>,
    private val onItemClicked: (AlbumArticleBean) -> Unit
) : LoadMoreAdapter<AlbumArticleCatalogMoment>(data) {

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): BaseHeadFootAdapter.ViewHolder =
        BaseHeadFootAdapter.ViewHolder.DataViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.moment_item_album_catalog, parent, false))

    override fun onBindDataViewHolder(holder: BaseHeadFootAdapter.ViewHolder.DataViewHolder, indexInData: Int) {
        val item = data[indexInData]
        // The row layout's image view is hidden on every bind.
        holder.itemView.findViewById<View>(R.id.album_catalog_item_sdv)!!.visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.album_catalog_item_title_tv)!!.apply {
            text = item.moment.title
            // Both branches set the typeface, so a reused row drops an earlier bold.
            typeface = if (item.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        // The listener is replaced on each bind, so it always points at the current item.
        holder.itemView.setOnClickListener { onItemClicked(item.moment) }
    }
}
