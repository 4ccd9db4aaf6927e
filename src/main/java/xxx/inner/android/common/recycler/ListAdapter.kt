package xxx.inner.android.common.recycler

import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A plain list adapter: one row per item, rows made and bound by the subclass. */
abstract class ListAdapter<T>(items: List<T>) : RecyclerView.Adapter<ListAdapter.ItemViewHolder>() {

    var items: List<T> = items
        private set

    /** Shows a new list in place of the old one. */
    fun updateItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    abstract fun createItemHolder(parent: ViewGroup, viewType: Int): ItemViewHolder

    abstract fun bindItemHolder(holder: ItemViewHolder.ItemHolder, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = createItemHolder(parent, viewType)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (holder is ItemViewHolder.ItemHolder) {
            bindItemHolder(holder, position)
        }
    }

    override fun getItemCount(): Int = items.size

    open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /** The holder of one item row. */
        open class ItemHolder(view: View) : ItemViewHolder(view)
    }
}
