package xxx.inner.android.album

import androidx.recyclerview.widget.DiffUtil
import xxx.inner.android.entity.UiAlbum

/** Album rows are the same album when their ids match, and unchanged when all their fields match. */
class AlbumDiffCallback(private val oldList: List<UiAlbum>, private val newList: List<UiAlbum>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition].id == newList[newItemPosition].id
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]
}
