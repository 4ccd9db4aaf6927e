package xxx.inner.android.common.adapter

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A list adapter over one list of items: replaced whole, or changed to a new list through a diff worked out off the main thread. */
abstract class ListAdapter<T : Any>(data: List<T>) : RecyclerView.Adapter<ListAdapter.ItemViewHolder>() {
    private var items: List<T> = data.toList()
    private var viewTypes = 0

    /** A view type of its own for each row kind an adapter declares. */
    protected fun nextViewType() = viewTypes++

    fun currentItems(): List<T> = items

    fun replaceItems(newItems: List<T>) {
        items = newItems.toList()
        notifyDataSetChanged()
    }

    fun addItems(newItems: List<T>, callback: DiffUtil.ItemCallback<T>, scope: CoroutineScope) {
        val old = items
        val new = newItems.toList()
        scope.launch {
            val diff = withContext(Dispatchers.Default) {
                DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize() = old.size
                    override fun getNewListSize() = new.size
                    override fun areItemsTheSame(o: Int, n: Int) = callback.areItemsTheSame(old[o], new[n])
                    override fun areContentsTheSame(o: Int, n: Int) = callback.areContentsTheSame(old[o], new[n])
                })
            }
            if (items === old) {
                items = new
                diff.dispatchUpdatesTo(this@ListAdapter)
            }
        }
    }

    /** A dragged row moved from [from] to [to]. */
    fun moveItem(from: Int, to: Int) {
        items = items.toMutableList().apply { add(to, removeAt(from)) }
        notifyItemMoved(from, to)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (holder is ItemViewHolder.ItemHolder) onBindViewHolder(holder, position)
    }

    abstract fun onBindViewHolder(holder: ItemViewHolder.ItemHolder, position: Int)

    open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        open class ItemHolder(view: View) : ItemViewHolder(view)
    }
}
