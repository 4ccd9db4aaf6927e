package xxx.inner.android.album.cartoon

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.work.WorkMediaView
import app.inner.android.BaseActivity

/**
 * The comic reader's pages, one image a row at the list's width; a tap on a page hands its position and chapter to
 * [onItemClick]; a tap on a chapter that came without its images asks for them again through [onLoadDetail] (code, action weight).
 */
class AlbumCartoonReadingAdapter(
    var items: List<AlbumCartoonAdapterItemBean>,
    private val itemWidth: Int,
    private val itemHeight: Int,
    private val activity: BaseActivity,
    private val onItemClick: (Int, UiMoment) -> Unit,
    private val onLoadDetail: (String, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Takes the view model's pages and redraws them all. */
    fun updateItems(newItems: List<AlbumCartoonAdapterItemBean>) {
        items = newItems.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(WorkMediaView(activity).apply {
            layoutParams = RecyclerView.LayoutParams(itemWidth, itemHeight)
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val page = holder.itemView as WorkMediaView
        val media = item.media
        // a page is as wide as the list and keeps its image's proportions; no image: a screen-high page
        val height = if (media != null && media.width > 0) itemWidth * media.height / media.width else itemHeight
        page.layoutParams = page.layoutParams.apply { width = itemWidth; this.height = height }
        if (media != null) page.bindMedia(media, itemWidth, height) else page.setImageURI(null as String?)
        page.setOnClickListener {
            item.moment?.let { if (media == null) onLoadDetail(it.id, it.actionWeight) else onItemClick(holder.adapterPosition, it) }
        }
    }
}
