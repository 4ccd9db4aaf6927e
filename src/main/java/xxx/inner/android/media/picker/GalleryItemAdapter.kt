package xxx.inner.android.media.picker

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.RecyclerView
import xxx.inner.android.media.VisibleMedia

/**
 * The picker's grid: square cells of [itemSquareSizeInPx] inflated from [layoutRes], one for each gallery item;
 * subclasses bind a cell in their own [ItemViewHolder].
 */
abstract class GalleryItemAdapter<VM : VisibleMedia, GI : GalleryItem<VM>>(
    @LayoutRes private val layoutRes: Int,
    val galleryItems: List<GI>,
    val itemSquareSizeInPx: Int
) : RecyclerView.Adapter<GalleryItemAdapter<VM, GI>.ItemViewHolder>() {

    open inner class ItemViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        open fun bind(galleryItem: GI) {}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        view.layoutParams = ViewGroup.LayoutParams(itemSquareSizeInPx, itemSquareSizeInPx)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(galleryItems[position])

    override fun getItemCount(): Int = galleryItems.size

    /** The check mark: checked with its select order while selected (a plain check when only one may be picked). */
    fun bindSelectionMark(mark: AppCompatCheckedTextView, galleryItem: GI, maxSelectableCount: Int) {
        mark.isChecked = galleryItem.selectOrder > 0
        mark.text = if (galleryItem.selectOrder > 0 && maxSelectableCount != 1) galleryItem.selectOrder.toString() else ""
    }

    /** The cell's cover: dimmed while selected, whitened while it can't be selected. */
    fun bindSelectionMask(cell: FrameLayout, galleryItem: GI) {
        cell.foreground = when {
            galleryItem.selectOrder > 0 -> ColorDrawable(Color.argb(0x66, 0, 0, 0))
            !galleryItem.isSelectable -> ColorDrawable(Color.argb(0xAA, 0xFF, 0xFF, 0xFF))
            else -> null
        }
    }
}
