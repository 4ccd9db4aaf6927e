package xxx.inner.android.album.normal.sort

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import xxx.inner.android.common.adapter.ListAdapter

/** Long-press drag of the own albums (up and down only in a list); each move goes to the view model and the shown list. */
open class AlbumSortItemTouchCallback(private val move: (Int, Int) -> Unit, private val vertical: Boolean) : ItemTouchHelper.Callback() {

    constructor(viewModel: UserAlbumSortViewModel, vertical: Boolean) : this(viewModel::moveAlbum, vertical)

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = if (vertical) ItemTouchHelper.UP or ItemTouchHelper.DOWN
        else ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        move(from, to)
        (recyclerView.adapter as ListAdapter<*>).moveItem(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}

/** Drag of the works of an album (in every direction in a grid). */
class SortItemTouchCallback(viewModel: WorksSortViewModel, vertical: Boolean) : AlbumSortItemTouchCallback(viewModel::moveWork, vertical)
